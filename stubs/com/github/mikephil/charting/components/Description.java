/*
 * Stand-in for MPAndroidChart's Description (the library is not served by any registry reachable here):
 * the chart's description, whose settings the chart ignores.
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
