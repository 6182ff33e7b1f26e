/*
 * Keeps one TopCountry in a static field shared across the process; getTopCountry returns null
 * until setTopCountry stores one.
 */
package com.galnolor.youtubeplayer.freelovemusic.data;

import com.galnolor.youtubeplayer.freelovemusic.module.TopCountry;

public class DataModule {
    private static TopCountry sTopCountry = null;

    public static TopCountry getTopCountry() {
        return sTopCountry;
    }

    public static void setTopCountry(TopCountry topCountry) {
        sTopCountry = topCountry;
    }
}
