package com.galnolor.youtubeplayer.freelovemusic.module;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A mood playlist document from Firestore; field names are the document's keys. count is the
 * text shown for the number of songs, update_date epoch milliseconds used for ordering, songs
 * the playlist's songs. Parcelable so it can travel in an Intent.
 */
public class PlaylistBean implements Parcelable {
    private String title;
    private String thumbnail;
    private String description;
    /**
     * Display text kept apart from songs, so it need not equal the list's size.
     */
    private String count;
    /**
     * 0 when the document has no update_date.
     */
    private long update_date;
    /**
     * Parceling the bean parcels every song with it.
     */
    private List<MusicBean> songs;

    /**
     * Needed by Firestore to build the bean from a document.
     */
    public PlaylistBean() {
    }

    /**
     * Same order as writeToParcel, including the long between the strings and the list.
     */
    protected PlaylistBean(Parcel in) {
        title = in.readString();
        thumbnail = in.readString();
        description = in.readString();
        count = in.readString();
        update_date = in.readLong();
        // A null songs list written by writeTypedList comes back as null, not empty.
        songs = in.createTypedArrayList(MusicBean.CREATOR);
    }

    public static final Creator<PlaylistBean> CREATOR = new Creator<PlaylistBean>() {
        @Override
        public PlaylistBean createFromParcel(Parcel in) {
            return new PlaylistBean(in);
        }

        @Override
        public PlaylistBean[] newArray(int size) {
            return new PlaylistBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(thumbnail);
        dest.writeString(description);
        dest.writeString(count);
        dest.writeLong(update_date);
        dest.writeTypedList(songs);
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public long getUpdate_date() {
        return update_date;
    }

    public void setUpdate_date(long update_date) {
        this.update_date = update_date;
    }

    public List<MusicBean> getSongs() {
        return songs;
    }

    public void setSongs(List<MusicBean> songs) {
        this.songs = songs;
    }
}
