/*
 * Returns the app's typed request manager for a context by casting the result of Glide.with to
 * GlideRequests.
 */
package com.galnolor.youtubeplayer.freelovemusic.app;

import android.content.Context;

import com.bumptech.glide.Glide;

public final class GlideApp {

    public static GlideRequests with(Context context) {
        return (GlideRequests) Glide.with(context);
    }

}
