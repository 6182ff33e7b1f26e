/*
 * Stand-in for AdMob's com.google.android.gms.ads.formats.NativeAd, which no registry here serves.
 * A small replacement: only the Image type that UnifiedNativeAd.getIcon() returns.
 */
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
