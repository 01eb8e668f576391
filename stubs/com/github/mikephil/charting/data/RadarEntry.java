/*
 * Stand-in for MPAndroidChart's RadarEntry (the library is not served by any registry reachable here):
 * one value of the radar, which draws nothing.
 */
package com.github.mikephil.charting.data;

public class RadarEntry {

    public RadarEntry(float value) {
    }
}
