/*
 * Stand-in for Google Mobile Ads' AdListener, which no registry here serves. The ads stand-in
 * never shows an ad, so only a test calls it, as an ad closing would.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
