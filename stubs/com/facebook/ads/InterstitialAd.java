/* Stand-in for the Facebook Audience Network SDK: ad services are not rebuilt, no ad ever loads. */
package com.facebook.ads;

import android.content.Context;

/** Never loaded, so show() is never reached and no listener is ever called. */
public class InterstitialAd implements Ad {
    public InterstitialAd(Context context, String placementId) {
    }

    public void loadAd() {
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }

    public void setAdListener(InterstitialAdListener listener) {
    }

    public void destroy() {
    }
}
