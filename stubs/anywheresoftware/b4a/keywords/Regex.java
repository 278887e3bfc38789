package anywheresoftware.b4a.keywords;

/** Replacement of the runtime's Regex keyword. */
public class Regex {
    public static String[] Split(String pattern, String text) {
        return text.split(pattern);
    }
}
