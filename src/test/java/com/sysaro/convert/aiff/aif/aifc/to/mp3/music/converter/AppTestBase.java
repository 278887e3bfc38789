/*
 * A Robolectric base for tests that drive the app. freshProcess resets the static state of the
 * app's modules and of several library classes before each test. Helpers start main, advance the
 * main looper, find views by their text, write small AIFF or AIFC files as FileProvider URIs, and
 * answer the file picker. waitUntil combines looper time with real sleeps, so work on other
 * threads gets real time to finish.
 */
package com.sysaro.convert.aiff.aif.aifc.to.mp3.music.converter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collection;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Starts the app as its launcher does; each test begins with the process state of a fresh start. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    @Before
    public void freshProcess() throws Exception {
        // These classes hold process state in statics that would otherwise carry over between
        // tests: the app's modules, the B4A runtime, its service helper and FileProvider.
        for (Class<?> c : new Class<?>[] {main.class, starter.class, util_bgconverting.class, act_morexemthem.class,
                mp3_buil_inreader.class, anywheresoftware.b4a.BA.class, anywheresoftware.b4a.keywords.Common.class,
                anywheresoftware.b4a.objects.ServiceHelper.class, FileProvider.class}) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (!Modifier.isStatic(m))
                    continue;
                f.setAccessible(true);
                Object v = f.get(null);
                // Maps and collections are cleared in place, even when final, so any other
                // references to them also see the reset.
                if (v instanceof Map)
                    ((Map<?, ?>) v).clear();
                else if (v instanceof Collection)
                    ((Collection<?>) v).clear();
                else if (Modifier.isFinal(m))
                    continue;
                else if (!f.getType().isPrimitive()) {
                    // Other non-final references become null, so each module rebuilds its BA and
                    // globals as it would on a fresh start.
                    f.set(null, null);
                } else if (f.getType() == boolean.class) {
                    // Booleans become false, except isFirst, which becomes true as at process
                    // start; other primitives are left unchanged.
                    f.set(null, f.getName().equals("isFirst"));
                }
            }
        }
    }

    protected main startMain() {
        // setup runs create, start and resume; idle then runs the delayed layout polls, so
        // activity_create has run before the test goes on.
        main m = Robolectric.buildActivity(main.class).setup().get();
        idle();
        return m;
    }

    protected static void idle() {
        // Advances the main looper's clock by 50 ms and runs the tasks due by then, such as the 5
        // ms layout polls.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Runs the main looper until the condition holds; work on other threads is waited for. */
    protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Tries at most 400 rounds of 50 ms looper time plus 25 ms real sleep, about 10 s of real
        // waiting, before failing.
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
        // Searches from the last child backwards, because a later child is drawn over earlier
        // ones.
        for (int i = root.getChildCount() - 1; i >= 0; i--)
            if (findText(root.getChildAt(i), "Convert") != null)
                return (ViewGroup) root.getChildAt(i);
        return null;
    }

    /** Taps the bar item's click catcher, the label on top of the item. */
    protected static void tapBarItem(main m, int item) {
        ViewGroup panel = (ViewGroup) bottomBar(m).getChildAt(item);
        // item is the index of the item panel within the bar; the panel's last child is drawn on
        // top and takes the tap.
        panel.getChildAt(panel.getChildCount() - 1).performClick();
        idle();
    }

    /** A short 16-bit mono tone as AIFF, or as uncompressed AIFC, in the files folder. */
    protected static Uri audioFile(String name, boolean aifc) throws IOException {
        // 4410 frames at 44100 Hz make a tenth of a second.
        int frames = 4410;
        // COMM holds channels (2 bytes), frame count (4), sample size (2) and rate (10), 18 bytes
        // in all. AIFC adds a 4-byte compression type and an empty 2-byte name, for 24.
        ByteBuffer comm = ByteBuffer.allocate(aifc ? 24 : 18);
        comm.putShort((short) 1).putInt(frames).putShort((short) 16);
        comm.put(new byte[] {0x40, 0x0E, (byte) 0xAC, 0x44, 0, 0, 0, 0, 0, 0}); // 44100 as an 80-bit float
        if (aifc)
            comm.put("NONE".getBytes()).putShort((short) 0);
        // SSND starts with a zero offset and a zero block size, then 2 bytes per frame: 8 + 8820
        // bytes.
        ByteBuffer ssnd = ByteBuffer.allocate(8 + frames * 2).putInt(0).putInt(0);
        for (int i = 0; i < frames; i++)
            ssnd.putShort((short) (8000 * Math.sin(i * 2 * Math.PI * 440 / 44100)));
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.write((aifc ? "AIFC" : "AIFF").getBytes());
        // Only the AIFC form gets an FVER chunk.
        if (aifc)
            chunk(body, "FVER", ByteBuffer.allocate(4).putInt(0xA2805140).array());
        chunk(body, "COMM", comm.array());
        chunk(body, "SSND", ssnd.array());
        ByteArrayOutputStream form = new ByteArrayOutputStream();
        // The FORM chunk wraps the form type and all the chunks, and its length counts all of
        // them.
        chunk(form, "FORM", body.toByteArray());
        return contentUri(name, form.toByteArray());
    }

    /**
     * Writes the ID, then the length in ByteBuffer's default big-endian order, then the data.
     * Every size here is even, so no pad byte is needed.
     */
    private static void chunk(ByteArrayOutputStream out, String id, byte[] data) throws IOException {
        out.write(id.getBytes());
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(data);
    }

    /** The file, written to the files folder, as a content URI of the app's FileProvider. */
    protected static Uri contentUri(String name, byte[] data) throws IOException {
        Context c = RuntimeEnvironment.getApplication();
        // The file goes to the app's files folder, which the provider's paths must cover for
        // getUriForFile to succeed.
        File f = new File(c.getFilesDir(), name);
        Files.write(f.toPath(), data);
        return FileProvider.getUriForFile(c, c.getPackageName() + ".provider", f);
    }

    /** Taps cmd_openfiles, answers its dialog and then the picker, with the URIs or, with none, cancelled. */
    protected static void pickFiles(main m, Uri... uris) throws InterruptedException {
        ((View) m._cmd_openfiles._mbase.getObject()).performClick();
        // The tap opens a dialog first, and its positive button starts the picker for a result.
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ShadowActivity.IntentForResult picker = shadowOf(m).getNextStartedActivityForResult();
        Intent data = null;
        if (uris.length > 0) {
            // Several picks are returned as ClipData: the first URI creates it and the others are
            // added as items.
            ClipData clip = ClipData.newRawUri("", uris[0]);
            for (int i = 1; i < uris.length; i++)
                clip.addItem(new ClipData.Item(uris[i]));
            data = new Intent();
            data.setClipData(clip);
        }
        // With no URIs the picker is answered as cancelled, with no data.
        shadowOf(m).receiveResult(picker.intent, uris.length > 0 ? Activity.RESULT_OK : Activity.RESULT_CANCELED,
                data);
        // Waits until main._adapter holds one entry per URI; with no URIs it returns at once.
        waitUntil(() -> uris.length == 0 || main._adapter.getSize() == uris.length);
    }

    /** The first view below root whose text is the given one. */
    protected static View findText(View root, String text) {
        // Searches depth-first, checking a parent before its children, so the first match in child
        // order is returned.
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
