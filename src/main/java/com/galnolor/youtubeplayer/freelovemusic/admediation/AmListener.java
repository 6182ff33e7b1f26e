/*
 * Callback for ad loaders: click, close, and load success or failure.
 */
package com.galnolor.youtubeplayer.freelovemusic.admediation;

public interface AmListener {
    void onAdClicked();

    void onAdClosed();

    void success();

    void failed();
}
