// Plain stand-in for the ad SDK: an interstitial ad. It never has an ad loaded.
package com.facebook.ads;

import android.content.Context;

public class i implements a_2 {
    public i(Context context, String placementId) {
    }

    /** Loads an ad: the stand-in has none to load. */
    public void a() {
    }

    /** Whether an ad is loaded: never. */
    public boolean b() {
        return false;
    }

    /** Shows the loaded ad: there is none, so nothing is shown and no callback runs. */
    public void c() {
    }

    /** Sets the listener: with no ad ever loaded, it is never called. */
    public void a(k listener) {
    }
}
