/*
 * Stand-in for MPAndroidChart's MarkerView (the library is not served by any registry reachable here):
 * a layout inflated into itself. The chart draws nothing, so it is never shown.
 */
package com.github.mikephil.charting.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.RadarChart;

public class MarkerView extends RelativeLayout {

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    public void setChartView(RadarChart chart) {
    }
}
