package anywheresoftware.b4a.object;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

import anywheresoftware.b4a.BA;

/** Replacement of the ripple-effect library: the view gets a ripple of that colour in front. */
public class RippleViewWrapper {
    public void Initialize(BA ba, View view, int color, int duration, boolean centered) {
        view.setForeground(new RippleDrawable(ColorStateList.valueOf(color), null, new ColorDrawable(color)));
    }
}
