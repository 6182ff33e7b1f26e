/*
 * Message object that says whether all items changed or only the item at one position.
 */
package com.galnolor.youtubeplayer.freelovemusic.bus;

public class DataChange {
    int mPosition ;

    public DataChange(boolean all, int position) {
        mChangeAll = all;
        mPosition = position;
    }

    boolean mChangeAll = false;
}
