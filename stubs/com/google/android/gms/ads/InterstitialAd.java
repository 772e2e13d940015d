/* Stand-in for Google Mobile Ads: ad services are not rebuilt, no ad ever loads. */
package com.google.android.gms.ads;

import android.content.Context;

/** Never loaded, so show() is never reached and no listener is ever called. */
public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }

    public void setAdListener(AdListener listener) {
    }
}
