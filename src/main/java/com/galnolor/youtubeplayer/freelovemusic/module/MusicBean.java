/*
 * Carries one song through the app in three ways. It can be made empty and filled by setters, as
 * TopChartsUtil does. It can be rebuilt from a stored VideoCache row. It can be packed into a
 * Parcel for intents, as YTService.start does. The parcel write and read, and the VideoCache copy,
 * all handle the same eight fields, so a new field has to be added in all three places.
 */
package com.galnolor.youtubeplayer.freelovemusic.module;

import android.os.Parcel;
import android.os.Parcelable;

import com.galnolor.youtubeplayer.freelovemusic.database.local.bean.VideoCache;

/**
 * One song (a YouTube video). Every field is text as shown: duration like "3:45", viewCount
 * already in short form, ranks as integers in text, thumbnails an image address.
 */
public class MusicBean implements Parcelable {
    /**
     * The YouTube video id. YTService appends it to the embed address to play the song.
     */
    private String videoId;
    private String title;
    private String channelTitle;
    /**
     * Minutes and seconds as text. For example, 215 seconds gives "3:35" in TopChartsUtil; the
     * value stays null when the chart entry had no numeric duration.
     */
    private String duration;
    private String thumbnails;
    /**
     * Already shortened for display. For example, 1234567 views becomes the short form that Utils
     * produces, so it cannot be parsed back into a count.
     */
    private String viewCount;
    /**
     * Positions from chart metadata as text, or null when the entry had none.
     */
    private String currentRanks;
    private String previousRanks;

    public MusicBean() {
    }

    /**
     * Rebuilds the song that VideoCache(MusicBean) stored.
     */
    public MusicBean(VideoCache videoCache) {
        this.videoId = videoCache.getMVideoId();
        this.title = videoCache.getMTitle();
        this.channelTitle = videoCache.getMChannelTitle();
        this.duration = videoCache.getMDuration();
        this.thumbnails = videoCache.getMThumbnails();
        this.viewCount = videoCache.getMViewCount();
        this.currentRanks = videoCache.getMCurrentRanks();
        this.previousRanks = videoCache.getMPreviousRanks();
    }

    /**
     * Reads in the same order writeToParcel writes: videoId, title, channelTitle, duration,
     * thumbnails, viewCount, currentRanks, previousRanks.
     */
    protected MusicBean(Parcel in) {
        videoId = in.readString();
        title = in.readString();
        channelTitle = in.readString();
        duration = in.readString();
        thumbnails = in.readString();
        viewCount = in.readString();
        currentRanks = in.readString();
        previousRanks = in.readString();
    }

    /**
     * Used when getParcelableExtra rebuilds a song, and when PlaylistBean reads its songs with
     * createTypedArrayList.
     */
    public static final Creator<MusicBean> CREATOR = new Creator<MusicBean>() {
        @Override
        public MusicBean createFromParcel(Parcel in) {
            return new MusicBean(in);
        }

        @Override
        public MusicBean[] newArray(int size) {
            return new MusicBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(videoId);
        dest.writeString(title);
        dest.writeString(channelTitle);
        dest.writeString(duration);
        dest.writeString(thumbnails);
        dest.writeString(viewCount);
        dest.writeString(currentRanks);
        dest.writeString(previousRanks);
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getChannelTitle() {
        return channelTitle;
    }

    public void setChannelTitle(String channelTitle) {
        this.channelTitle = channelTitle;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getThumbnails() {
        return thumbnails;
    }

    public void setThumbnails(String thumbnails) {
        this.thumbnails = thumbnails;
    }

    public String getViewCount() {
        return viewCount;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }

    public String getCurrentRanks() {
        return currentRanks;
    }

    public void setCurrentRanks(String currentRanks) {
        this.currentRanks = currentRanks;
    }

    public String getPreviousRanks() {
        return previousRanks;
    }

    public void setPreviousRanks(String previousRanks) {
        this.previousRanks = previousRanks;
    }
}
