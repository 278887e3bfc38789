/*
 * Renders main after start. The decor view is drawn into an ARGB_8888 bitmap of its own size and
 * saved as a PNG at quality 100. printTexts walks the view tree depth first, printing each shown
 * TextView with non-empty text and skipping hidden subtrees whole.
 */
package com.sysaro.convert.aiff.aif.aifc.to.mp3.music.converter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start here: main launched through its real lifecycle in Robolectric. Prints the texts that
 * the screen shows and writes target/screen.png. Run: mvn -q test -Dtest=StartApp
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {
    @Test
    public void start() throws Exception {
        main m = startMain();
        View decor = m.getWindow().getDecorView();
        printTexts(decor);
        // NATIVE graphics mode makes draw produce real pixels. A decor with zero width or height
        // would make createBitmap throw.
        Bitmap b = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(b));
        // The path is relative, so the file lands under the working directory of the test run.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote target/screen.png");
    }

    private static void printTexts(View v) {
        // isShown is false when the view or any ancestor is hidden, so returning here drops the
        // whole subtree.
        if (!v.isShown())
            return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            System.out.println(((TextView) v).getText());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                printTexts(((ViewGroup) v).getChildAt(i));
    }
}
