/*
 * Converts a channel playlist API response into a list of HomePlaylist objects, copying the id,
 * title, medium thumbnail URL and channel title of each item and skipping any null value along the
 * way. It also holds a static table of magnitude suffixes that is filled once when the class
 * loads.
 */
package com.galnolor.youtubeplayer.freelovemusic.retrofit;

import com.galnolor.youtubeplayer.freelovemusic.home.HomePlaylist;
import com.galnolor.youtubeplayer.freelovemusic.module.ChannelPlaylistModule;

import java.util.ArrayList;
import java.util.List;
import java.util.NavigableMap;
import java.util.TreeMap;

public class YUtils {
    /**
     * Thresholds 10^3 through 10^18 mapped to "k", "M", "G", "T", "P", "E"; the largest key,
     * 10^18, still fits in a long, whose maximum is about 9.22 * 10^18. The TreeMap keeps the keys
     * in ascending order.
     */
    private static final NavigableMap<Long, String> suffixes = new TreeMap<>();
    static {
        suffixes.put(1_000L, "k");
        suffixes.put(1_000_000L, "M");
        suffixes.put(1_000_000_000L, "G");
        suffixes.put(1_000_000_000_000L, "T");
        suffixes.put(1_000_000_000_000_000L, "P");
        suffixes.put(1_000_000_000_000_000_000L, "E");
    }


    /**
     * A null response yields an empty list rather than null, so callers can iterate the result
     * directly.
     */
    public static List<HomePlaylist> convertToHomePlaylist(ChannelPlaylistModule playlistModule) {

        List<HomePlaylist> homePlaylists = new ArrayList<>();

        if (playlistModule != null) {
            List<ChannelPlaylistModule.ChannelPlaylist> cps = playlistModule.getItems();
            for (ChannelPlaylistModule.ChannelPlaylist cp : cps) {
                HomePlaylist homePlaylist = new HomePlaylist();
                String id = cp.getId();
                // A null field is simply not copied, so the matching HomePlaylist property keeps
                // whatever value its constructor gives it.
                if (id != null) {
                    homePlaylist.setPlaylistId(id);
                }

                ChannelPlaylistModule.Snippet snippet = cp.getSnippet();
                // Items are added only inside this block, so an item whose snippet is null is
                // dropped entirely, even when it has an id.
                if (snippet != null) {
                    String title = snippet.getTitle();
                    if (title != null) {
                        homePlaylist.setTitle(title);
                    }

                    ChannelPlaylistModule.Thumbnail thumbnail = snippet.getThumbnails();
                    if (thumbnail != null) {
                        ChannelPlaylistModule.Medium medium = thumbnail.getMedium();
                        if (medium != null) {
                            String poster = medium.getUrl();
                            if (poster != null) {
                                homePlaylist.setThumbnail(poster);
                            }
                        }
                    }

                    String channelTitle = snippet.getChannelTitle();
                    if (channelTitle != null) {
                        homePlaylist.setChannelTitle(channelTitle);
                    }

                    homePlaylists.add(homePlaylist);
                }
            }
        }

        return homePlaylists;
    }

}
