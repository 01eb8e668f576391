package com.dalrefen.minijuegos.activities.custom;

import android.content.Context;

import com.github.mikephil.charting.components.MarkerView;

/**
 * Marker shown on the statistics radar chart, drawn from the given layout.
 */
public class RadarMarkerView extends MarkerView {

    public RadarMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
    }
}
