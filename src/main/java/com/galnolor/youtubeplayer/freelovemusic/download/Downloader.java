package com.galnolor.youtubeplayer.freelovemusic.download;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The extractor's downloader over OkHttp. Its client is also what downloads use to fetch files.
 */
public class Downloader implements org.schabi.newpipe.extractor.Downloader {
    private static final String USER_AGENT = "Mozilla/5.0 (Windows NT 10.0; Win64; x64; rv:68.0) Gecko/20100101 Firefox/68.0";

    private static Downloader instance;

    private final OkHttpClient client;

    private Downloader(OkHttpClient.Builder builder) {
        client = builder == null ? new OkHttpClient() : builder.build();
    }

    /**
     * Makes the app's downloader; a null builder gives a default OkHttp client. A later call
     * replaces the instance that getInstance returns.
     */
    public static synchronized Downloader init(OkHttpClient.Builder builder) {
        instance = new Downloader(builder);
        return instance;
    }

    /**
     * Null until init has run.
     */
    public static synchronized Downloader getInstance() {
        return instance;
    }

    public OkHttpClient getClient() {
        return client;
    }

    /**
     * Fetches the page at siteUrl and returns its text; an answer other than 2xx throws.
     */
    @Override
    public String download(String siteUrl) throws IOException {
        Request request = new Request.Builder()
                .url(siteUrl)
                .header("User-Agent", USER_AGENT)
                .build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + siteUrl);
            }
            ResponseBody body = response.body();
            return body == null ? "" : body.string();
        }
    }
}
