/*
 * Stand-in for MPAndroidChart's Legend (the library is not served by any registry reachable here):
 * the chart's legend, whose settings the chart ignores.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
