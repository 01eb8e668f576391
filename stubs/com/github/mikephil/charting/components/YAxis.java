/*
 * Stand-in for MPAndroidChart's YAxis (the library is not served by any registry reachable here):
 * the radar's value axis.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
