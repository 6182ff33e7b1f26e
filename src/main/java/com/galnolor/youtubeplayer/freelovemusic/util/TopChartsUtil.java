package com.galnolor.youtubeplayer.freelovemusic.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.galnolor.youtubeplayer.freelovemusic.adapter.listener.DataListener;
import com.galnolor.youtubeplayer.freelovemusic.data.DataModule;
import com.galnolor.youtubeplayer.freelovemusic.module.ArtistBean;
import com.galnolor.youtubeplayer.freelovemusic.module.MusicBean;
import com.galnolor.youtubeplayer.freelovemusic.module.TopCountry;
import com.galnolor.youtubeplayer.freelovemusic.sp.SuperSp;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Reads the charts service's browse answer into a TopCountry.
 * <p>
 * The answer is walked generically: wherever an object holds one of these arrays, its entries
 * join a list, whatever wraps them (in the service's answer they sit in
 * contents.sectionListRenderer.contents[].musicAnalyticsSectionRenderer.content):
 * <pre>
 * "trackViews":  [ENTRY, ...]                       -> top_songs_list
 * "videoViews":  [ENTRY, ...] beside "listType"     -> trending_mv_list when listType contains
 *                                                      "TRENDING", else top_mv_list
 * "artistViews": [ARTIST, ...]                      -> artist_list
 *
 * ENTRY  = { "id": "videoId", "name": "title", "artists": [{"name": "channel"}, ...],
 *            "viewCount": "1234567", "videoDuration": 215,
 *            "thumbnail": {"thumbnails": [{"url": "..."}, ...]},
 *            "chartEntryMetadata": {"currentPosition": 1, "previousPosition": 3} }
 * ARTIST = { "id": "channelId", "name": "artist", "viewCount": "1234567",
 *            "thumbnail": {"thumbnails": [{"url": "..."}, ...]},
 *            "chartEntryMetadata": {"currentPosition": 1, "previousPosition": 3} }
 * </pre>
 * Every field is optional. Artists' names are joined with ", " as the channel title; the last
 * thumbnail (the largest) is kept; a numeric viewCount is shortened (1234567 gives "1.2M" as
 * Utils formats it); videoDuration is in seconds (215 gives "3:35"); positions become the ranks.
 */
public class TopChartsUtil {

