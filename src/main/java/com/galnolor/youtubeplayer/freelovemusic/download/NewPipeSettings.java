package com.galnolor.youtubeplayer.freelovemusic.download;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Where downloads are saved: the app's own music folder on external storage, or a "download"
 * folder in its private files when there is no external storage.
 */
public class NewPipeSettings {
    private NewPipeSettings() {
    }

    /**
     * Creates the download folder, so it exists before the first download.
     */
    public static void initSettings(Context context) {
        getDownloadFolder(context);
    }

    /**
     * The download folder, created when missing.
     */
    public static File getDownloadFolder(Context context) {
        File folder = context.getExternalFilesDir(Environment.DIRECTORY_MUSIC);
        if (folder == null) {
            folder = new File(context.getFilesDir(), "download");
        }
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder;
    }
}
