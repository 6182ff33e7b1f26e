/*
 * Stand-in for the NewPipe extractor's org.schabi.newpipe.extractor.stream.StreamInfo, which no
 * registry here serves. A small replacement that cannot extract anything: the "audio address" it
 * hands back is the video's own address, unchanged.
 */
package org.schabi.newpipe.extractor.stream;

public class StreamInfo {
    private final String url;

    private StreamInfo(String url) {
        this.url = url;
    }

    /**
     * Looks nothing up; the info only remembers the address.
     */
    public static StreamInfo getInfo(String url) {
        // Fetches nothing, unlike the extractor's getInfo, which downloads the page.
        return new StreamInfo(url);
    }

    /**
     * The address given to getInfo, unchanged.
     */
    public String getAudioUrl() {
        return url;
    }
}
