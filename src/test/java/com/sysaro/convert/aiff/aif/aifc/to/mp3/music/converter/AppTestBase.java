package com.sysaro.convert.aiff.aif.aifc.to.mp3.music.converter;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.Collection;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Starts the app as its launcher does; each test begins with the process state of a fresh start. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected ActivityController<main> controller;

    @Before
    public void freshProcess() throws Exception {
        for (Class<?> c : new Class<?>[] {main.class, starter.class, util_bgconverting.class, act_morexemthem.class,
                mp3_buil_inreader.class, anywheresoftware.b4a.BA.class, anywheresoftware.b4a.keywords.Common.class,
                anywheresoftware.b4a.objects.ServiceHelper.class}) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (!Modifier.isStatic(m))
                    continue;
                f.setAccessible(true);
                Object v = f.get(null);
                if (Modifier.isFinal(m)) {
                    if (v instanceof Map)
                        ((Map<?, ?>) v).clear();
                    else if (v instanceof Collection)
                        ((Collection<?>) v).clear();
                } else if (!f.getType().isPrimitive()) {
                    f.set(null, null);
                } else if (f.getType() == boolean.class) {
                    f.set(null, f.getName().equals("isFirst"));
                }
            }
        }
    }

    protected main startMain() {
        controller = Robolectric.buildActivity(main.class).setup();
        idle();
        return controller.get();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Runs the main looper until the condition holds; work on other threads is waited for. */
    protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(25);
        }
        if (!condition.getAsBoolean())
            throw new AssertionError("timed out");
    }

    /** The bottom bar on top: the last panel added to the activity that holds the "Convert" item. */
    protected static ViewGroup bottomBar(main m) {
        ViewGroup root = m._activity.getObject();
        for (int i = root.getChildCount() - 1; i >= 0; i--)
            if (findText(root.getChildAt(i), "Convert") != null)
                return (ViewGroup) root.getChildAt(i);
        return null;
    }

    /** Taps the bar item's click catcher, the label on top of the item. */
    protected static void tapBarItem(main m, int item) {
        ViewGroup panel = (ViewGroup) bottomBar(m).getChildAt(item);
        panel.getChildAt(panel.getChildCount() - 1).performClick();
        idle();
    }

    /** The first view below root whose text is the given one. */
    protected static View findText(View root, String text) {
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString()))
            return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = findText(((ViewGroup) root).getChildAt(i), text);
                if (v != null)
                    return v;
            }
        return null;
    }
}
