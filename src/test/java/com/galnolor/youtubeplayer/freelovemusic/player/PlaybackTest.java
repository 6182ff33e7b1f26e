/*
 * Saves two songs to the favourites folder, opens FolderActivity on that folder, lays out its list
 * and taps the second row. It checks that the tap queued the whole list with the tapped song
 * current and started YTService. It then feeds that start Intent to the service, runs the main
 * Looper, and checks the embed URL loaded into the WebView and the single history entry.
 */
package com.galnolor.youtubeplayer.freelovemusic.player;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnolor.youtubeplayer.freelovemusic.R;
import com.galnolor.youtubeplayer.freelovemusic.activity.FolderActivity;
import com.galnolor.youtubeplayer.freelovemusic.database.local.DBHelper;
import com.galnolor.youtubeplayer.freelovemusic.database.local.bean.Folder;
import com.galnolor.youtubeplayer.freelovemusic.module.MusicBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A tap on a song queues its list and plays it through YTService. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {

    @After
    public void emptyQueue() {
        // QueueLab is a process-wide singleton, so without clearing, the next test would start
        // with this test's two songs already queued.
        QueueLab.getQueueLab().clearQueues();
    }

    /**
     * Only id, title and channel are set; the title "Title v2" is what the row check below
     * expects.
     */
    static MusicBean song(String id) {
        MusicBean music = new MusicBean();
        music.setVideoId(id);
        music.setTitle("Title " + id);
        music.setChannelTitle("Channel");
        return music;
    }

    @Test
    public void tapOnSongQueuesListAndServicePlaysIt() {
        Application app = RuntimeEnvironment.getApplication();
        DBHelper.saveToFavorite(song("v1"));
        DBHelper.saveToFavorite(song("v2"));
        Folder favourites = DBHelper.getFavoriteFolder();
        FolderActivity activity = Robolectric.buildActivity(FolderActivity.class,
                new Intent(app, FolderActivity.class).putExtra("folder", favourites)).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rv_content);
        // The list is never drawn by a window here, so it is measured and laid out by hand;
        // without this, findViewHolderForAdapterPosition returns null and the next lines fail.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        // Position 1 is the second saved song, v2, as the title check confirms.
        View row = rv.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Title v2", ((TextView) row.findViewById(R.id.title_tv)).getText().toString());
        row.findViewById(R.id.ll_root).performClick();

        assertEquals(2, QueueLab.getQueueLab().getQueue().size());
        assertEquals("v1", QueueLab.getQueueLab().getQueue().get(0).getVideoId());
        assertEquals("v2", QueueLab.getQueueLab().getCurrentMusic().getVideoId());
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(YTService.class.getName(), started.getComponent().getClassName());

        // create() runs onCreate only; each startCommand below then delivers the captured Intent.
        ServiceController<YTService> service = Robolectric.buildService(YTService.class, started).create();
        // Three starts, the last with a null Intent, yet the history check below expects exactly
        // one entry.
        service.startCommand(0, 1);
        service.startCommand(0, 2);
        service.get().onStartCommand(null, 0, 3);
        // Runs the work the service posted to the main Looper before the WebView and history are
        // read.
        shadowOf(getMainLooper()).idle();
        // The URL is parsed so host and path are compared whatever query string follows.
        Uri loaded = Uri.parse(shadowOf(service.get().getWebView()).getLastLoadedUrl());
        assertEquals("www.youtube.com", loaded.getHost());
        assertEquals("/embed/v2", loaded.getPath());
        assertEquals(1, DBHelper.getVideoByFolder(DBHelper.getHistoryFolder()).size());
        assertEquals("v2", DBHelper.getVideoByFolder(DBHelper.getHistoryFolder()).get(0).getVideoId());
        service.destroy();
    }
}
