package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import anywheresoftware.b4a.BA;

/** Replacement of the runtime's B4XCanvas: draws on a bitmap of the view's size. */
public class B4XCanvas {
    private Bitmap bitmap;
    private Canvas canvas;
    private B4XRect target;

    public static class B4XRect {
        public final Rect rect;

        public B4XRect(Rect rect) {
            this.rect = rect;
        }

        public float getCenterX() {
            return rect.exactCenterX();
        }

        public float getCenterY() {
            return rect.exactCenterY();
        }

        public float getHeight() {
            return rect.height();
        }

        public float getTop() {
            return rect.top;
        }
    }

    /**
     * This draws only on a private bitmap sized from the view's layout params. Unlike the
     * runtime's B4XCanvas, nothing appears on the view itself, so the drawing can be seen only
     * through CreateBitmap.
     */
    public void Initialize(B4XViewWrapper view) {
        View v = (View) view.getObject();
        int w = Math.max(1, v.getLayoutParams().width), h = Math.max(1, v.getLayoutParams().height);
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        target = new B4XRect(new Rect(0, 0, w, h));
    }

    public B4XRect getTargetRect() {
        return target;
    }

    private static Paint paint(B4XViewWrapper.B4XFont font) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setTypeface(font.typeface);
        p.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, font.size,
                BA.applicationContext.getResources().getDisplayMetrics()));
        return p;
    }

    public B4XRect MeasureText(String text, B4XViewWrapper.B4XFont font) {
        Rect r = new Rect();
        paint(font).getTextBounds(text, 0, text.length(), r);
        return new B4XRect(r);
    }

    public void DrawText(BA ba, String text, float x, float y, B4XViewWrapper.B4XFont font, int color,
            Paint.Align align) {
        Paint p = paint(font);
        p.setColor(color);
        p.setTextAlign(align);
        canvas.drawText(text, x, y, p);
    }

    public B4XViewWrapper.B4XBitmapWrapper CreateBitmap() {
        B4XViewWrapper.B4XBitmapWrapper b = new B4XViewWrapper.B4XBitmapWrapper();
        b.setObject(bitmap.copy(Bitmap.Config.ARGB_8888, false));
        return b;
    }

    public void Release() {
        canvas = null;
    }
}
