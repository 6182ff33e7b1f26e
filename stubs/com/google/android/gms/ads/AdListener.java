/*
 * Stand-in for AdMob's com.google.android.gms.ads.AdListener, which no registry here serves.
 * A small replacement written from this app's overrides: every callback does nothing unless
 * overridden. The stand-in's AdLoader and InterstitialAd call these on the main Looper.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    /**
     * errorCode: 3 (no fill) is what the stand-in reports when no test ad was handed to it.
     */
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }

    public void onAdImpression() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }
}
