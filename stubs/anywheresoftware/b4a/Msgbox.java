package anywheresoftware.b4a;

/** Replacement of the runtime's modal-dialog state. */
public class Msgbox {
    public static boolean isDismissing;

    public static void dismiss(boolean closeAll) {
        isDismissing = closeAll;
    }
}
