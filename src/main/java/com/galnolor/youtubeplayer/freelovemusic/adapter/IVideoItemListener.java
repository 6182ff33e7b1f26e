package com.galnolor.youtubeplayer.freelovemusic.adapter;

import com.galnolor.youtubeplayer.freelovemusic.module.MusicBean;

/**
 * Row callbacks for song lists: a tap on the row, on the love (or download) button with its new
 * state, and on the more button.
 */
public interface IVideoItemListener {
    /**
     * The callback receives the tapped row's bean, not its position.
     */
    void onItemClick(MusicBean bean);

    void onLovedClick(boolean isLoveItem, MusicBean bean);

    void onMoreItemClick(MusicBean bean);
}
