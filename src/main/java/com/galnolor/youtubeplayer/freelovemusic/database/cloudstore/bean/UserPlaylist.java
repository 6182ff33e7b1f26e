/*
 * Plain data holder for a playlist: name, thumbnail string, creation Date and type string, each
 * read and written through a getter and setter with no validation, stored by reference as given.
 */
package com.galnolor.youtubeplayer.freelovemusic.database.cloudstore.bean;

import java.util.Date;

public class UserPlaylist {
    /**
     * Leaves every field null, so values must be filled in later through the setters.
     */
    public UserPlaylist() {
    }

    /**
     * Stores the four values exactly as passed, including nulls.
     */
    public UserPlaylist(String name, String thumbnail, Date createDate, String type) {
        this.mPlaylistName = name;
        this.mThumbnail = thumbnail;
        this.mCreateDate = createDate;
        this.mType = type;
    }

    public String getPlaylistName() {
        return mPlaylistName;
    }

    public void setPlaylistName(String playlistName) {
        this.mPlaylistName = playlistName;
    }

    public String getThumbnail() {
        return mThumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.mThumbnail = thumbnail;
    }

    public Date getCreateDate() {
        return mCreateDate;
    }

    public void setCreateDate(Date createDate) {
        this.mCreateDate = createDate;
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        this.mType = type;
    }

    private String mPlaylistName;
    private String mThumbnail;
    private Date mCreateDate;
    private String mType;

}
