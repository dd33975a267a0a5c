/*
 * Stand-in for Google Mobile Ads' AdListener, which no registry here serves. The ads stand-in
 * never shows an ad, so nothing calls it.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
