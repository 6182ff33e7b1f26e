/*
 * Stand-in for AdMob's com.google.android.gms.ads.InterstitialAd, which no registry here serves.
 * A small replacement written from this app's calls; it never contacts an ad server and shows no
 * screen of its own.
 *
 * It has NO ad unless a test says so:
 *   InterstitialAd.setTestLoaded(boolean loaded) - true: each later loadAd succeeds (onAdLoaded,
 *                                                  then isLoaded() is true); false (the default):
 *                                                  loadAd reports onAdFailedToLoad(3). Static: set
 *                                                  false again when done.
 *   InterstitialAd.closeTestAd()                  - the interstitial that show() opened is closed
 *                                                  by the user: its listener gets onAdClosed.
 * Load answers and open/close callbacks are posted to the main Looper, as the real SDK does; the
 * listener in place when the answer runs gets it.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private static final int ERROR_CODE_NO_FILL = 3;

    private static volatile boolean sTestLoaded;
    private static InterstitialAd sShowing;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    /**
     * Test hook: whether the following loads find an ad.
     */
    public static void setTestLoaded(boolean loaded) {
        sTestLoaded = loaded;
    }

    /**
     * Test hook: closes the interstitial that is showing, if any (onAdClosed on the main Looper).
     */
    public static void closeTestAd() {
        final InterstitialAd ad = sShowing;
        sShowing = null;
        if (ad != null) {
            ad.handler.post(new Runnable() {
                @Override
                public void run() {
                    if (ad.adListener != null) {
                        ad.adListener.onAdClosed();
                    }
                }
            });
        }
    }

    /**
     * The id is ignored here; the SDK's loadAd throws IllegalStateException when no ad unit id was
     * set.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void loadAd(AdRequest request) {
        final boolean fill = sTestLoaded;
        handler.post(new Runnable() {
            @Override
            public void run() {
                loaded = fill;
                if (adListener == null) {
                    return;
                }
                if (fill) {
                    adListener.onAdLoaded();
                } else {
                    adListener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Shows the loaded ad (onAdOpened); an ad is shown once. Does nothing when none is loaded.
     */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        sShowing = this;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdOpened();
                }
            }
        });
    }
}
