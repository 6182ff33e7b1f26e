package com.galnolor.youtubeplayer.freelovemusic.player;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.webkit.WebView;

import com.galnolor.youtubeplayer.freelovemusic.database.local.DBHelper;
import com.galnolor.youtubeplayer.freelovemusic.module.MusicBean;

/**
 * Plays songs in YouTube's embedded web player, held in a WebView that the service owns. Each
 * start with a song records it in History and loads its embed address.
 */
public class YTService extends Service {
    private static final String EXTRA_MUSIC = "extra_music";
    private static final String EMBED_URL = "https://www.youtube.com/embed/";

    private WebView mWebView;

    public static void start(Context context, MusicBean music) {
        Intent intent = new Intent(context, YTService.class);
        // MusicBean is Parcelable, so it travels as an extra.
        intent.putExtra(EXTRA_MUSIC, music);
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mWebView = new WebView(this);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Lets the embed's autoplay start without a tap.
        mWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A restart by the system comes with a null intent; there is nothing to play then.
        if (intent != null) {
            MusicBean music = intent.getParcelableExtra(EXTRA_MUSIC);
            if (music != null) {
                play(music);
            }
        }
        // The system will not recreate the service after killing it; only a new start brings it
        // back.
        return START_NOT_STICKY;
    }

    private void play(MusicBean music) {
        // Recorded on every start with a song, before the page loads.
        DBHelper.saveToHistory(music);
        // The one WebView loads the new page, which replaces the song that was playing.
        mWebView.loadUrl(EMBED_URL + music.getVideoId() + "?autoplay=1");
    }

    @Override
    public void onDestroy() {
        if (mWebView != null) {
            mWebView.destroy();
            // Nulled so getWebView returns null after destroy.
            mWebView = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    WebView getWebView() {
        return mWebView;
    }
}
