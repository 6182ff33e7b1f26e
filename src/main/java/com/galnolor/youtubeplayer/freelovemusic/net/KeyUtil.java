package com.galnolor.youtubeplayer.freelovemusic.net;

import android.content.Context;

import com.galnolor.youtubeplayer.freelovemusic.R;

import java.util.Random;

public class KeyUtil {
    /**
     * One of the YouTube Data API keys listed in R.array.youtube_data_api_keys, picked at random
     * on each call so requests spread over the keys.
     */
    public static String getRandomKey(Context context) {
        String[] keys = context.getResources().getStringArray(R.array.youtube_data_api_keys);
        // An empty array throws here, since nextInt needs a positive bound.
        return keys[new Random().nextInt(keys.length)];
    }
}
