/*
 * Stand-in for Google Mobile Ads' RewardedVideoAd, which no registry here serves.
 */
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

public interface RewardedVideoAd {
    void loadAd(String adUnitId, AdRequest request);
}
