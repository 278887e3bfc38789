package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * Replacement of the runtime's BA: one module's (or one class instance's) link to its subs. A sub is a
 * method named "_" + lower-case name; raising an event resumes the most recent Wait For on it, or else
 * calls the sub.
 */
public class BA {
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final Locale cul = Locale.US;
    public static Context applicationContext;
    private static final HashMap<String, ArrayList<Object[]>> waiting = new HashMap<String, ArrayList<Object[]>>();

    public final Context context;
    public final Activity activity;
    public final BALayout vg;
    public final SharedProcessBA sharedProcessBA;
    public final Object eventsTarget;
    private final HashMap<String, Method> htSubs;

    public static class SharedProcessBA {
        public WeakReference<BA> activityBA;
        public Object sender;
        public Exception lastException;
        final HashMap<Integer, IOnActivityResult> onResults = new HashMap<Integer, IOnActivityResult>();
    }

    public BA(Context context, BALayout vg, BA processBA, String notUsed, String className) {
        this.context = context;
        this.activity = context instanceof Activity ? (Activity) context : null;
        this.vg = vg;
        this.eventsTarget = null;
        applicationContext = context.getApplicationContext();
        if (processBA == null) {
            sharedProcessBA = new SharedProcessBA();
            htSubs = new HashMap<String, Method>();
        } else {
            sharedProcessBA = processBA.sharedProcessBA;
            htSubs = processBA.htSubs;
        }
    }

    /** The BA of a class instance: its subs are the instance's methods. */
    public BA(BA parent, Object classInstance) {
        context = parent.context;
        activity = parent.activity;
        vg = parent.vg;
        sharedProcessBA = parent.sharedProcessBA;
        eventsTarget = classInstance;
        htSubs = new HashMap<String, Method>();
        loadHtSubs(classInstance.getClass());
    }

    public abstract static class ResumableSub {
        public int state;
        public int catchState;
        public BA waitForBA;

        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    public interface IterableList {
        int getSize();

        Object Get(int index);
    }

    public void loadHtSubs(Class<?> cls) {
        for (Method m : cls.getMethods()) {
            if (m.getName().startsWith("_") && m.getDeclaringClass() == cls)
                htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
        }
    }

    public boolean subExists(String sub) {
        return htSubs.containsKey(sub.toLowerCase(cul));
    }

    /** The module's current activity: this BA's own, or that of the module's activity BA. */
    public Activity currentActivity() {
        if (activity != null)
            return activity;
        BA a = sharedProcessBA.activityBA == null ? null : sharedProcessBA.activityBA.get();
        return a == null ? null : a.activity;
    }

    public static void addWaiter(String event, ResumableSub rs, BA ba, Object senderFilter) {
        if (senderFilter instanceof AbsObjectWrapper)
            senderFilter = ((AbsObjectWrapper<?>) senderFilter).getObject();
        rs.waitForBA = ba;
        String key = event.toLowerCase(cul);
        ArrayList<Object[]> list = waiting.get(key);
        if (list == null)
            waiting.put(key, list = new ArrayList<Object[]>());
        list.add(new Object[] {rs, senderFilter});
    }

    /** Resumes the most recent sub that waits for the event from this sender; false when none does. */
    public static boolean resumeWaiter(String event, Object sender, Object[] params) {
        ArrayList<Object[]> list = waiting.get(event.toLowerCase(cul));
        for (int i = list == null ? -1 : list.size() - 1; i >= 0; i--) {
            Object filter = list.get(i)[1];
            if (filter == null || filter == sender) {
                resumeSub((ResumableSub) list.remove(i)[0], params);
                return true;
            }
        }
        return false;
    }

    public static void resumeSub(ResumableSub rs, Object[] result) {
        try {
            rs.resume(rs.waitForBA, result);
        } catch (Exception e) {
            throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
        }
    }

    public boolean runHook(String hook, Object target, Object[] args) {
        return false;
    }

    /** Events are not held back while the activity is paused here. */
    public void setActivityPaused(boolean paused) {
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub,
            Object... params) {
        if (resumeWaiter(event, sender, params))
            return null;
        Method m = htSubs.get(event.toLowerCase(cul));
        // A missing sub or a parameter count that does not match gives null here, and
        // throwErrorIfMissingSub is ignored. The B4A runtime reports such a signature mismatch as
        // an error instead.
        if (m == null || (params == null ? 0 : params.length) != m.getParameterTypes().length)
            return null;
        Object previous = sharedProcessBA.sender;
        sharedProcessBA.sender = sender;
        try {
            return m.invoke(Modifier.isStatic(m.getModifiers()) ? null : eventsTarget, coerce(m, params));
        } catch (InvocationTargetException e) {
            Throwable t = e.getCause();
            throw t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } finally {
            sharedProcessBA.sender = previous;
        }
    }

    static Object[] coerce(Method m, Object[] params) {
        Class<?>[] types = m.getParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            Object p = params[i];
            if (p instanceof Number && types[i] == int.class)
                p = ((Number) p).intValue();
            else if (p instanceof Number && types[i] == long.class)
                p = ((Number) p).longValue();
            else if (p instanceof Number && (types[i] == float.class))
                p = ((Number) p).floatValue();
            else if (p instanceof Number && (types[i] == double.class))
                p = ((Number) p).doubleValue();
            args[i] = p;
        }
        return args;
    }

    /** Raises the event after the current UI callback returns. */
    public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                raiseEvent(sender, event, params);
            }
        });
    }

    public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event,
            boolean throwErrorIfMissingSub, final Object[] params) {
        raiseEventFromUI(sender, event, params);
    }

    public void setLastException(Exception e) {
        sharedProcessBA.lastException = e;
        Log.w("B4A", "", e);
    }

    public void startActivityForResult(IOnActivityResult iOnResult, Intent intent) {
        int requestCode = sharedProcessBA.onResults.size() + 1;
        sharedProcessBA.onResults.put(requestCode, iOnResult);
        currentActivity().startActivityForResult(intent, requestCode);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        IOnActivityResult r = sharedProcessBA.onResults.remove(requestCode);
        if (r != null)
            r.ResultArrived(resultCode, intent);
    }

    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public static void Log(String message) {
        Log.i("B4A", message);
    }

    public static void LogInfo(String message) {
        Log(message);
    }

    public static String NumberToString(double value) {
        if (value == Math.floor(value) && Math.abs(value) < 1e15)
            return String.valueOf((long) value);
        return String.valueOf(value);
    }

    public static String NumberToString(float value) {
        return NumberToString((double) value);
    }

    public static String NumberToString(int value) {
        return String.valueOf(value);
    }

    public static String NumberToString(long value) {
        return String.valueOf(value);
    }

    public static String ObjectToString(Object o) {
        if (o instanceof Number)
            return NumberToString(((Number) o).doubleValue());
        return String.valueOf(o);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : ObjectToString(o);
    }

    public static double ObjectToNumber(Object o) {
        if (o instanceof Number)
            return ((Number) o).doubleValue();
        if (o instanceof Character)
            return (Character) o;
        return Double.parseDouble(String.valueOf(o));
    }

    public static boolean ObjectToBoolean(Object o) {
        if (o instanceof Boolean)
            return (Boolean) o;
        return "true".equalsIgnoreCase(String.valueOf(o).trim());
    }

    public static String TypeToString(Object o, boolean unused) {
        StringBuilder sb = new StringBuilder("[");
        for (Field f : o.getClass().getFields()) {
            try {
                sb.append(sb.length() > 1 ? ", " : "").append(f.getName()).append('=').append(f.get(o));
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        return sb.append(']').toString();
    }

    public static <T extends Enum<T>> T getEnumFromString(Class<T> cls, String name) {
        return Enum.valueOf(cls, name);
    }
}
