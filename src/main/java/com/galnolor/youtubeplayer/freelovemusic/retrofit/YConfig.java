/*
 * Builds the query-parameter map for a channel playlist listing request, meant to be handed to
 * YService.listChannelPlaylist as its @QueryMap. Each call makes a new map, asks KeyUtil for a
 * key, fixes the requested parts and the response fields, and caps results at 50 per page.
 */
package com.galnolor.youtubeplayer.freelovemusic.retrofit;

import android.text.TextUtils;

import com.galnolor.youtubeplayer.freelovemusic.app.AppContext;
import com.galnolor.youtubeplayer.freelovemusic.net.KeyUtil;

import java.util.HashMap;
import java.util.Map;

public class YConfig {

    public static String NO_MORE_PAGE = "no page";

    /**
     * Returns a new mutable map on every call; callers may add to it without affecting later
     * calls.
     */
    public static Map<String, String> getChannelPlaylistOptionMap(String channelId, String nexPageToken) {
        Map<String, String> map = new HashMap<>();
        map.put(QUERY_KEY, KeyUtil.getRandomKey(AppContext.getAppContext()));
        map.put(QUERY_PART, "snippet,contentDetails");
        map.put(QUERY_CHANNEL_ID, channelId);
        // The fields filter limits the response to the page token and each item's id, title,
        // medium thumbnail URL and channel title, which are the values
        // YUtils.convertToHomePlaylist reads.
        map.put(QUERY_FIELDS, "nextPageToken,items(id,snippet(title,thumbnails(medium(url)),channelTitle))");
        map.put(QUERY_MAX_RESULT, QUERY_MAX);
        // The page token is left out when it is null or empty, so the request asks for the first
        // page; a non-empty token asks for the page after it.
        if (!TextUtils.isEmpty(nexPageToken)) {
            map.put(QUERY_PAGE_TOKEN, nexPageToken);
        }

        return map;
    }

    private static String QUERY_KEY = "key";
    private static String QUERY_PART = "part";
    private static String QUERY_CHANNEL_ID = "channelId";
    private static String QUERY_FIELDS = "fields";
    private static String QUERY_MAX_RESULT = "maxResults";
    private static String QUERY_PAGE_TOKEN = "pageToken";

    /**
     * Kept as a string because the map holds only strings; the value "50" goes out as
     * maxResults=50.
     */
    private static String QUERY_MAX = "50";

}
