/*
 * Stand-in for the NewPipe extractor's org.schabi.newpipe.extractor.utils.Localization, which no
 * registry here serves. A small replacement: a country and a language, kept as given.
 */
package org.schabi.newpipe.extractor.utils;

public class Localization {
    private final String country;
    private final String language;

    public Localization(String country, String language) {
        this.country = country;
        this.language = language;
    }
}
