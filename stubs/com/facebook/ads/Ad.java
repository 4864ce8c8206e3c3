// Plain stand-in for the ad SDK: the ad that is handed to listener callbacks.
package com.facebook.ads;

public interface Ad {
}
