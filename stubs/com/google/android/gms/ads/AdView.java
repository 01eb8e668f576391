/*
 * Stand-in for the Google Mobile Ads SDK's banner AdView (the SDK is not served by any registry
 * reachable here): a plain grey View that keeps the last request it was given.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    private AdRequest adRequest;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
    }

    public void loadAd(AdRequest adRequest) {
        this.adRequest = adRequest;
    }
}
