package com.galnolor.youtubeplayer.freelovemusic.database.local.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * One search history entry. The query text is the key, so the same query is stored once.
 */
@Entity
public class SearchRecord {
    @Id
    private String query;
    @Generated(hash = 719814828)
    public SearchRecord(String query) {
        this.query = query;
    }
    @Generated(hash = 839789598)
    public SearchRecord() {
    }
    public String getQuery() {
        return this.query;
    }
    public void setQuery(String query) {
        this.query = query;
    }
}
