/*
 * Stand-in for the NewPipe extractor's org.schabi.newpipe.extractor.NewPipe, which no registry
 * here serves. A small replacement: init keeps the downloader and the localization it is given;
 * it extracts nothing.
 */
package org.schabi.newpipe.extractor;

import org.schabi.newpipe.extractor.utils.Localization;

public class NewPipe {
    private static volatile Downloader sDownloader;
    private static volatile Localization sLocalization;

    private NewPipe() {
    }

    public static void init(Downloader downloader, Localization localization) {
        sDownloader = downloader;
        sLocalization = localization;
    }

    /**
     * Null until init has run.
     */
    public static Downloader getDownloader() {
        return sDownloader;
    }

    /**
     * Null until init has run.
     */
    public static Localization getLocalization() {
        return sLocalization;
    }
}
