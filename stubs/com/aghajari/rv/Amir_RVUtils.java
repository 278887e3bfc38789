package com.aghajari.rv;

import android.text.StaticLayout;
import android.widget.TextView;

/** Replacement of the RecyclerView wrapper's utilities. */
public class Amir_RVUtils {
    /** The height that the text takes in the label at the label's width. */
    public float GetTextHeight(TextView label, CharSequence text) {
        int width = label.getLayoutParams() != null && label.getLayoutParams().width > 0
                ? label.getLayoutParams().width : label.getWidth();
        width = Math.max(1, width - label.getPaddingLeft() - label.getPaddingRight());
        StaticLayout l = StaticLayout.Builder.obtain(text, 0, text.length(), label.getPaint(), width).build();
        return l.getHeight() + label.getPaddingTop() + label.getPaddingBottom();
    }
}
