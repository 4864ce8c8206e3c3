// Plain stand-in for the ad SDK: the interstitial's listener.
package com.facebook.ads;

public interface k {
    void a(a_2 ad);

    void a(a_2 ad, c error);

    void b(a_2 ad);

    void c(a_2 ad);

    void d(a_2 ad);

    void e(a_2 ad);
}
