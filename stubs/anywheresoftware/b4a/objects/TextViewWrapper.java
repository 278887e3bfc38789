package anywheresoftware.b4a.objects;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

/** Replacement of the runtime's text view wrapper (labels and buttons). */
public class TextViewWrapper<T extends TextView> extends ViewWrapper<T> {
    public void setText(CharSequence text) {
        getObject().setText(text);
    }

    public String getText() {
        return getObject().getText().toString();
    }

    public void setTextColor(int color) {
        getObject().setTextColor(color);
    }

    public void setTextSize(float size) {
        getObject().setTextSize(size);
    }

    public void setTypeface(Typeface typeface) {
        getObject().setTypeface(typeface);
    }

    public void setGravity(int gravity) {
        getObject().setGravity(gravity);
    }

    public void setEllipsize(String mode) {
        getObject().setEllipsize(TextUtils.TruncateAt.valueOf(mode));
    }

    public void setSingleLine(boolean single) {
        getObject().setSingleLine(single);
    }
}
