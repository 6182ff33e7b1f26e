/*
 * Stand-in for AdMob's com.google.android.gms.ads.AdLoader (native ads), which no registry here
 * serves. A small replacement written from this app's calls; it never contacts an ad server.
 *
 * It serves NO ad unless a test hands it one:
 *   AdLoader.setTestAd(UnifiedNativeAd ad)  - every later loadAd delivers this ad to the
 *                                             OnUnifiedNativeAdLoadedListener; null (the default)
 *                                             goes back to serving nothing. Static: a test that
 *                                             sets it should set null again when done.
 * Without a test ad, loadAd reports onAdFailedToLoad(3) (no fill) to the AdListener.
 * Either answer is posted to the main Looper, after loadAd has returned, as the real SDK does.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {
    private static final int ERROR_CODE_NO_FILL = 3;

    private static volatile UnifiedNativeAd sTestAd;

    private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeListener;
    private final AdListener adListener;
    private boolean loading;

    private AdLoader(Builder builder) {
        nativeListener = builder.nativeListener;
        adListener = builder.adListener;
    }

    /**
     * Test hook: the native ad that loadAd hands out from now on; null serves no ad.
     */
    public static void setTestAd(UnifiedNativeAd ad) {
        sTestAd = ad;
    }

    public void loadAd(AdRequest request) {
        loading = true;
        final UnifiedNativeAd ad = sTestAd;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                if (ad != null) {
                    if (nativeListener != null) {
                        nativeListener.onUnifiedNativeAdLoaded(ad);
                    }
                } else if (adListener != null) {
                    adListener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    /**
     * True from loadAd until its answer has been delivered.
     */
    public boolean isLoading() {
        return loading;
    }

    public static class Builder {
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeListener;
        private AdListener adListener;

        /**
         * The context and ad unit id are ignored in this stub; AdMob requests ads for that unit.
         */
        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        /**
         * The options are ignored here.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
