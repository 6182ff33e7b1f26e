/*
 * Callback interface whose one method hands a list of ArtistBean to the implementer.
 */
package com.galnolor.youtubeplayer.freelovemusic.adapter.listener;

import com.galnolor.youtubeplayer.freelovemusic.module.ArtistBean;

import java.util.List;

public interface DataListener {
    void success(List<ArtistBean> data);
}
