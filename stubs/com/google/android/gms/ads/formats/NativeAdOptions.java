/*
 * Stand-in for AdMob's com.google.android.gms.ads.formats.NativeAdOptions, which no registry here
 * serves. A small replacement written from this app's calls: default options, nothing to set.
 */
package com.google.android.gms.ads.formats;

public class NativeAdOptions {
    private NativeAdOptions() {
    }

    public static class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
