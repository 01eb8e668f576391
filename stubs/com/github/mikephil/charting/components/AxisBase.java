/*
 * Stand-in for MPAndroidChart's AxisBase (the library is not served by any registry reachable here):
 * an axis's settings, taken and ignored, as the chart draws nothing.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {

    public void setValueFormatter(IAxisValueFormatter valueFormatter) {
    }

    public void setLabelCount(int count, boolean force) {
    }

    public void setAxisMinimum(float min) {
    }

    public void setDrawLabels(boolean enabled) {
    }
}
