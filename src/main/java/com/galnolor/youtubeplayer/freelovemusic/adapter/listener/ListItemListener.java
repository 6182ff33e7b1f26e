/*
 * Single-method callback that reports a click on one ArtistBean.
 */
package com.galnolor.youtubeplayer.freelovemusic.adapter.listener;

import com.galnolor.youtubeplayer.freelovemusic.module.ArtistBean;

public interface ListItemListener {
    void onClick(ArtistBean artistBean);
}
