/*
 * Generic callback for list rows: item clicks, more-option clicks, favorite clicks with a boolean
 * status, and load-state clicks.
 */
package com.galnolor.youtubeplayer.freelovemusic.adapter.listener;

import com.galnolor.youtubeplayer.freelovemusic.adapter.LoadState;

public interface ItemListener<T> {
    void onItemClick(T item);

    void onMoreItemClick(T item);

    void onFavoriteClick(boolean status, T item);

    void onLoadingClick(LoadState loadState);
}
