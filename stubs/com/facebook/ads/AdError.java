// Plain stand-in for the ad SDK: an ad error.
package com.facebook.ads;

public class AdError {
}
