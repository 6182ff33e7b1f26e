package com.galnolor.youtubeplayer.freelovemusic.util;

public class Utils {
    /**
     * Short form of a view count, cut (not rounded) to one decimal: 999 gives "999", 1500 gives
     * "1.5k", 2000 gives "2k", 1234567 gives "1.2M", 3400000000 gives "3.4B".
     */
    public static String getVideoViewsFormat(long views) {
        if (views < 1_000L) {
            return String.valueOf(views);
        }
        long unit;
        String suffix;
        if (views >= 1_000_000_000L) {
            unit = 1_000_000_000L;
            suffix = "B";
        } else if (views >= 1_000_000L) {
            unit = 1_000_000L;
            suffix = "M";
        } else {
            unit = 1_000L;
            suffix = "k";
        }
        // One tenth of the unit, so the cut keeps one decimal: 1234567 / 100000 gives 12 tenths,
        // shown as "1.2M". The remainder is dropped, so 1999 gives "1.9k".
        long tenths = views / (unit / 10);
        // Whole values drop the ".0": 2000 gives 20 tenths and shows "2k".
        if (tenths % 10 == 0) {
            return tenths / 10 + suffix;
        }
        return tenths / 10 + "." + tenths % 10 + suffix;
    }
}
