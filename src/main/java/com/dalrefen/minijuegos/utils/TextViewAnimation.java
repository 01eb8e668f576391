/*
 * Animates a counter shown in a TextView. Each animation frame writes the prefix text followed by
 * an integer that moves linearly from one value to another.
 */
package com.dalrefen.minijuegos.utils;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

public class TextViewAnimation extends Animation {
    private TextView textView;
    private String text;
    private int from;
    private int to;

    public TextViewAnimation(TextView textView, String text, int from, int to) {
        super();
        this.textView = textView;
        this.text = text;
        this.from = from;
        this.to = to;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);

        // The int cast drops the fraction, so going from 0 to 10 at interpolatedTime 0.55 shows 5,
        // not 5.5.
        int value = (int) (from + (to - from) * interpolatedTime);

        textView.setText(text + Integer.toString(value));

    }

}
