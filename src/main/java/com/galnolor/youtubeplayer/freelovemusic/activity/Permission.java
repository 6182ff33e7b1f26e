/*
 * Reports whether the app may draw over other apps. On API 23 and later it asks
 * Settings.canDrawOverlays; on older versions it always returns true.
 */
package com.galnolor.youtubeplayer.freelovemusic.activity;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class Permission {

    public static boolean checkPermission(Context context){
        if (Build.VERSION.SDK_INT >= 23) {
            return Settings.canDrawOverlays(context);
        }
        return true;
    }

}
