package anywheresoftware.b4a.keywords.constants;

/** Replacement of the runtime's dialog answers (the platform's button ids). */
public class DialogResponse {
    public static final int POSITIVE = -1;
    public static final int NEGATIVE = -2;
    public static final int CANCEL = -3;
}
