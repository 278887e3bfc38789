package anywheresoftware.b4a.objects;

import android.widget.Button;

/** Replacement of the runtime's Button (bound from layouts). */
public class ButtonWrapper extends TextViewWrapper<Button> {
}
