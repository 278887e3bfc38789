/*
 * Drives conversion through main and checks how it ends. Two picked files go through the UI: the
 * progress bar must reach 100, both outputs must look like MP3, and the rating dialog's positive
 * answer must open the store page. Calling the end-of-conversion sub directly brings up the rating
 * dialog, whose negative answer must open a feedback mail. A text file fed straight to
 * util_bgconverting must end in failure. That last test gives the nested Reports class its own BA,
 * so the end event can be read without the UI.
 */
package com.sysaro.convert.aiff.aif.aifc.to.mp3.music.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import anywheresoftware.b4a.BA;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;

public class ConvertTest extends AppTestBase {
    @Test
    public void listedFilesBecomeMp3() throws Exception {
        main m = startMain();
        pickFiles(m, audioFile("tone.aiff", false), audioFile("tone2.aifc", true));
        m._cmdconverthere.getObject().performClick();
        idle();
        assertTrue(m._pnl_mainconverting.getObject().isShown());
        assertEquals("Ready to convert 2 files", m._lblcurrentconverting.getText());
        ((View) m._cmdrunconvert._mbase.getObject()).performClick();
        // Run the main looper task by task, to see the progress before the end resets it.
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        int progress = 0;
        // The loop stops once the latest dialog is titled Rate app, or after 2000 steps. A step
        // runs one task, or sleeps 10 ms when the looper is idle so background work can post more
        // tasks.
        for (int i = 0; i < 2000 && !(ShadowAlertDialog.getLatestAlertDialog() != null
                && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().equals("Rate app")); i++) {
            if (looper.isIdle())
                Thread.sleep(10);
            else
                looper.runOneTask();
            progress = Math.max(progress, m._processbarvalue.getObject().getProgress());
        }
        // This fails if the 2000 steps ran out before the bar ever reached 100.
        assertEquals(100, progress);
        for (String name : new String[] {"tone.mp3", "tone2.mp3"}) {
            byte[] mp3 = Files.readAllBytes(new File(RuntimeEnvironment.getApplication().getFilesDir(), name).toPath());
            // Either an MPEG frame sync (0xFF, then a byte with its top three bits set) or an ID3
            // tag header passes. By precedence this reads as (sync && sync) || ID3.
            assertTrue(name, (mp3[0] & 0xFF) == 0xFF && (mp3[1] & 0xE0) == 0xE0 || new String(mp3, 0, 3).equals("ID3"));
        }
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("market://details?id=" + m.getPackageName(),
                shadowOf(m).getNextStartedActivity().getDataString());
        // When the run is over, the run button must be enabled again.
        assertTrue(m._cmdrunconvert._mbase.getObject() instanceof View
                && ((View) m._cmdrunconvert._mbase.getObject()).isEnabled());
    }

    @Test
    public void lowRatingOpensFeedbackMail() throws Exception {
        main m = startMain();
        // This skips the conversion and calls the end sub with true, which must show the rating
        // dialog. Its negative button is the low-rating answer.
        main._ket_thuc_chuyen_doi(true);
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        Intent mail = shadowOf(m).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("Feedback for AIFF to MP3 Converter", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // After the mail, the pager must sit on the second page.
        assertEquals(1, m._tabmain.getObject().getCurrentItem());
    }

    /** Where main's subs would be called: records how the conversion ends. */
    public static class Reports {
        /**
         * The failure test builds this BA, and loadHtSubs fills it from the underscore methods
         * below, keyed by lower-cased name.
         */
        public static BA processBA;
        /**
         * This is null until _ket_thuc_chuyen_doi runs. The test resets it first and then polls
         * for non-null.
         */
        static Boolean success;

        /**
         * Label and percent updates are received and dropped, and only the end result is recorded.
         */
        public static void _capnhatlbl_dangchuyen(String name) {
        }

        public static void _update_value_convert_percent(Object percent) {
        }

        public static void _ket_thuc_chuyen_doi(boolean ok) {
            success = ok;
        }
    }

    @Test
    public void fileThatIsNotAiffEndsInFailure() throws Exception {
        startMain();
        File notAudio = new File(RuntimeEnvironment.getApplication().getFilesDir(), "notes.aiff");
        Files.write(notAudio.toPath(), "just some text, not audio at all".getBytes());
        // With no processBA, this BA gets a fresh sub table of its own rather than sharing main's.
        Reports.processBA = new BA(RuntimeEnvironment.getApplication(), null, null, "", Reports.class.getName());
        Reports.processBA.loadHtSubs(Reports.class);
        Reports.success = null;
        anywheresoftware.b4a.keywords.Common.StartService(main.processBA, util_bgconverting.getObject());
        util_bgconverting._listfiletoconvert.Initialize();
        util_bgconverting._listfiletoconvert.Add(notAudio.toString());
        util_bgconverting._audiobitrate = "128";
        // Reports.class is passed where main would be, so the end of this run reaches
        // Reports._ket_thuc_chuyen_doi.
        util_bgconverting._chuyendoilistfilehere(Reports.class);
        // The run ends asynchronously, so waitUntil polls until the end event has set the field.
        waitUntil(() -> Reports.success != null);
        assertFalse(Reports.success);
    }
}
