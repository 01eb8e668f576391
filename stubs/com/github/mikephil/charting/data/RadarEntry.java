/*
 * Stand-in for MPAndroidChart's RadarEntry (the library is not served by any registry reachable here):
 * one value of the radar.
 */
package com.github.mikephil.charting.data;

public class RadarEntry {

    private final float value;

    public RadarEntry(float value) {
        this.value = value;
    }
}
