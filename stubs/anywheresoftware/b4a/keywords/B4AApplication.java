package anywheresoftware.b4a.keywords;

import android.content.Context;
import android.graphics.BitmapFactory;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

/** Replacement of the runtime's Application keyword. */
public class B4AApplication {
    public static String getLabelName() {
        Context c = BA.applicationContext;
        return String.valueOf(c.getApplicationInfo().loadLabel(c.getPackageManager()));
    }

    public static String getPackageName() {
        return BA.applicationContext.getPackageName();
    }

    public static CanvasWrapper.BitmapWrapper getIcon() {
        Context c = BA.applicationContext;
        CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
        b.setObject(BitmapFactory.decodeResource(c.getResources(), c.getApplicationInfo().icon));
        return b;
    }
}
