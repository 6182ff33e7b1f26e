/*
 * Stand-in for the NewPipe extractor's downloader interface (org.schabi.newpipe.extractor),
 * which no registry here serves. A small replacement: what the extractor asks of the app's
 * downloader (com.galnolor...download.Downloader implements it).
 */
package org.schabi.newpipe.extractor;

import java.io.IOException;

public interface Downloader {
    /**
     * Fetches the address and returns its body as text.
     */
    String download(String siteUrl) throws IOException;
}
