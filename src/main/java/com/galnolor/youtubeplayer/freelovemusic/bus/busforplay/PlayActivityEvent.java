package com.galnolor.youtubeplayer.freelovemusic.bus.busforplay;

//used to notify player event happened
public class PlayActivityEvent {

    /**
     * Only the size is kept, and nothing in this class reads it back.
     */
    public PlayActivityEvent(int size) {
        mSize = size;
    }

    private int mSize;
}
