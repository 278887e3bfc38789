package anywheresoftware.b4a;

import android.graphics.drawable.Drawable;

/** Replacement of the runtime's options-menu item. */
public class B4AMenuItem {
    public CharSequence title;
    public Drawable drawable;
    public String eventName;
    public boolean addToBar;
}
