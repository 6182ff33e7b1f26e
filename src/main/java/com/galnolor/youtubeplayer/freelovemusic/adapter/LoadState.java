package com.galnolor.youtubeplayer.freelovemusic.adapter;

/**
 * State of a list's load-more footer: a page is loading, the last request failed, or there is
 * nothing more to load.
 */
public enum LoadState {
    LOADING,
    FAILED,
    NO_RESULT
}
