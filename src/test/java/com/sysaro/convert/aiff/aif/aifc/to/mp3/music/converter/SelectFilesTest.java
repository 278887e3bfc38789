/*
 * Checks the file list on main's convert page. Picked files must show in _recycler_multiselect and
 * in main._adapter. A cancelled picker must leave the list empty and show a toast. Taps and long
 * clicks toggle a multi-selection that drives removing the selected items or all items, and back
 * leaves that selection. listOfTwo is the shared setup: it picks first.aiff and second.aif and
 * returns the list view.
 */
package com.sysaro.convert.aiff.aif.aifc.to.mp3.music.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SelectFilesTest extends AppTestBase {
    @Test
    public void pickedFilesAreListed() throws Exception {
        main m = startMain();
        RecyclerView list = listOfTwo(m);
        assertNotNull(findText(list, "first.aiff"));
        assertNotNull(findText(list, "second.aif"));
        assertTrue(m._cmdconverthere.getObject().isShown());
        assertTrue(((View) m._cmdopenfolder._mbase.getObject()).isShown());
    }

    @Test
    public void cancelledPickerAsksToSelect() throws Exception {
        main m = startMain();
        // Calling pickFiles with no files is how this test cancels the picker.
        pickFiles(m);
        idle();
        assertEquals("Please select file to convert!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, main._adapter.getSize());
    }

    /** The list of two picked files. */
    private static RecyclerView listOfTwo(main m) throws Exception {
        pickFiles(m, audioFile("first.aiff", false), audioFile("second.aif", false));
        idle();
        return m._recycler_multiselect.getObject();
    }

    @Test
    public void selectedItemIsRemoved() throws Exception {
        main m = startMain();
        RecyclerView list = listOfTwo(m);
        // A long click on the first item starts selection with it, and the title shows the count.
        list.getChildAt(0).performLongClick();
        idle();
        assertEquals("Selected Count : 1", m.getTitle().toString());
        assertTrue(m._cmdremoveselected.getObject().isShown());
        m._cmdremoveselected.getObject().performClick();
        idle();
        assertEquals(1, main._adapter.getSize());
        // The adapter holds paths, so only the name is compared. Removing the first item leaves
        // second.aif.
        assertEquals("second.aif", new java.io.File(main._adapter.Get(0).toString()).getName());
        // After the removal, the remove-selected button must be hidden again.
        assertFalse(m._cmdremoveselected.getObject().isShown());
    }

    @Test
    public void removeAllClearsTheList() throws Exception {
        main m = startMain();
        listOfTwo(m).getChildAt(1).performLongClick();
        idle();
        m._cmdremoveall.getObject().performClick();
        idle();
        assertEquals(0, main._adapter.getSize());
        assertEquals(0, m._recycler_multiselect.getObject().getChildCount());
        // With no files left, the convert button must be hidden as well.
        assertFalse(m._cmdconverthere.getObject().isShown());
    }

    @Test
    public void tapsToggleSelectionAndBackLeavesItFirst() throws Exception {
        main m = startMain();
        RecyclerView list = listOfTwo(m);
        list.getChildAt(0).performClick();
        idle();
        list.getChildAt(1).performClick();
        idle();
        assertEquals("Selected Count : 2", m.getTitle().toString());
        // A second tap on the same item deselects it, taking the count from 2 to 1.
        list.getChildAt(1).performClick();
        idle();
        assertEquals(1, m._multiselection.getSelectedCount());
        // Back during selection must only leave selection mode, so main keeps running.
        m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        assertFalse(m._multiselection.getIsMultiSelection());
        assertFalse(m._cmdremoveall.getObject().isShown());
        assertFalse(m.isFinishing());
    }
}
