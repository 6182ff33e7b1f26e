/*
 * Message object that carries whether an ad is being displayed or was dismissed.
 */
package com.galnolor.youtubeplayer.freelovemusic.bus;

public class AdEvent {

    public enum AdStatus{
        DISPLAY, DISMISS
    }

    public AdStatus mAdStatus;

    public AdEvent(AdStatus adStatus) {
        mAdStatus = adStatus;
    }
}
