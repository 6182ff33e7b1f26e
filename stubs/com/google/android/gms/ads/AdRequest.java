/*
 * Stand-in for AdMob's com.google.android.gms.ads.AdRequest, which no registry here serves.
 * A small replacement written from this app's calls: a request carries nothing.
 */
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
