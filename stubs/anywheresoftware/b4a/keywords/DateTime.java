package anywheresoftware.b4a.keywords;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Replacement of the runtime's DateTime keyword, with its default formats. */
public class DateTime {
    public static String Date(long ticks) {
        return new SimpleDateFormat("MM/dd/yyyy").format(new Date(ticks));
    }

    public static String Time(long ticks) {
        return new SimpleDateFormat("HH:mm:ss").format(new Date(ticks));
    }

    public static long getNow() {
        return System.currentTimeMillis();
    }
}
