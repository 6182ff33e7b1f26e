/*
 * Plain holder for one channel row: three texts, each set and read without checks, and null until
 * set. HomePlaylist extends it with a playlist id.
 */
package com.galnolor.youtubeplayer.freelovemusic.home;

/**
 * A YouTube channel row: its title, cover address and channel name.
 */
public class HomeChannel {
    private String title;
    private String thumbnail;
    private String channelTitle;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getChannelTitle() {
        return channelTitle;
    }

    public void setChannelTitle(String channelTitle) {
        this.channelTitle = channelTitle;
    }
}
