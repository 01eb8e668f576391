/*
 * Animates a ProgressBar from one integer value to another, and can also show that value as a
 * percentage in a TextView. Each animation frame sets the bar and the label to the same value.
 */
package com.dalrefen.minijuegos.utils;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ProgressBarAnimation extends Animation {
    private ProgressBar progressBar;
    private TextView textView;
    private String text;
    private int from;
    private int to;

    public ProgressBarAnimation(ProgressBar progressBar, TextView textView, String text, int from, int to) {
        super();
        this.progressBar = progressBar;
        this.textView = textView;
        this.text = text;
        this.from = from;
        this.to = to;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);

        // Linear step between the bounds, truncated by the int cast: from 20 to 80 at
        // interpolatedTime 0.5 gives 20 + 60 * 0.5 = 50.
        int value = (int) (from + (to - from) * interpolatedTime);

        progressBar.setProgress(value);
        // The label is optional; when present it reads the prefix text, then the value, then "%".
        if (this.textView != null) textView.setText(text + Integer.toString(value) + "%");
    }

}
