/*
 * Keeps one interstitial ad for the whole process, loading it on first use and reloading it after
 * each close or after a recorded load failure. Callers show it either at once or only when at
 * least a minute has passed since the last open, and both skip showing while SuperSp turns ads
 * off. Opening and closing are posted on the default EventBus as AdEvent DISPLAY and DISMISS, and
 * the open time feeds the one-minute gate.
 */
package com.galnolor.youtubeplayer.freelovemusic.admediation;

import android.app.Activity;

import com.galnolor.youtubeplayer.freelovemusic.app.AppContext;
import com.galnolor.youtubeplayer.freelovemusic.bus.AdEvent;
import com.galnolor.youtubeplayer.freelovemusic.sp.SuperSp;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.greenrobot.eventbus.EventBus;

public class AdmobInterstitialSingleton {

    private static AdmobInterstitialSingleton sInterstitialSingleton;
    private boolean mError;
    /**
     * Milliseconds of the last ad open; the starting 0 lets the first gated call pass at once.
     */
    public static long lastShowAdTimeStamp = 0;

    /**
     * The first Activity passed builds the ad; later calls ignore their argument.
     */
    public static AdmobInterstitialSingleton getInstance(Activity activity) {
        if (sInterstitialSingleton == null) {
            sInterstitialSingleton = new AdmobInterstitialSingleton(activity);
        }
        return sInterstitialSingleton;
    }

    public void setCurrentAdShowTime(Long lastShowAdTimeStamp) {
        this.lastShowAdTimeStamp = lastShowAdTimeStamp;
    }

    private static InterstitialAd mInterstitialAd;

    private AdmobInterstitialSingleton(Activity activity) {
        // The application context, as the ad outlives the Activity that asked first.
        mInterstitialAd = new InterstitialAd(activity.getApplicationContext());
        mInterstitialAd.setAdUnitId(AdmobConfig.AD_INTERSTITIAL);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // Only flags the failure; the next show call clears it and requests a new ad.
                mError = true;
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                EventBus.getDefault().post(new AdEvent(AdEvent.AdStatus.DISPLAY));
                lastShowAdTimeStamp = System.currentTimeMillis();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                EventBus.getDefault().post(new AdEvent(AdEvent.AdStatus.DISMISS));
                // Queues the next ad right away so one can be ready for the following show call.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    public boolean showInterstitialNow() {
        boolean showAd = false;
        if (mInterstitialAd.isLoaded()) {
            if (SuperSp.getShowAd(AppContext.getAppContext())) {
                mInterstitialAd.show();
                showAd = true;
            }
        }
        // A recorded failure triggers a fresh load request here, since the listener itself does
        // not retry.
        if (mError) {
            mError = false;
            showAd = false;
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
        }
        return showAd;
    }


    public boolean showInterstitial() {
        // Example: with an ad opened at t, a call at t+45000 returns false before touching the
        // failure flag; from t+60000 it proceeds.
        if (System.currentTimeMillis() - lastShowAdTimeStamp < 60_000) return false;

        boolean showAd = false;
        if (mInterstitialAd.isLoaded()) {
            if (SuperSp.getShowAd(AppContext.getAppContext())) {
                mInterstitialAd.show();
                showAd = true;
            }
        }

        if (mError) {
            mError = false;
            showAd = false;
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
        }
        return showAd;
    }
}
