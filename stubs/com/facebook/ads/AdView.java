/* Stand-in for the Facebook Audience Network SDK: ad services are not rebuilt, no ad ever loads. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** A plain view; its listener is never called. */
public class AdView extends View implements Ad {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }

    public void setAdListener(AdListener listener) {
    }

    public void destroy() {
    }
}
