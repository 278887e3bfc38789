package de.amberhome.objects.appcompat;

import android.util.TypedValue;
import android.view.View;

import anywheresoftware.b4a.BA;

/** Replacement of the AppCompat library's helpers: theme attributes and the click effect. */
public class AppCompatBase {
    public int GetThemeAttribute(BA ba, String name) {
        TypedValue v = new TypedValue();
        int id = ba.context.getResources().getIdentifier(name, "attr", ba.context.getPackageName());
        ba.context.getTheme().resolveAttribute(id, v, true);
        return v.data;
    }

    public void SetClickEffect(BA ba, View view, boolean borderless) {
        TypedValue v = new TypedValue();
        ba.context.getTheme().resolveAttribute(borderless ? android.R.attr.selectableItemBackgroundBorderless
                : android.R.attr.selectableItemBackground, v, true);
        view.setForeground(ba.context.getDrawable(v.resourceId));
        view.setClickable(true);
    }
}
