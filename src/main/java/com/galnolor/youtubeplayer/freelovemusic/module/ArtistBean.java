/*
 * Holds one chart artist as six text fields and makes it Parcelable. writeToParcel writes the
 * fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in
 * that same order. TopChartsUtil fills an artist through the empty constructor and the setters.
 */
package com.galnolor.youtubeplayer.freelovemusic.module;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A chart artist; id is the artist's YouTube channel id. Parcelable so it can travel in an
 * Intent.
 */
public class ArtistBean implements Parcelable {
    private String title;
    private String id;
    private String thumbnail;
    private String viewCount;
    /**
     * Chart positions kept as text. For example, currentPosition 1 gives "1". The value is null
     * when the entry had no chart metadata.
     */
    private String currentRanks;
    private String previousRanks;

    public ArtistBean() {
    }

    /**
     * The read order must match writeToParcel exactly: title, id, thumbnail, viewCount,
     * currentRanks, previousRanks. A field added to one method but not the other shifts every
     * later field into the wrong slot.
     */
    protected ArtistBean(Parcel in) {
        title = in.readString();
        id = in.readString();
        thumbnail = in.readString();
        viewCount = in.readString();
        currentRanks = in.readString();
        previousRanks = in.readString();
    }

    /**
     * Android looks up this public static field by name to rebuild artists from a parcel. newArray
     * serves typed array reads.
     */
    public static final Creator<ArtistBean> CREATOR = new Creator<ArtistBean>() {
        @Override
        public ArtistBean createFromParcel(Parcel in) {
            return new ArtistBean(in);
        }

        @Override
        public ArtistBean[] newArray(int size) {
            return new ArtistBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(id);
        dest.writeString(thumbnail);
        dest.writeString(viewCount);
        dest.writeString(currentRanks);
        dest.writeString(previousRanks);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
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
