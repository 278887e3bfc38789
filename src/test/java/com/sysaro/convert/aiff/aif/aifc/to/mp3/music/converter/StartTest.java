/*
 * Checks main's start state and navigation. Page 0 must show the title label, the select-files
 * panel and the bottom bar. Tapping the second bar item, or setting the pager directly, moves to
 * page 1, and go-home must return to page 0. For storage permission, the start dialog's positive
 * button must request WRITE_EXTERNAL_STORAGE. A denial must lead to a second dialog that opens the
 * app's settings.
 */
package com.sysaro.convert.aiff.aif.aifc.to.mp3.music.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class StartTest extends AppTestBase {
    @Test
    public void startShowsConvertPageAndBottomBar() {
        main m = startMain();
        assertEquals("AIFF to MP3 Converter", m._lbltile_app.getText());
        assertTrue(m._pnlselectfiles.getObject().isShown());
        assertNotNull(bottomBar(m));
        assertEquals(0, m._tabmain.getObject().getCurrentItem());
    }

    @Test
    public void secondBarItemShowsOutputPage() {
        main m = startMain();
        tapBarItem(m, 1);
        assertEquals(1, m._tabmain.getObject().getCurrentItem());
    }

    @Test
    public void swipeRaisesPageSelectedAndGoHomeReturns() throws Exception {
        main m = startMain();
        // Setting the pager directly, instead of using the bar, must still redraw the bar with the
        // second item selected.
        m._tabmain.getObject().setCurrentItem(1);
        idle();
        // The bar is drawn again with the second item selected; with no files, cmd_gohome shows.
        assertEquals(main._selecteditemcolor, ((android.widget.TextView) ((android.view.ViewGroup) bottomBar(m)
                .getChildAt(1)).getChildAt(0)).getCurrentTextColor());
        waitUntil(() -> ((View) m._cmd_gohome._mbase.getObject()).isShown());
        ((View) m._cmd_gohome._mbase.getObject()).performClick();
        idle();
        assertEquals(0, m._tabmain.getObject().getCurrentItem());
    }

    @Test
    public void storagePermissionIsAskedAtStart() {
        main m = startMain();
        // The cast is needed because getLatestDialog returns a plain Dialog.
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Robolectric records the request instead of showing a system prompt, so the first
        // recorded permission is checked.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(m).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void deniedPermissionLeadsToAppSettings() {
        main m = startMain();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // This delivers a denial for request code 1, as if the system prompt had returned.
        m.onRequestPermissionsResult(1, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_DENIED});
        idle();
        AlertDialog again = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Only part of the second dialog's message is matched.
        assertTrue(shadowOf(again).getMessage().toString().contains("only be changed in the app setting"));
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent settings = shadowOf(m).getNextStartedActivity();
        // Its positive answer must open the app-details settings screen.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
    }
}
