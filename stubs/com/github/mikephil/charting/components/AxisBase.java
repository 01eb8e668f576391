/*
 * Stand-in for MPAndroidChart's AxisBase (the library is not served by any registry reachable here):
 * an axis's settings, kept as given.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {

    protected IAxisValueFormatter valueFormatter;
    protected int labelCount;
    protected boolean forceLabels;
    protected float axisMinimum;
    protected boolean drawLabels = true;

    public void setValueFormatter(IAxisValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public void setLabelCount(int count, boolean force) {
        this.labelCount = count;
        this.forceLabels = force;
    }

    public void setAxisMinimum(float min) {
        this.axisMinimum = min;
    }

    public void setDrawLabels(boolean enabled) {
        this.drawLabels = enabled;
    }
}
