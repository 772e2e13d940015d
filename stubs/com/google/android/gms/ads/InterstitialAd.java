/* Stand-in for Google Mobile Ads: ad services are not rebuilt, no ad ever loads. */
package com.google.android.gms.ads;

import android.content.Context;

/** Never loaded, so show() is never reached and the listener never called. */
public class InterstitialAd {
    private String adUnitId;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }
}
