/*
 * Stand-in for MPAndroidChart's IRadarDataSet (the library is not served by any registry reachable here):
 * what RadarData holds.
 */
package com.github.mikephil.charting.interfaces.datasets;

public interface IRadarDataSet {
}
