// Plain stand-in for the ad SDK: an interstitial ad. It never has an ad loaded.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    public InterstitialAd(Context context, String placementId) {
    }

    /** Loads an ad: the stand-in has none to load. */
    public void loadAd() {
    }

    /** Whether an ad is loaded: never. */
    public boolean isAdLoaded() {
        return false;
    }

    /** Shows the loaded ad: there is none, so nothing is shown and no callback runs. */
    public void show() {
    }

    /** Sets the listener: with no ad ever loaded, it is never called. */
    public void setAdListener(InterstitialAdListener listener) {
    }
}
