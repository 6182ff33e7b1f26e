/*
 * Covers downloading from a chart row. With download enabled, the row icon fetches audio from a
 * local MockWebServer, saves it under a cleaned file name and lists it on the downloads screen.
 * Without it, the same icon saves a favourite and sends no request. serveAudio starts the server
 * through LocalHosts, keeps the previous default ProxySelector for stop to restore, rebuilds the
 * Downloader and puts a three-song chart in DataModule, which clickRowIcon then shows in
 * NewTopListActivity. Downloads finish off the main thread, so waitFor polls the latest toast.
 */
package com.galnolor.youtubeplayer.freelovemusic.download;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnolor.youtubeplayer.freelovemusic.LocalHosts;
import com.galnolor.youtubeplayer.freelovemusic.R;
import com.galnolor.youtubeplayer.freelovemusic.activity.NewTopListActivity;
import com.galnolor.youtubeplayer.freelovemusic.data.DataModule;
import com.galnolor.youtubeplayer.freelovemusic.database.local.DBHelper;
import com.galnolor.youtubeplayer.freelovemusic.main.MainActivity;
import com.galnolor.youtubeplayer.freelovemusic.module.MusicBean;
import com.galnolor.youtubeplayer.freelovemusic.module.TopCountry;
import com.galnolor.youtubeplayer.freelovemusic.sp.SuperSp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ProxySelector;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    /**
     * The fixed body served for vid1; the saved file is compared with it byte for byte.
     */
    private static final byte[] AUDIO = {'I', 'D', '3', 0, 1, 2, (byte) 0xff};
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Synchronized because the server records paths on its own thread while the test thread reads
     * them.
     */
    private final List<String> asked = Collections.synchronizedList(new ArrayList<String>());
    private ProxySelector saved;
    private MockWebServer server;
    /**
     * Volatile so the server thread sees the switch to 404 that the test makes partway through.
     */
    private volatile boolean audioGone;

    @Before
    public void serveAudio() throws Exception {
        saved = ProxySelector.getDefault();
        server = LocalHosts.start(request -> {
            asked.add(request.getPath());
            // Only vid1 is served, and only until audioGone is set. Every other path, vid2's
            // included, gets a 404, which is how the test makes a download fail.
            return "/watch?v=vid1".equals(request.getPath()) && !audioGone
                    ? new MockResponse().setBody(new Buffer().write(AUDIO)) : new MockResponse().setResponseCode(404);
        });
        // AppContext.onCreate made the downloader before the local proxy existed: made again the same way.
        Downloader.init(null);
        TopCountry chart = new TopCountry();
        // Row order fixes the indexes the tests use: row 0 is Head, row 1 has a slash and a colon
        // in its title, and row 2 is never served.
        chart.setTop_songs_list(new ArrayList<>(Arrays.asList(song("vid0", "Head"), song("vid1", "AC/DC: Live"), song("vid2", "Gone"))));
        DataModule.setTopCountry(chart);
    }

    @After
    public void stop() throws Exception {
        // Clearing the chart and restoring the proxy selector keep this test's state out of the
        // next test.
        DataModule.setTopCountry(null);
        server.shutdown();
        ProxySelector.setDefault(saved);
    }

    private static MusicBean song(String id, String title) {
        MusicBean bean = new MusicBean();
        bean.setVideoId(id);
        bean.setTitle(title);
        return bean;
    }

    /** Clicks the favourite/download icon of a chart row (row 0 is the chart's first song). */
    private MusicBean clickRowIcon(int row) {
        // Each call builds a fresh NewTopListActivity that reads the chart from DataModule; the
        // type extra picks the chart's top songs list.
        NewTopListActivity top = Robolectric.buildActivity(NewTopListActivity.class,
                new Intent(app, NewTopListActivity.class).putExtra("type", "top_songs_list")).setup().get();
        RecyclerView rv = top.findViewById(R.id.rv_content);
        // An exact 1000 by 2000 measure and layout make the RecyclerView bind its rows, so the
        // view holder for the row exists.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 2000);
        rv.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.iv_favorite).performClick();
        // Returns the bean shown in that row so the caller can check its favourite state.
        return DataModule.getTopCountry().getTop_songs_list().get(row);
    }

    private static void waitFor(String toast) throws InterruptedException {
        // Polls up to 200 times, 50 ms apart (about ten seconds), idling the main looper so a
        // toast posted after the background download can appear.
        for (int i = 0; i < 200 && !toast.equals(ShadowToast.getTextOfLatestToast()); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void subscriberDownloadsFromChartRowAndDownloadsListsIt() throws Exception {
        // With ads off the icon downloads instead of saving a favourite, as this test and the next
        // one show together.
        SuperSp.setShowAd(app, false);
        MusicBean song = clickRowIcon(1);
        // The expected name shows that the slash and the colon in "AC/DC: Live" each became an
        // underscore, the space was kept and .m4a was added.
        waitFor(app.getString(R.string.download_saved, "AC_DC_ Live.m4a"));

        File file = new File(NewPipeSettings.getDownloadFolder(app), "AC_DC_ Live.m4a");
        assertArrayEquals(AUDIO, Files.readAllBytes(file.toPath()));
        // Exactly one request went out, for vid1's watch path.
        assertEquals(Collections.singletonList("/watch?v=vid1"), asked);
        assertEquals(1, SuperSp.getDownloadCount(app));
        // The icon downloaded the song instead of also saving it as a favourite.
        assertFalse(DBHelper.isFavoriteVideo(song));

        // A failed fetch leaves no file and no count, and an earlier download of that name stays.
        clickRowIcon(2);
        // vid2 gets a 404, so this download fails and writes nothing.
        waitFor(app.getString(R.string.download_failed));
        audioGone = true;
        // Resetting the toasts stops waitFor from matching the failed toast left by the previous
        // download.
        ShadowToast.reset();
        clickRowIcon(1);
        waitFor(app.getString(R.string.download_failed));
        // The failed retry under the same name leaves the earlier file's bytes, the count of one
        // and the single file in the folder unchanged.
        assertArrayEquals(AUDIO, Files.readAllBytes(file.toPath()));
        assertEquals(1, SuperSp.getDownloadCount(app));
        assertEquals(1, NewPipeSettings.getDownloadFolder(app).listFiles().length);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View downloads = main.findViewById(R.id.rl_download_task);
        assertEquals(View.VISIBLE, downloads.getVisibility());
        downloads.performClick();
        shadowOf(getMainLooper()).idle();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(DownloadActivity.class.getName(), started.getComponent().getClassName());
        DownloadActivity list = Robolectric.buildActivity(DownloadActivity.class, started).setup().get();
        ListView lv = list.findViewById(R.id.lv_download_list);
        assertEquals(1, lv.getAdapter().getCount());
        // The downloads list shows file names, and the one saved file is its only row.
        assertEquals("AC_DC_ Live.m4a", lv.getAdapter().getItem(0));
    }

    @Test
    public void withoutSubscriptionTheIconSavesAFavourite() throws Exception {
        assertFalse(SuperSp.isDownloadEnable(app));
        MusicBean song = clickRowIcon(0);
        assertTrue(DBHelper.isFavoriteVideo(song));
        // The sleep and idle give a download time to start, so an empty request list shows that
        // none did.
        Thread.sleep(300);
        shadowOf(getMainLooper()).idle();
        assertTrue(asked.isEmpty());
        assertEquals(0, SuperSp.getDownloadCount(app));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without download enabled, the downloads row is hidden.
        assertEquals(View.GONE, main.findViewById(R.id.rl_download_task).getVisibility());
    }

    @Test
    public void localMusicStartsTheMusicApp() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.local_music).performClick();
        shadowOf(getMainLooper()).idle(); // ButterKnife's click debounce re-enables on the main looper
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, started.getAction());
        // The started intent is a main intent whose selector asks for an app in the music
        // category.
        assertTrue(started.getSelector().hasCategory(Intent.CATEGORY_APP_MUSIC));
        assertEquals(Intent.ACTION_MAIN, started.getSelector().getAction());
    }
}
