/*
 * Single-method callback that hands a Country to whoever implements it.
 */
package com.galnolor.youtubeplayer.freelovemusic.country.listeners;

import com.galnolor.youtubeplayer.freelovemusic.country.Country;

public interface OnCountryPickerListener {
    void onSelectCountry(Country country);
}
