/*
 * Stand-in for MPAndroidChart's Easing (the library is not served by any registry reachable here):
 * the easing names the app passes to animateXY.
 */
package com.github.mikephil.charting.animation;

public class Easing {

    public enum EasingOption {
        EaseInOutQuad
    }
}