    /**
     * When the answer holds at least one top song, the chart goes into DataModule, is cached as
     * TopCountry JSON for the app's country, and the listener gets the artists on the main
     * thread. Otherwise nothing is stored and the listener is not called.
     */
    public static void parseTopChartsData(String response, String countryCode, Context context, final DataListener listener) {
        // Every list starts empty, so the walk can append without null checks and the cached JSON
        // always has all four keys.
        final TopCountry topCountry = new TopCountry();
        topCountry.setTop_songs_list(new ArrayList<MusicBean>());
        topCountry.setTop_mv_list(new ArrayList<MusicBean>());
        topCountry.setTrending_mv_list(new ArrayList<MusicBean>());
        topCountry.setArtist_list(new ArrayList<ArtistBean>());
        // A parse error is only logged. Entries gathered before it are kept and may still be
        // stored below.
        try {
            walk(new JsonParser().parse(response), topCountry);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // No top songs means an unusable answer, and the chart already in DataModule stays.
        if (topCountry.getTop_songs_list().isEmpty()) {
            return;
        }
        // The chart in memory is replaced even when the country check below skips the cache.
        DataModule.setTopCountry(topCountry);
        // The country may have changed while the request ran; then the answer is not cached
        // under the new one.
        if (CountryUtil.getCountryCode(SuperSp.getCountryCode()).equals(countryCode)) {
            // With no HTML escaping, characters like & and ' in titles are stored as they are.
            SuperSp.saveTopCache(new GsonBuilder().disableHtmlEscaping().create().toJson(topCountry));
            // Saves the raw country setting, not the mapped chart code.
            SuperSp.saveCacheCode(SuperSp.getCountryCode());
        }
        if (listener == null) {
            return;
        }
        // Either way the listener runs on the main thread. From another thread it runs after this
        // method returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.success(topCountry.getArtist_list());
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.success(topCountry.getArtist_list());
                }
            });
        }
    }

    /**
     * Entries are appended in the order they appear in the answer. Ranks come from their metadata,
     * not their place in a list.
     */
    private static void walk(JsonElement element, TopCountry topCountry) {
        if (element.isJsonArray()) {
            for (JsonElement child : element.getAsJsonArray()) {
                walk(child, topCountry);
            }
            return;
        }
        if (!element.isJsonObject()) {
            return;
        }
        JsonObject object = element.getAsJsonObject();
        for (Map.Entry<String, JsonElement> field : object.entrySet()) {
            String key = field.getKey();
            JsonElement value = field.getValue();
            // A matched array's entries are read but not walked, so keys nested inside entries are
            // not searched.
            if (value.isJsonArray() && "trackViews".equals(key)) {
                addSongs(value.getAsJsonArray(), topCountry.getTop_songs_list());
            } else if (value.isJsonArray() && "videoViews".equals(key)) {
                String listType = string(object, "listType");
                // A missing listType sends the videos to top_mv_list.
                boolean trending = listType != null && listType.toUpperCase().contains("TRENDING");
                addSongs(value.getAsJsonArray(), trending ? topCountry.getTrending_mv_list() : topCountry.getTop_mv_list());
            } else if (value.isJsonArray() && "artistViews".equals(key)) {
                for (JsonElement item : value.getAsJsonArray()) {
                    if (item.isJsonObject()) {
                        topCountry.getArtist_list().add(toArtist(item.getAsJsonObject()));
                    }
                }
            } else {
                // Objects and arrays under other keys are searched in turn. Plain values stop at
                // the check above.
                walk(value, topCountry);
            }
        }
    }

    private static void addSongs(JsonArray items, List<MusicBean> list) {
        for (JsonElement item : items) {
            if (item.isJsonObject()) {
                list.add(toMusic(item.getAsJsonObject()));
            }
        }
    }

    private static MusicBean toMusic(JsonObject entry) {
        MusicBean music = new MusicBean();
        music.setVideoId(string(entry, "id"));
        music.setTitle(string(entry, "name"));
        if (entry.has("artists") && entry.get("artists").isJsonArray()) {
            StringBuilder channel = new StringBuilder();
            for (JsonElement artist : entry.getAsJsonArray("artists")) {
                // Entries without a name are skipped, so [{"name":"A"},{},{"name":"B"}] gives "A,
                // B". No names give "", and no artists array leaves null.
                String name = artist.isJsonObject() ? string(artist.getAsJsonObject(), "name") : null;
                if (name != null) {
                    channel.append(channel.length() > 0 ? ", " : "").append(name);
                }
            }
            music.setChannelTitle(channel.toString());
        }
        music.setThumbnails(thumbnail(entry));
        music.setViewCount(viewCount(entry));
        String seconds = string(entry, "videoDuration");
        // Only whole numbers count: 215 gives "3:35", and minutes are not capped, so 3725 gives
        // "62:05". A value of 215.5 leaves duration null.
        if (seconds != null && seconds.matches("\\d+")) {
            // Digits past long range throw, which ends the walk in parseTopChartsData's catch.
            long s = Long.parseLong(seconds);
            music.setDuration(String.format(Locale.US, "%d:%02d", s / 60, s % 60));
        }
        music.setCurrentRanks(position(entry, "currentPosition"));
        music.setPreviousRanks(position(entry, "previousPosition"));
        return music;
    }

    private static ArtistBean toArtist(JsonObject entry) {
        ArtistBean artist = new ArtistBean();
        artist.setId(string(entry, "id"));
        artist.setTitle(string(entry, "name"));
        artist.setThumbnail(thumbnail(entry));
        artist.setViewCount(viewCount(entry));
        artist.setCurrentRanks(position(entry, "currentPosition"));
        artist.setPreviousRanks(position(entry, "previousPosition"));
        return artist;
    }

    /**
     * The text of a string or number field, or null when it is missing or not a plain value.
     */
    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        // A number yields its text, so 1 gives "1". JSON null is not a primitive, so it gives
        // null.
        return value != null && value.isJsonPrimitive() ? value.getAsString() : null;
    }

    private static String thumbnail(JsonObject entry) {
        String url = null;
        JsonElement thumbnail = entry.get("thumbnail");
        if (thumbnail != null && thumbnail.isJsonObject()
                && thumbnail.getAsJsonObject().has("thumbnails") && thumbnail.getAsJsonObject().get("thumbnails").isJsonArray()) {
            for (JsonElement item : thumbnail.getAsJsonObject().getAsJsonArray("thumbnails")) {
                // The last entry with a url wins. A later entry without a url keeps the earlier
                // address.
                if (item.isJsonObject() && string(item.getAsJsonObject(), "url") != null) {
                    url = string(item.getAsJsonObject(), "url");
                }
            }
        }
        return url;
    }

    private static String viewCount(JsonObject entry) {
        String views = string(entry, "viewCount");
        // A digit string past long range throws here too. Anything else, such as text already
        // formatted, passes through unchanged.
        if (views != null && views.matches("\\d+")) {
            return Utils.getVideoViewsFormat(Long.parseLong(views));
        }
        return views;
    }

    private static String position(JsonObject entry, String key) {
        JsonElement metadata = entry.get("chartEntryMetadata");
        // Missing or non-object metadata leaves both ranks null.
        return metadata != null && metadata.isJsonObject() ? string(metadata.getAsJsonObject(), key) : null;
    }
}
