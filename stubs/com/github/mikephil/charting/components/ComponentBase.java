/*
 * Stand-in for MPAndroidChart's ComponentBase (the library is not served by any registry reachable here):
 * the settings shared by the chart's parts, taken and ignored, as the chart draws nothing.
 */
package com.github.mikephil.charting.components;

import android.graphics.Typeface;

public abstract class ComponentBase {

    public void setEnabled(boolean enabled) {
    }

    public void setTypeface(Typeface typeface) {
    }

    public void setTextSize(float textSize) {
    }

    public void setTextColor(int textColor) {
    }
}
