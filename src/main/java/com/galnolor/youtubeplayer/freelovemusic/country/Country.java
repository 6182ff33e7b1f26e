package com.galnolor.youtubeplayer.freelovemusic.country;

/**
 * A country offered by the country picker; the picker listeners pass it on.
 */
public class Country {
}
