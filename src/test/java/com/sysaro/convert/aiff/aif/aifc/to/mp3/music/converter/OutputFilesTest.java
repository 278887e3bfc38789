/*
 * Checks main's output page. showOutputs writes two small files with different modification times,
 * switches to page 1 and waits for both cards. It returns each card's inner panel, indexed by
 * adapter position. Tests then use panel children by fixed index: 2 holds the name, 4 the size, 5
 * opens, 6 shares, 7 deletes, 9 plays, and child 1 carries the popup menu as its tag. Open and
 * share must hand out content URIs whose bytes match the file. Save as must copy through the
 * document picker and leave no descriptor open on the source.
 */
package com.sysaro.convert.aiff.aif.aifc.to.mp3.music.converter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.amberhome.objects.appcompat.ACPopupMenuWrapper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class OutputFilesTest extends AppTestBase {
    /**
     * This is the app's files directory, where the tests write their inputs and look for outputs.
     */
    private final File files = RuntimeEnvironment.getApplication().getFilesDir();

    /** Two MP3 files, old.mp3 older than new.mp3; page 1 shown. Returns the cards' detail panels in order. */
    private ViewGroup[] showOutputs(main m) throws Exception {
        for (String name : new String[] {"old.mp3", "new.mp3"}) {
            File f = new File(files, name);
            // The bytes start with ID3 but are not real audio; only names, sizes and bytes get
            // compared.
            Files.write(f.toPath(), ("ID3 mp3 data of " + name).getBytes());
            // old.mp3 gets the smaller timestamp, so newest-first order puts new.mp3 at position
            // 0.
            f.setLastModified(name.equals("old.mp3") ? 1_600_000_000_000L : 1_700_000_000_000L);
        }
        tapBarItem(m, 1);
        // The list fills asynchronously, so this waits until both cards are laid out.
        waitUntil(() -> m._recycler.IsInitialized() && m._recycler.getObject().getChildCount() == 2);
        RecyclerView rv = m._recycler.getObject();
        ViewGroup[] cards = new ViewGroup[2];
        // Screen order of children need not match adapter order, so each card is stored at its
        // adapter position. That gives cards[0] as new.mp3 and cards[1] as old.mp3.
        for (int i = 0; i < 2; i++)
            cards[rv.getChildAdapterPosition(rv.getChildAt(i))] = (ViewGroup) ((ViewGroup) rv.getChildAt(i)).getChildAt(0);
        return cards;
    }

    private static String name(ViewGroup card) {
        // Child 2 of a card's panel holds the file name.
        return ((TextView) card.getChildAt(2)).getText().toString();
    }

    @Test
    public void cardsNewestFirstAndDeleteThroughDialog() throws Exception {
        main m = startMain();
        ViewGroup[] cards = showOutputs(m);
        assertEquals("new.mp3", name(cards[0]));
        assertEquals("old.mp3", name(cards[1]));
        assertTrue(((TextView) cards[0].getChildAt(4)).getText().toString().startsWith("Size: "));
        // Deleting old.mp3 asks first, and only the positive answer may delete it.
        cards[1].getChildAt(7).performClick();
        idle();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Both the file and its card must go, leaving one card.
        waitUntil(() -> !new File(files, "old.mp3").exists() && m._recycler.getObject().getChildCount() == 1);
        assertTrue(new File(files, "new.mp3").exists());
    }

    @Test
    public void openAndShareCarryContentUri() throws Exception {
        main m = startMain();
        ViewGroup[] cards = showOutputs(m);
        cards[0].getChildAt(5).performClick();
        // The started intent wraps the real one in EXTRA_INTENT, as a chooser does, so the inner
        // intent is checked.
        Intent open = shadowOf(m).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("audio/mpeg", open.getType());
        assertUriOf(open.getData(), "new.mp3");
        cards[1].getChildAt(6).performClick();
        Intent share = shadowOf(m).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertUriOf(share.getParcelableExtra(Intent.EXTRA_STREAM), "old.mp3");
        // Without the read grant, the receiving app could not open the content URI.
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    private void assertUriOf(Uri uri, String name) throws Exception {
        // Reading the URI through the content resolver and comparing bytes proves that it maps to
        // the named file.
        assertEquals("content", uri.getScheme());
        assertArrayEquals(Files.readAllBytes(new File(files, name).toPath()),
                RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri).readAllBytes());
    }

    /** Picks Save as (item 4) on the card at the position and answers the document picker; the file is then closed. */
    private void saveAs(main m, ViewGroup[] cards, int position, int resultCode, Intent result) throws Exception {
        ViewGroup card = cards[position];
        // The card's popup menu is kept as the tag of panel child 1.
        ACPopupMenuWrapper menu = (ACPopupMenuWrapper) card.getChildAt(1).getTag();
        // The Save as id is 401 plus the card position. Running the id directly performs its
        // action without showing the menu.
        menu.getObject().getMenu().performIdentifierAction(401 + position, 0);
        idle();
        ShadowActivity.IntentForResult create = shadowOf(m).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, create.intent.getAction());
        // This answers the create-document request with the given code and data; the cancel case
        // passes null data.
        shadowOf(m).receiveResult(create.intent, resultCode, result);
        idle();
        Path source = new File(files, name(card)).toPath().toRealPath();
        // The test lists this process's open descriptors under /proc/self/fd and fails if any
        // still links to the source file.
        try (DirectoryStream<Path> fds = Files.newDirectoryStream(Paths.get("/proc/self/fd"))) {
            for (Path fd : fds)
                assertFalse(Files.isSymbolicLink(fd) && source.equals(Files.readSymbolicLink(fd)));
        }
    }

    @Test
    public void saveAsCopiesToChosenDocumentOrIsCancelled() throws Exception {
        main m = startMain();
        ViewGroup[] cards = showOutputs(m);
        File chosen = new File(RuntimeEnvironment.getApplication().getCacheDir(), "chosen.mp3");
        // A file URI in the cache dir takes the place of the picked document, so the copy can be
        // read back and compared.
        saveAs(m, cards, 1, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(chosen)));
        assertArrayEquals(Files.readAllBytes(new File(files, "old.mp3").toPath()), Files.readAllBytes(chosen.toPath()));
        // A cancelled picker must copy nothing and still leave no descriptor open on new.mp3.
        saveAs(m, cards, 0, Activity.RESULT_CANCELED, null);
    }

    @Test
    public void tapOnCardPlaysIt() throws Exception {
        main m = startMain();
        ViewGroup[] cards = showOutputs(m);
        // This registers old.mp3 with ShadowMediaPlayer as 5000 ms long with no preparation delay,
        // so the shadow can prepare and play it without decoding.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(new File(files, "old.mp3").toString()),
                new ShadowMediaPlayer.MediaInfo(5000, 0));
        // Child 9 is the card's tap target. It must start the player activity, which is then built
        // from that intent.
        cards[1].getChildAt(9).performClick();
        Intent player = shadowOf(m).getNextStartedActivity();
        ActivityController<mp3_buil_inreader> p = Robolectric.buildActivity(mp3_buil_inreader.class, player).setup();
        idle();
        assertNotNull(findText(p.get().getWindow().getDecorView(), "old.mp3"));
        // The player is read from the static field of mp3_buil_inreader once the activity is set
        // up.
        MediaPlayer mp = mp3_buil_inreader._mp;
        assertTrue(mp.isPlaying());
        // Pausing the activity must release the player, which leaves the shadow in END.
        p.pause();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(mp).getState());
    }
}
