package anywheresoftware.b4a;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsoluteLayout;

/** Replacement of the runtime's panel: children placed at absolute positions (layout_x, layout_y in XML). */
@SuppressWarnings("deprecation")
public class BALayout extends AbsoluteLayout {
    public BALayout(Context context) {
        super(context);
    }

    public BALayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The device's density, which DipToCurrent scales by. */
    public static void setDeviceScale(float s) {
        anywheresoftware.b4a.keywords.Common.Density = s;
    }

    public static class LayoutParams extends AbsoluteLayout.LayoutParams {
        public LayoutParams(int left, int top, int width, int height) {
            super(width, height, left, top);
        }
    }
}
