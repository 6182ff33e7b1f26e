package com.galnolor.youtubeplayer.freelovemusic.util;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Maps a country code to the code the charts service uses for it.
 */
public class CountryUtil {
    /**
     * Lower-case ISO 3166 codes of the countries the charts cover.
     */
    private static final Set<String> CHART_COUNTRIES = new HashSet<>(Arrays.asList(
            "ar", "au", "at", "be", "bo", "br", "ca", "cl", "co", "cr", "cz", "dk", "do", "ec",
            "eg", "sv", "ee", "fi", "fr", "de", "gt", "hn", "hu", "is", "in", "id", "il", "it",
            "jp", "ke", "lu", "mx", "nl", "nz", "ni", "ng", "no", "pa", "py", "pe", "ph", "pl",
            "pt", "ro", "ru", "sa", "rs", "za", "kr", "es", "se", "ch", "tz", "tr", "ug", "ua",
            "ae", "gb", "us", "uy", "zw"));

    /**
     * Example: "US" or "us" gives "us"; a country without charts, or null, gives "global".
     */
    public static String getCountryCode(String country) {
        if (country == null) {
            return "global";
        }
        // Locale.ROOT keeps "IN" lower-casing to "in" under a Turkish locale, where it would lose
        // its dotted i. Trim lets " us " match.
        String code = country.trim().toLowerCase(Locale.ROOT);
        // Any code outside the set falls back to the global charts.
        return CHART_COUNTRIES.contains(code) ? code : "global";
    }
}
