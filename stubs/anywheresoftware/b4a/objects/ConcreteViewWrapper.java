package anywheresoftware.b4a.objects;

import android.view.View;

/** Replacement of the runtime's wrapper of any view. */
public class ConcreteViewWrapper extends ViewWrapper<View> {
}
