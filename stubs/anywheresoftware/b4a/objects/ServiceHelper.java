package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Replacement of the runtime's service helper. The host here does not create services, so a service
 * is created in this process the first time it is started (onCreate), and each start runs onStartCommand.
 */
public class ServiceHelper {
    private static final HashMap<Class<?>, Service> running = new HashMap<Class<?>, Service>();

    public static void startService(Context context, Class<?> cls) {
        try {
            Service s = running.get(cls);
            if (s == null) {
                s = (Service) cls.getDeclaredConstructor().newInstance();
                Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
                attach.setAccessible(true);
                attach.invoke(s, context.getApplicationContext());
                running.put(cls, s);
                s.onCreate();
            }
            s.onStartCommand(new Intent(context, cls), 0, 1);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    public static class StarterHelper {
        /** Runs the app's starter service before the activity goes on; true: the activity may go on now. */
        public static boolean startFromActivity(Activity activity, BA processBA, Runnable waitForLayout,
                boolean unused) {
            try {
                startService(activity, Class.forName(activity.getPackageName() + ".starter"));
            } catch (ClassNotFoundException e) {
                throw new RuntimeException(e);
            }
            return true;
        }
    }
}
