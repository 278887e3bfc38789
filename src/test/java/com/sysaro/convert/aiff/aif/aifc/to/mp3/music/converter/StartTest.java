package com.sysaro.convert.aiff.aif.aifc.to.mp3.music.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;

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
}
