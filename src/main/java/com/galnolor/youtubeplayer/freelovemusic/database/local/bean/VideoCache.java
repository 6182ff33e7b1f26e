package com.galnolor.youtubeplayer.freelovemusic.database.local.bean;

import com.galnolor.youtubeplayer.freelovemusic.module.MusicBean;

import java.util.UUID;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * One song stored in one folder. The same video kept in two folders is two rows, so each row has
 * its own random id; mFolderId is the ID of the folder that holds it.
 */
@Entity
public class VideoCache {
    @Id
    private String id;
    private String mFolderId;
    private String mVideoId;
    private String mTitle;
    private String mChannelTitle;
    private String mDuration;
    private String mThumbnails;
    private String mViewCount;
    private String mCurrentRanks;
    private String mPreviousRanks;

    /**
     * Copies the song's fields; the folder id is left for the caller to set.
     */
    public VideoCache(MusicBean music) {
        this.id = UUID.randomUUID().toString();
        this.mVideoId = music.getVideoId();
        this.mTitle = music.getTitle();
        this.mChannelTitle = music.getChannelTitle();
        this.mDuration = music.getDuration();
        this.mThumbnails = music.getThumbnails();
        this.mViewCount = music.getViewCount();
        this.mCurrentRanks = music.getCurrentRanks();
        this.mPreviousRanks = music.getPreviousRanks();
    }

    @Generated(hash = 138393130)
    public VideoCache(String id, String mFolderId, String mVideoId, String mTitle,
            String mChannelTitle, String mDuration, String mThumbnails, String mViewCount,
            String mCurrentRanks, String mPreviousRanks) {
        this.id = id;
        this.mFolderId = mFolderId;
        this.mVideoId = mVideoId;
        this.mTitle = mTitle;
        this.mChannelTitle = mChannelTitle;
        this.mDuration = mDuration;
        this.mThumbnails = mThumbnails;
        this.mViewCount = mViewCount;
        this.mCurrentRanks = mCurrentRanks;
        this.mPreviousRanks = mPreviousRanks;
    }
    @Generated(hash = 2133934510)
    public VideoCache() {
    }
    public String getId() {
        return this.id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getMFolderId() {
        return this.mFolderId;
    }
    public void setMFolderId(String mFolderId) {
        this.mFolderId = mFolderId;
    }
    public String getMVideoId() {
        return this.mVideoId;
    }
    public void setMVideoId(String mVideoId) {
        this.mVideoId = mVideoId;
    }
    public String getMTitle() {
        return this.mTitle;
    }
    public void setMTitle(String mTitle) {
        this.mTitle = mTitle;
    }
    public String getMChannelTitle() {
        return this.mChannelTitle;
    }
    public void setMChannelTitle(String mChannelTitle) {
        this.mChannelTitle = mChannelTitle;
    }
    public String getMDuration() {
        return this.mDuration;
    }
    public void setMDuration(String mDuration) {
        this.mDuration = mDuration;
    }
    public String getMThumbnails() {
        return this.mThumbnails;
    }
    public void setMThumbnails(String mThumbnails) {
        this.mThumbnails = mThumbnails;
    }
    public String getMViewCount() {
        return this.mViewCount;
    }
    public void setMViewCount(String mViewCount) {
        this.mViewCount = mViewCount;
    }
    public String getMCurrentRanks() {
        return this.mCurrentRanks;
    }
    public void setMCurrentRanks(String mCurrentRanks) {
        this.mCurrentRanks = mCurrentRanks;
    }
    public String getMPreviousRanks() {
        return this.mPreviousRanks;
    }
    public void setMPreviousRanks(String mPreviousRanks) {
        this.mPreviousRanks = mPreviousRanks;
    }
}
