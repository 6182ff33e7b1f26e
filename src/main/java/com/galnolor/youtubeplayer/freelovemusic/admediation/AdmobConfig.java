/*
 * Holds the ad unit ids for the interstitial and two native placements, each choosing between a
 * pair of strings on IS_DEBUG.
 */
package com.galnolor.youtubeplayer.freelovemusic.admediation;

public class AdmobConfig {
    /**
     * Read only while the class initializes the constants below, so changing it at run time does
     * not switch the ids.
     */
    public static boolean IS_DEBUG = false;

    public static final String AD_INTERSTITIAL =
            IS_DEBUG ? "ca-app-pub-3940256099942544/1033173712"
                    : "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
    public static final String AD_NATIVE_SPLASH =
            IS_DEBUG ? "ca-app-pub-3940256099942544/2247696110" : "YOUR_ADMOB_NATIVE_SPLASH_UNIT_ID";
    public static final String AD_NATIVE_RADIO_PLAYING =
            IS_DEBUG ? "ca-app-pub-3940256099942544/2247696110" : "YOUR_ADMOB_NATIVE_RADIO_PLAYING_UNIT_ID";
}
