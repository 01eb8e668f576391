/*
 * Stand-in for MPAndroidChart's RadarData (the library is not served by any registry reachable here):
 * the radar's data sets and value style, taken and ignored, as the chart draws nothing.
 */
package com.github.mikephil.charting.data;

import android.graphics.Typeface;

import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

import java.util.List;

public class RadarData {

    public RadarData(List<IRadarDataSet> dataSets) {
    }

    public void setValueTypeface(Typeface typeface) {
    }

    public void setValueTextSize(float size) {
    }

    public void setDrawValues(boolean enabled) {
    }

    public void setValueTextColor(int color) {
    }
}
