/*
 * Stand-in for Google Mobile Ads' banner AdView, which no registry here serves: an empty frame that
 * layouts can hold, which never loads an ad and so, like the real one without an ad, takes no room.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}
