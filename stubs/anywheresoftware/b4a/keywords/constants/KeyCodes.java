package anywheresoftware.b4a.keywords.constants;

/** Replacement of the runtime's KeyCodes constants. */
public class KeyCodes {
    public static final int KEYCODE_BACK = android.view.KeyEvent.KEYCODE_BACK;
}
