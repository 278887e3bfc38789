package de.donmanfred;

import com.daimajia.numberprogressbar.NumberProgressBar;

import anywheresoftware.b4a.objects.ViewWrapper;

/** Replacement of the NumberProgressBar wrapper, over the real view. */
public class NumberProgressBarWrapper extends ViewWrapper<NumberProgressBar> {
    public void setProgress(int progress) {
        getObject().setProgress(progress);
    }

    public void setProgressTextSize(float size) {
        getObject().setProgressTextSize(size);
    }

    public void setSuffix(String suffix) {
        getObject().setSuffix(suffix);
    }

    public void setProgressTextColor(int color) {
        getObject().setProgressTextColor(color);
    }
}
