/*
 * Retrofit interface for one GET call whose relative path and query string are filled in per
 * request; the result arrives as an RxJava Observable of the parsed playlist response.
 */
package com.galnolor.youtubeplayer.freelovemusic.retrofit;

import com.galnolor.youtubeplayer.freelovemusic.module.ChannelPlaylistModule;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface YService {

    /**
     * The type argument becomes the whole relative path under the base URL, and each map entry,
     * for example those from YConfig.getChannelPlaylistOptionMap, becomes one query parameter.
     */
    @GET("{type}")
    Observable<ChannelPlaylistModule> listChannelPlaylist(
            @Path("type") String type,
            @QueryMap Map<String, String> options);
}
