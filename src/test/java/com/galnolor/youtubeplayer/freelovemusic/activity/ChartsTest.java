/*
 * Runs the chart list and artist screens against a server on this machine that answers the charts
 * host and the Data API. Each test starts from an empty in-memory chart, records every request in
 * asked, and can switch the chart answer to an error status or an empty body. The tests check that
 * one chart answer fills all four lists, that a saved answer for the same country serves later
 * opens without asking, and that failures show an error with a working Retry. They also check that
 * the artist playlists are asked for page by page.
 */
package com.galnolor.youtubeplayer.freelovemusic.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnolor.youtubeplayer.freelovemusic.LocalHosts;
import com.galnolor.youtubeplayer.freelovemusic.R;
import com.galnolor.youtubeplayer.freelovemusic.Screens;
import com.galnolor.youtubeplayer.freelovemusic.data.DataModule;
import com.galnolor.youtubeplayer.freelovemusic.module.ArtistBean;
import com.galnolor.youtubeplayer.freelovemusic.module.MusicBean;
import com.galnolor.youtubeplayer.freelovemusic.player.QueueLab;
import com.galnolor.youtubeplayer.freelovemusic.player.YTService;
import com.galnolor.youtubeplayer.freelovemusic.sp.SuperSp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ProxySelector;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChartsTest {
    /**
     * Kept so stop can put it back, because LocalHosts.start replaces the JVM-wide default
     * selector.
     */
    private final ProxySelector proxy = ProxySelector.getDefault();
    /**
     * Filled on the server's thread and read on the test thread, hence a concurrent list; it holds
     * the request body for /youtubei/ paths and the path with its query for the rest.
     */
    private final List<String> asked = new CopyOnWriteArrayList<>();
    private MockWebServer server;
    /**
     * Written by the test and read by the server's dispatcher thread, so both switches are
     * volatile.
     */
    private volatile int status = 200;
    private volatile boolean chart = true;

    /**
     * Builds an object that is left open for the caller to close or extend, e.g.
     * list("artistViews", "Artist") gives {"artistViews":[ids Artist0..Artist2, names "Artist
     * 0".."Artist 2"] with no closing brace.
     */
    private static String list(String key, String p) {
        return "{\"" + key + "\":[{\"id\":\"" + p + "0\",\"name\":\"" + p + " 0\"},{\"id\":\"" + p + "1\",\"name\":\""
                + p + " 1\"},{\"id\":\"" + p + "2\",\"name\":\"" + p + " 2\"}]";
    }

    @Before
    public void serve() throws Exception {
        // Clears the in-memory chart so the first open must go through the cache or the host.
        DataModule.setTopCountry(null);
        server = LocalHosts.start(request -> {
            String path = request.getPath();
            asked.add(path.startsWith("/youtubei/") ? request.getBody().readUtf8() : path);
            if (path.startsWith("/youtube/v3/playlists")) {
                // The first playlists page carries nextPageToken P2 and lists L1 and L2; the page
                // asked for with P2 lists L3 and no token, so paging ends there.
                boolean two = path.contains("pageToken=P2");
                return new MockResponse().setBody("{" + (two ? "" : "\"nextPageToken\":\"P2\",") + "\"items\":["
                        + (two ? "{\"id\":\"L3\",\"snippet\":{\"title\":\"List 3\",\"channelTitle\":\"Ch\"}}"
                        : "{\"id\":\"L1\",\"snippet\":{\"title\":\"List 1\",\"channelTitle\":\"Ch\"}},"
                        + "{\"id\":\"L2\",\"snippet\":{\"title\":\"List 2\",\"channelTitle\":\"Ch\"}}") + "]}");
            }
            // Any other request gets the chart answer: four entries holding songs, weekly videos
            // (Video), trending videos (Trend) and artists. With chart false the body is "{}",
            // which the app must treat as a failure even under status 200.
            return new MockResponse().setResponseCode(status).setBody(!chart ? "{}" : "{\"contents\":[" + list("trackViews", "Song") + "},"
                    + list("videoViews", "Video") + ",\"listType\":\"WEEKLY\"}," + list("videoViews", "Trend")
                    + ",\"listType\":\"TRENDING_CHART\"}," + list("artistViews", "Artist") + "}]}");
        });
    }

    @After
    public void stop() throws Exception {
        // Restores shared state (proxy, in-memory chart, queues) so the next test sees none of
        // this one.
        server.shutdown();
        ProxySelector.setDefault(proxy);
        DataModule.setTopCountry(null);
        QueueLab.getQueueLab().clearQueues();
    }

    private static void until(Callable<Boolean> done) throws Exception {
        // Polls up to 200 times, 50 ms apart (about 10 s), idling the main looper so posted
        // results run, then fails if the condition still does not hold.
        for (int i = 0; i < 200 && !done.call(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.call());
    }

    private static NewTopListActivity open(String type) {
        // setup runs create, start and resume; the type extra picks which of the four lists the
        // screen shows.
        return Robolectric.buildActivity(NewTopListActivity.class, new Intent().putExtra("type", type)).setup().get();
    }

    private static RecyclerView rows(Activity activity) {
        RecyclerView rv = activity.findViewById(R.id.rv_content);
        // A fixed 1000 by 2000 size makes the RecyclerView bind its rows, which it does not do
        // before a layout pass.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 2000);
        shadowOf(getMainLooper()).idle();
        return rv;
    }

    private static String shown(final Activity activity) throws Exception {
        // The list counts as loaded only once it is visible and has an adapter.
        until(() -> activity.findViewById(R.id.rv_content).getVisibility() == View.VISIBLE
                && ((RecyclerView) activity.findViewById(R.id.rv_content)).getAdapter() != null);
        return Screens.texts(rows(activity)).toString();
    }

    /** Songs from the charts host: every entry as a row, play all, every list, the cache. */
    @Test
    public void chartsAnswerFillsTheFourListsAndPlayAll() throws Exception {
        NewTopListActivity songs = open("top_songs_list");
        String texts = shown(songs);
        assertTrue(texts, texts.contains("Song 0") && texts.contains("Song 2"));
        // The first recorded request names the default country us.
        assertTrue(asked.get(0).contains("chart_params_id=weekly%3A0%3A0%3Aus"));
        assertEquals("us", SuperSp.getCacheCode());
        // The cache holds the whole answer, including the trending list that this screen does not
        // show.
        assertTrue(SuperSp.getTopCache().contains("Trend 2"));

        shadowOf(songs).clickMenuItem(R.id.menu_play_all);
        assertEquals("Song0", QueueLab.getQueueLab().getCurrentMusic().getVideoId());
        assertEquals(3, QueueLab.getQueueLab().getQueue().size());
        assertEquals("Song0", QueueLab.getQueueLab().getQueue().get(0).getVideoId());
        // Play all queues the three songs starting at Song0 and starts the player service.
        assertEquals(YTService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        // Shuffle queues a shuffled copy: the chart keeps its order.
        for (int i = 0; i < 5; i++) {
            shadowOf(songs).clickMenuItem(R.id.menu_shuffle);
            StringBuilder ids = new StringBuilder();
            for (MusicBean bean : DataModule.getTopCountry().getTop_songs_list()) {
                ids.append(bean.getVideoId());
            }
            assertEquals("Song0Song1Song2", ids.toString());
            assertEquals(3, QueueLab.getQueueLab().getQueue().size());
        }

        // The other three lists and the artist click come from the same in-memory answer; the
        // final count of one request proves none asked again.
        assertTrue(shown(open("top_mv_list")).contains("Video 2"));
        assertTrue(shown(open("trending_mv_list")).contains("Trend 2"));
        NewTopListActivity artists = open("artist_list");
        assertTrue(shown(artists).contains("Artist 0"));
        rows(artists).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent artist = shadowOf(artists).getNextStartedActivity();
        assertEquals(NewArtistListActivity.class.getName(), artist.getComponent().getClassName());
        // The artist cell passes an ArtistBean under the extra artist, with the id taken from the
        // chart entry.
        assertEquals("Artist0", ((ArtistBean) artist.getParcelableExtra("artist")).getId());
        assertEquals(1, asked.size());
    }

    private static void failed(final Activity page) throws Exception {
        // An error counts as shown once its layout is visible and the spinner is gone.
        until(() -> page.findViewById(R.id.network_error_ll).getVisibility() == View.VISIBLE
                && page.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
    }

    /** The cache serves the next open for its own country; another country asks, fails, and Retry asks again. */
    @Test
    public void cachedChartThenFailureAndRetry() throws Exception {
        shown(open("top_songs_list"));
        DataModule.setTopCountry(null);
        // With the in-memory chart cleared and the host now failing, the next open can only
        // succeed from the saved cache, whose code us matches.
        status = 500;
        assertTrue(shown(open("top_mv_list")).contains("Video 1"));
        assertEquals(1, asked.size());

        DataModule.setTopCountry(null);
        // A different country no longer matches the cache code, so the open asks the host, gets
        // 500 and shows the error.
        SuperSp.saveCountryCode("gb");
        NewTopListActivity page = open("top_songs_list");
        failed(page);
        assertEquals(2, asked.size());
        assertTrue(asked.get(1).contains("%3Agb"));

        status = 200;
        // Status 200 with an empty body still counts as a failure: a third request, then the error
        // again.
        chart = false;
        page.findViewById(R.id.btn_retry).performClick();
        until(() -> asked.size() == 3);
        failed(page);

        chart = true;
        page.findViewById(R.id.btn_retry).performClick();
        assertTrue(shown(page).contains("Song 2"));
        // Exactly one more request, and the cache now belongs to gb.
        assertEquals(4, asked.size());
        assertEquals("gb", SuperSp.getCacheCode());
    }

    /** The artist page lists the channel's playlists and asks for the next page with its token. */
    @Test
    public void artistPageListsPlaylistsPageByPage() throws Exception {
        ArtistBean bean = new ArtistBean();
        bean.setId("UCartist");
        bean.setTitle("The Artist");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // actionStart is called from a plain host activity and its intent is captured, so the page
        // gets the same extras the app would pass.
        NewArtistListActivity.actionStart(bean, host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        final NewArtistListActivity page = Robolectric.buildActivity(NewArtistListActivity.class, intent).setup().get();
        // Two requests are expected: the first page, then the page for token P2.
        until(() -> asked.size() == 2 && Screens.texts(rows(page)).contains("List 3"));
        rows(page);
        List<String> texts = Screens.texts(page.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("The Artist", "List 1", "List 2", "Ch")));
        assertTrue(asked.get(0).contains("channelId=UCartist") && !asked.get(0).contains("pageToken"));
        assertTrue(asked.get(1).contains("channelId=UCartist") && asked.get(1).contains("pageToken=P2"));
        // Another layout after the last page must not ask again, since that page carried no token.
        rows(page);
        assertEquals(2, asked.size());

        // A rebuilt view lists the playlists again, asked for from the first page.
        FragmentManager fm = page.getSupportFragmentManager();
        Fragment list = fm.findFragmentById(R.id.artist_page_container);
        // Detaching and attaching the fragment rebuilds its view, which must list the playlists
        // afresh: two more requests, the first again without a token.
        fm.beginTransaction().detach(list).commitNow();
        fm.beginTransaction().attach(list).commitNow();
        until(() -> asked.size() == 4 && Screens.texts(rows(page)).contains("List 3"));
        assertTrue(asked.get(2).contains("channelId=UCartist") && !asked.get(2).contains("pageToken"));
    }
}
