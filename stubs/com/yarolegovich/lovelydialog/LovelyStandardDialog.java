/*
 * The ButtonLayout argument is ignored, and the icon, top title and title all share one TextView
 * used as the AlertDialog's custom title, unlike the library's own layout with separate views.
 */
package com.yarolegovich.lovelydialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.TextView;

/** Replacement of the dialog library, over an AlertDialog whose title bar carries the top title and colours. */
public class LovelyStandardDialog {
    public enum ButtonLayout {
        VERTICAL
    }

    private final Context context;
    private final AlertDialog.Builder builder;
    private final TextView top;

    public LovelyStandardDialog(Context context, ButtonLayout layout) {
        this.context = context;
        builder = new AlertDialog.Builder(context);
        top = new TextView(context);
        top.setPadding(32, 32, 32, 32);
        top.setTextSize(20);
        builder.setCustomTitle(top);
    }

    public LovelyStandardDialog setTopColor(int color) {
        top.setBackgroundColor(color);
        return this;
    }

    public LovelyStandardDialog setTopTitleColor(int color) {
        top.setTextColor(color);
        return this;
    }

    public LovelyStandardDialog setIcon(Bitmap icon) {
        top.setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(context.getResources(), icon), null, null,
                null);
        return this;
    }

    public LovelyStandardDialog setTopTitle(CharSequence title) {
        top.setText(title);
        return this;
    }

    public LovelyStandardDialog setTitle(CharSequence title) {
        // Unlike the library, the title is appended on a new line of the top text, so it must come
        // after setTopTitle, which replaces that text.
        top.append("\n" + title);
        return this;
    }

    public LovelyStandardDialog setMessage(CharSequence message) {
        builder.setMessage(message);
        return this;
    }

    private static DialogInterface.OnClickListener click(final View.OnClickListener listener) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null)
                    listener.onClick(((AlertDialog) dialog).getButton(which));
            }
        };
    }

    public LovelyStandardDialog setPositiveButton(int text, View.OnClickListener listener) {
        builder.setPositiveButton(text, click(listener));
        return this;
    }

    public LovelyStandardDialog setNegativeButton(int text, View.OnClickListener listener) {
        builder.setNegativeButton(text, click(listener));
        return this;
    }

    public LovelyStandardDialog setCancelable(boolean cancelable) {
        builder.setCancelable(cancelable);
        return this;
    }

    public AlertDialog show() {
        return builder.show();
    }
}
