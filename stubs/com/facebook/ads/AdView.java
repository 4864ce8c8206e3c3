// Plain stand-in for the ad SDK: a banner view. It never has an ad, so it shows nothing.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        setVisibility(GONE);
    }

    /** Loads an ad: the stand-in has none to load. */
    public void loadAd() {
    }
}
