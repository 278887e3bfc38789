package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import anywheresoftware.b4a.keywords.constants.Gravity;

/** Replacement of the runtime's ImageView: FILL stretches the bitmap, other gravities fit it. */
public class ImageViewWrapper extends ViewWrapper<ImageView> {
    @Override
    protected View createView(Context context) {
        return new ImageView(context);
    }

    public void setBitmap(Bitmap bitmap) {
        getObject().setImageBitmap(bitmap);
    }

    public void setGravity(int gravity) {
        getObject().setScaleType(gravity == Gravity.FILL ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.FIT_CENTER);
    }
}
