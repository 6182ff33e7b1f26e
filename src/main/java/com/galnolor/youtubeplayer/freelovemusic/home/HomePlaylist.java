package com.galnolor.youtubeplayer.freelovemusic.home;

/**
 * A YouTube playlist shown as a card: its id, and as a HomeChannel (which SearchPlaylistHolder
 * binds) its title, cover address and the channel that owns it.
 */
public class HomePlaylist extends HomeChannel {
    /**
     * Null until set; the inherited fields describe the playlist itself.
     */
    private String playlistId;

    public String getPlaylistId() {
        return playlistId;
    }

    public void setPlaylistId(String playlistId) {
        this.playlistId = playlistId;
    }
}
