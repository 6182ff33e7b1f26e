/*
 * Wraps a Facebook AppEventsLogger to record two named events for native ads, an impression and a
 * click.
 */
package com.galnolor.youtubeplayer.freelovemusic.admediation;

import android.content.Context;

import com.facebook.appevents.AppEventsLogger;

public class NativeEventUtil {
    private static NativeEventUtil mUtils;
    private AppEventsLogger logger;


    public NativeEventUtil(Context context) {
        if (logger == null) {
            logger = AppEventsLogger.newLogger(context);
        }
    }

    /**
     * Builds a new wrapper with its own logger on each call while mUtils is null.
     */
    public static NativeEventUtil getLogger(Context context) {
        if (mUtils != null) {
            return mUtils;
        } else {
            return new NativeEventUtil(context);
        }
    }

    public void SetNative_Impression() {
        logger.logEvent("Native impression");
    }

    public void SetNative_Click() {
        logger.logEvent("Native Click");
    }
}
