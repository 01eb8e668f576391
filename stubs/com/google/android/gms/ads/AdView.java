/*
 * Stand-in for the Google Mobile Ads SDK's banner AdView (the SDK is not served by any registry
 * reachable here): a plain grey View that ignores the requests it is given.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
    }

    public void loadAd(AdRequest adRequest) {
    }
}
