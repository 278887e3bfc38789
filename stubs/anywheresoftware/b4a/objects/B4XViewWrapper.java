package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

/** Replacement of the runtime's cross-platform view, with the XUI helpers that are called. */
public class B4XViewWrapper extends AbsObjectWrapper<Object> {
    public void setVisible(boolean visible) {
        ((View) getObject()).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static class B4XBitmapWrapper extends AbsObjectWrapper<Bitmap> {
    }

    public static class B4XFont {
        public Typeface typeface;
        public float size;
    }

    public static class XUI {
        private static Typeface fontAwesome;

        /**
         * eventName is ignored, so unlike XUI.CreatePanel in the runtime, the panel raises no
         * events.
         */
        public static B4XViewWrapper CreatePanel(BA ba, String eventName) {
            B4XViewWrapper v = new B4XViewWrapper();
            v.setObject(new BALayout(ba.context));
            return v;
        }

        public static B4XFont CreateFontAwesome(float size) {
            if (fontAwesome == null)
                fontAwesome = Typeface.createFromAsset(BA.applicationContext.getAssets(), "fontawesome.ttf");
            B4XFont f = new B4XFont();
            f.typeface = fontAwesome;
            f.size = size;
            return f;
        }
    }
}
