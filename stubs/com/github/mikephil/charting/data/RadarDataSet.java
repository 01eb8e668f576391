/*
 * Stand-in for MPAndroidChart's RadarDataSet (the library is not served by any registry reachable here):
 * the radar's entries and their style, taken and ignored, as the chart draws nothing.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

import java.util.List;

public class RadarDataSet implements IRadarDataSet {

    public RadarDataSet(List<RadarEntry> entries, String label) {
    }

    public void setColor(int color) {
    }

    public void setFillColor(int fillColor) {
    }

    public void setLineWidth(float lineWidth) {
    }

    public void setDrawFilled(boolean drawFilled) {
    }

    public void setFillAlpha(int fillAlpha) {
    }

    public void setDrawHighlightCircleEnabled(boolean enabled) {
    }

    public void setDrawHighlightIndicators(boolean enabled) {
    }
}
