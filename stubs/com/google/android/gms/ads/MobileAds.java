/*
 * Stand-in for AdMob's com.google.android.gms.ads.MobileAds (Google Mobile Ads SDK), which no
 * registry here serves. A small replacement written from this app's calls: it initialises nothing
 * and never contacts an ad server.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private MobileAds() {
    }

    /**
     * Accepts the app id and does nothing else; the stand-in needs no setup.
     */
    public static void initialize(Context context, String applicationCode) {
    }
}
