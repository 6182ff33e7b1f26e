package com.galnolor.youtubeplayer.freelovemusic.home;

/**
 * A YouTube playlist shown as a card: its id, title, cover address and the channel that owns it.
 */
public class HomePlaylist {
    private String playlistId;
    private String title;
    private String thumbnail;
    private String channelTitle;

    public String getPlaylistId() {
        return playlistId;
    }

    public void setPlaylistId(String playlistId) {
        this.playlistId = playlistId;
    }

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
