/*
 * The nested classes mirror the JSON nesting, so Gson can fill them by field name. The answer
 * holds a page token and a list of playlists. Each playlist has an id and a snippet, the snippet
 * holds a title, thumbnails and channel title, and the thumbnails lead down to the medium image
 * url. There are only getters, since values come from parsing.
 */
package com.galnolor.youtubeplayer.freelovemusic.module;

import java.util.List;

/**
 * Answer of the YouTube Data API playlists list, limited to the fields YConfig asks for:
 * nextPageToken and items(id, snippet(title, thumbnails(medium(url)), channelTitle)). Filled by
 * Gson.
 */
public class ChannelPlaylistModule {
    /**
     * Stays null when the answer has no later page.
     */
    private String nextPageToken;
    private List<ChannelPlaylist> items;

    public String getNextPageToken() {
        return nextPageToken;
    }

    public List<ChannelPlaylist> getItems() {
        return items;
    }

    public static class ChannelPlaylist {
        private String id;
        /**
         * Any part missing from the JSON stays null, so a chain such as
         * getSnippet().getThumbnails().getMedium().getUrl() can fail at any step.
         */
        private Snippet snippet;

        public String getId() {
            return id;
        }

        public Snippet getSnippet() {
            return snippet;
        }
    }

    public static class Snippet {
        private String title;
        private Thumbnail thumbnails;
        private String channelTitle;

        public String getTitle() {
            return title;
        }

        public Thumbnail getThumbnails() {
            return thumbnails;
        }

        public String getChannelTitle() {
            return channelTitle;
        }
    }

    public static class Thumbnail {
        private Medium medium;

        public Medium getMedium() {
            return medium;
        }
    }

    public static class Medium {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
