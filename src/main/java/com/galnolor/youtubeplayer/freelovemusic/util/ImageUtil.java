package com.galnolor.youtubeplayer.freelovemusic.util;

import android.content.Context;
import android.widget.ImageView;

import com.galnolor.youtubeplayer.freelovemusic.app.GlideApp;
import com.google.firebase.storage.StorageReference;

public class ImageUtil {
    /**
     * Loads an image address into the view through Glide.
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        // Glide ties the request to the lifecycle of context, so it stops when that screen goes
        // away.
        GlideApp.with(context).load(url).into(imageView);
    }

    /**
     * Loads the file that a Firebase Storage reference stands for into the view.
     */
    public static void loadImage(Context context, StorageReference reference, ImageView imageView) {
        GlideApp.with(context).load(reference.getLocalFile()).into(imageView);
    }
}
