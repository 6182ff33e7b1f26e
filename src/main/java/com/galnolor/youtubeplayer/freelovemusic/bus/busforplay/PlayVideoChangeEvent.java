package com.galnolor.youtubeplayer.freelovemusic.bus.busforplay;

import com.galnolor.youtubeplayer.freelovemusic.module.MusicBean;

//used to send event notify music change
public class PlayVideoChangeEvent {

    /**
     * The bean is held by reference, so later changes to it show through getVideo.
     */
    public PlayVideoChangeEvent(MusicBean video) {
        mVideo = video;
    }

    public MusicBean getVideo() {
        return mVideo;
    }

    MusicBean mVideo;
}
