/*
 * Covers the ways out of main's converter page. The see-more button opens act_morexemthem, whose
 * Privacy policy entry must open main._urlpoprivacy. Two back presses must finish main. An online
 * config served by a local HttpServer must show the update dialog and then the other-app dialog,
 * or show nothing when the server answers 404. The server field is shared by loadConfig and the
 * @After method, which stops it after each test.
 */
package com.sysaro.convert.aiff.aif.aifc.to.mp3.music.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;

import com.sun.net.httpserver.HttpServer;

import anywheresoftware.b4a.BA;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;

public class MoreExitConfigTest extends AppTestBase {
    @Test
    public void seeMoreOpensPrivacyPolicy() {
        main m = startMain();
        m._button1.getObject().performClick();
        Intent more = shadowOf(m).getNextStartedActivity();
        assertEquals(act_morexemthem.class.getName(), more.getComponent().getClassName());
        // Robolectric only records the started intent, so the test builds and runs act_morexemthem
        // from it.
        act_morexemthem a = Robolectric.buildActivity(act_morexemthem.class, more).setup().get();
        idle();
        findText(a.getWindow().getDecorView(), "Privacy policy").performClick();
        Intent privacy = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(main._urlpoprivacy, privacy.getDataString());
    }

    /**
     * Only a key-down event for back is sent, then posted work runs so a toast or a finish has
     * taken effect.
     */
    private static void back(main m) {
        m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
    }

    @Test
    public void backTwiceExits() {
        main m = startMain();
        back(m);
        // The first press only warns and keeps main open; the second press finishes it.
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(m.isFinishing());
        back(m);
        assertTrue(m.isFinishing());
    }

    /**
     * This stays null in tests that never call loadConfig, which is why stopServer checks it.
     */
    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null)
            server.stop(0);
    }

    /** Serves the config text at /config on 127.0.0.1, points _urlconfigload at it and loads it. */
    private BA.ResumableSub loadConfig(int status, String config) throws Exception {
        // Port 0 lets the system pick a free loopback port, which is read back from getAddress to
        // build the URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/config", exchange -> {
            byte[] body = config.getBytes("UTF-8");
            // The chosen status is sent with a full body, so in the 404 case a complete config
            // arrives and must still be ignored.
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        main._urlconfigload = "http://127.0.0.1:" + server.getAddress().getPort() + "/config";
        // The loading sub is called directly and its ResumableSub is returned, so a test can watch
        // its state.
        return main._napgiatrionlinetuconfig().getObject();
    }

    @Test
    public void configAsksToUpdateAndForOtherApp() throws Exception {
        main m = startMain();
        loadConfig(200, "hasnewversion: true\nnoticetoupdate: Version 2 is out\n"
                + "idtoupdate: com.example.newer\nhasapptoads: true\nnoticetoads: Try our player\n"
                + "idapptoads: com.example.player\n");
        // The update dialog must come first. The load finishes asynchronously, so its message is
        // polled for.
        waitUntil(() -> shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().equals("Version 2 is out"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("market://details?id=com.example.newer", shadowOf(m).getNextStartedActivity().getDataString());
        // After the update dialog's positive answer, the latest dialog must be the other-app
        // notice.
        AlertDialog ads = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Try our player", shadowOf(ads).getMessage());
        ads.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("market://details?id=com.example.player", shadowOf(m).getNextStartedActivity().getDataString());
    }

    @Test
    public void failedConfigDownloadShowsNothing() throws Exception {
        startMain();
        // Whatever dialog start-up left is kept, so that "no new dialog" can be checked by
        // identity.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        BA.ResumableSub load = loadConfig(404, "hasnewversion: true\nnoticetoupdate: x\nidtoupdate: x\n"
                + "hasapptoads: true\nnoticetoads: x\nidapptoads: x\n");
        // The test waits for state -1, which it takes to mean the sub has run to its end.
        waitUntil(() -> load.state == -1);
        assertSame(before, ShadowAlertDialog.getLatestAlertDialog());
    }
}
