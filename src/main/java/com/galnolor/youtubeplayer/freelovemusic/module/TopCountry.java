package com.galnolor.youtubeplayer.freelovemusic.module;

import java.util.List;

/**
 * The charts of one country, kept in DataModule and cached as JSON; field names are the JSON
 * keys and the chart types that NewTopListActivity takes.
 */
public class TopCountry {
    /**
     * All four lists are null on a new TopCountry. TopChartsUtil sets each to an empty list before
     * parsing.
     */
    private List<MusicBean> top_songs_list;
    private List<MusicBean> top_mv_list;
    private List<MusicBean> trending_mv_list;
    /**
     * Renaming a field changes both the cached JSON key and the chart type string callers use.
     */
    private List<ArtistBean> artist_list;

    public List<MusicBean> getTop_songs_list() {
        return top_songs_list;
    }

    public void setTop_songs_list(List<MusicBean> top_songs_list) {
        this.top_songs_list = top_songs_list;
    }

    public List<MusicBean> getTop_mv_list() {
        return top_mv_list;
    }

    public void setTop_mv_list(List<MusicBean> top_mv_list) {
        this.top_mv_list = top_mv_list;
    }

    public List<MusicBean> getTrending_mv_list() {
        return trending_mv_list;
    }

    public void setTrending_mv_list(List<MusicBean> trending_mv_list) {
        this.trending_mv_list = trending_mv_list;
    }

    public List<ArtistBean> getArtist_list() {
        return artist_list;
    }

    public void setArtist_list(List<ArtistBean> artist_list) {
        this.artist_list = artist_list;
    }
}
