package com.galnolor.youtubeplayer.freelovemusic.module;

/**
 * The saved database check info, read from JSON; data_update_time is when the song data last
 * changed.
 */
public class MusicConfig {
    /**
     * Stays 0 when the JSON has no such key.
     */
    private long data_update_time;

    public long getData_update_time() {
        return data_update_time;
    }
}
