package anywheresoftware.b4a.objects.drawable;

import android.graphics.drawable.Drawable;

import anywheresoftware.b4a.AbsObjectWrapper;

/** Replacement of the runtime's StateListDrawable. */
public class StateListDrawable extends AbsObjectWrapper<Drawable> {
    public void Initialize() {
        setObject(new android.graphics.drawable.StateListDrawable());
    }

    public void AddState(int state, Drawable drawable) {
        ((android.graphics.drawable.StateListDrawable) getObject()).addState(new int[] {state}, drawable);
    }
}
