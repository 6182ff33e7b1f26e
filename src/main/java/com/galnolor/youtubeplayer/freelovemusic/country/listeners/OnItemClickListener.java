/*
 * Single-method callback that hands a clicked Country to whoever implements it.
 */
package com.galnolor.youtubeplayer.freelovemusic.country.listeners;

import com.galnolor.youtubeplayer.freelovemusic.country.Country;

public interface OnItemClickListener {
    void onItemClicked(Country country);
}
