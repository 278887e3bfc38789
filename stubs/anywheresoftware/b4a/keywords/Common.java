package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.widget.Toast;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.reflect.Method;
import java.util.Arrays;

/** Replacement of the runtime's keywords. */
public class Common {
    public static final Object Null = null;
    public static float Density = 1;
    private static ProgressDialog progressDialog;

    public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
    }

    public static int DipToCurrent(int length) {
        return (int) (length * Density);
    }

    public static int PerXToCurrent(float percent, BA ba) {
        return (int) (percent / 100 * ba.vg.getWidth());
    }

    public static int PerYToCurrent(float percent, BA ba) {
        return (int) (percent / 100 * ba.vg.getHeight());
    }

    public static char Chr(int code) {
        return (char) code;
    }

    public static boolean Not(boolean value) {
        return !value;
    }

    public static double Abs(double n) {
        return Math.abs(n);
    }

    public static double Floor(double n) {
        return Math.floor(n);
    }

    public static double Max(double a, double b) {
        return Math.max(a, b);
    }

    public static double Power(double base, double exponent) {
        return Math.pow(base, exponent);
    }

    public static double Logarithm(double n, double base) {
        return Math.log(n) / Math.log(base);
    }

    public static String NumberFormat(double number, int minimumIntegers, int maximumFractions) {
        java.text.NumberFormat f = java.text.NumberFormat.getInstance(BA.cul);
        f.setMinimumIntegerDigits(minimumIntegers);
        f.setMaximumFractionDigits(maximumFractions);
        return f.format(number);
    }

    public static List ArrayToList(Object[] array) {
        List l = new List();
        l.Initialize();
        l.getObject().addAll(Arrays.asList(array));
        return l;
    }

    /**
     * The id and colour are ignored, so every line goes to logcat as info, whereas the runtime
     * keeps the colour of LogColor lines in the IDE log.
     */
    public static void LogImpl(String id, String message, int color) {
        Log.i("B4A", message);
    }

    public static Exception LastException(BA ba) {
        return ba.sharedProcessBA.lastException;
    }

    public static Object Sender(BA ba) {
        return ba.sharedProcessBA.sender;
    }

    /**
     * An empty body: the runtime's DoEvents handles waiting UI messages before returning, but here
     * nothing runs until the caller returns.
     */
    public static void DoEvents() {
    }

    public static void ToastMessageShow(CharSequence message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void ProgressDialogShow(BA ba, CharSequence text) {
        ProgressDialogHide();
        progressDialog = ProgressDialog.show(ba.currentActivity(), "", text, true, false);
    }

    public static void ProgressDialogHide() {
        if (progressDialog != null)
            progressDialog.dismiss();
        progressDialog = null;
    }

    /**
     * This returns at once, unlike the runtime's Msgbox, which does not return until the user
     * closes the dialog.
     */
    public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
        new AlertDialog.Builder(ba.currentActivity()).setTitle(title).setMessage(message)
                .setPositiveButton("OK", null).show();
    }

    public static Object MsgboxAsync(CharSequence message, CharSequence title, BA ba) {
        return Msgbox2Async(message, title, "OK", "", "", null, ba, true);
    }

    /** Shows a dialog; its answer raises msgbox_result(DialogResponse) with the returned sender. */
    public static Object Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel,
            String negative, CanvasWrapper.BitmapWrapper icon, final BA ba, boolean cancelable) {
        final Object sender = new Object();
        DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ba.raiseEventFromUI(sender, "msgbox_result", which);
            }
        };
        Activity a = ba.currentActivity();
        AlertDialog.Builder b = new AlertDialog.Builder(a).setTitle(title).setMessage(message)
                .setPositiveButton(positive, click).setNeutralButton(cancel, click).setNegativeButton(negative, click)
                .setCancelable(cancelable).setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        ba.raiseEventFromUI(sender, "msgbox_result", DialogInterface.BUTTON_NEUTRAL);
                    }
                });
        if (icon != null && icon.IsInitialized())
            b.setIcon(new BitmapDrawable(a.getResources(), icon.getObject()));
        b.show();
        return sender;
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws Exception {
        CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
        b.setObject(BitmapFactory.decodeStream(File.OpenInput(dir, fileName).getObject()));
        return b;
    }

    private static Context starter(BA ba) {
        Activity a = ba.currentActivity();
        return a != null ? a : ba.context;
    }

    /** Starts an activity given by its class or by an Intent. */
    public static void StartActivity(BA ba, Object activity) {
        Context c = starter(ba);
        Intent i = activity instanceof Intent ? (Intent) activity : new Intent(c, (Class<?>) activity);
        if (!(c instanceof Activity))
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        c.startActivity(i);
    }

    public static void StartService(BA ba, Object service) {
        ServiceHelper.startService(ba.context, (Class<?>) service);
    }

    public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object senderFilter) {
        BA.addWaiter(event, rs, ba, senderFilter);
    }

    public static void Sleep(final BA ba, final BA.ResumableSub rs, int milliseconds) {
        rs.waitForBA = ba;
        BA.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                BA.resumeSub(rs, null);
            }
        }, milliseconds);
    }

    /** Raises complete(value) with the resumable sub as its sender, once the current code returns. */
    public static void ReturnFromResumableSub(final BA.ResumableSub rs, final Object value) {
        BA.handler.post(new Runnable() {
            @Override
            public void run() {
                BA.resumeWaiter("complete", rs, new Object[] {value});
            }
        });
    }

    static Method findSub(Object module, String sub) {
        Class<?> c = module instanceof Class ? (Class<?>) module : module.getClass();
        String name = "_" + sub.toLowerCase(BA.cul);
        for (Method m : c.getMethods())
            if (m.getName().equals(name))
                return m;
        return null;
    }

    /** Calls the module's sub now; null where it has none. */
    public static Object CallSubNew(BA ba, Object module, String sub) throws Exception {
        Method m = findSub(module, sub);
        if (m == null)
            return null;
        try {
            return m.invoke(module instanceof Class ? null : module);
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw (Exception) e.getCause();
        }
    }

    /** Raises the sub on the module's BA later, with the caller's class instance (if any) as its sender. */
    public static void CallSubDelayed2(final BA ba, final Object module, final String sub, final Object arg) {
        // Unlike the runtime's CallSubDelayed, which first starts a paused activity or a stopped
        // service, this only posts the event to the target's existing processBA or ba field;
        // nothing here starts the target.
        BA.handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    BA target = module instanceof Class ? (BA) ((Class<?>) module).getField("processBA").get(null)
                            : (BA) module.getClass().getField("ba").get(module);
                    target.raiseEvent(ba.eventsTarget, sub, arg);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }
}
