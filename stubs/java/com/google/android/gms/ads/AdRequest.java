/*
 * Stand-in for Google Mobile Ads' AdRequest, which no registry here serves: it carries nothing, as
 * the ads stand-in never asks for an ad.
 */
package com.google.android.gms.ads;

public final class AdRequest {

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
