/*
 * Tests SearchActivity against a local MockWebServer that serves a results page built from HTML
 * snippets. Page 1 has two video tiles and two page links; any request with an sp parameter gets a
 * page with one more tile. search builds the activity on first use and types a query, results
 * polls the main looper until the list reaches a given item count, and footerShows checks which
 * panel of the last item is visible. A page is made to fail by pointing the default ProxySelector
 * at a closed port or by answering the next page with an error status. tearDown stops the server
 * and restores the selector captured when the test object was made.
 */
package com.galnolor.youtubeplayer.freelovemusic.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnolor.youtubeplayer.freelovemusic.LocalHosts;
import com.galnolor.youtubeplayer.freelovemusic.R;
import com.galnolor.youtubeplayer.freelovemusic.Screens;
import com.galnolor.youtubeplayer.freelovemusic.activity.SearchActivity;
import com.galnolor.youtubeplayer.freelovemusic.database.local.DBHelper;
import com.galnolor.youtubeplayer.freelovemusic.player.YTService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** SearchActivity's box, its history, and SearchVideo's rows scraped from the results page. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * Captured when the test object is made, before LocalHosts.start changes the default, so
     * tearDown can put the original back.
     */
    private final ProxySelector proxies = ProxySelector.getDefault();
    /**
     * Copy-on-write because the server thread appends while the test thread reads.
     */
    private final List<String> paths = new CopyOnWriteArrayList<>();
    private volatile boolean offline;
    /**
     * Status of the sp page; the escaped-query test sets 503 to make page 2 fail.
     */
    private volatile int pageStatus = 200;
    /**
     * The selector in place once the server has started, kept so a test can restore it when the
     * offline mode ends.
     */
    private ProxySelector local;
    private MockWebServer server;
    private Activity activity;

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        ProxySelector.setDefault(proxies);
    }

    private static String video(String href, String title, String channel, String time, String views) {
        // Each tile carries the time, title link, channel and view count the rows are expected to
        // show; the thumbnail attributes are empty.
        return "<div class='yt-lockup yt-lockup-tile yt-lockup-video vve-check clearfix'>"
                + "<div class='yt-thumb-simple'><img src='' data-thumb=''></div><span class='video-time'>" + time
                + "</span><h3 class='yt-lockup-title'><a href='" + href + "' title='" + title + "'>" + title
                + "</a></h3><div class='yt-lockup-byline'><a>" + channel + "</a></div>"
                + "<ul class='yt-lockup-meta-info'><li>1 year ago</li><li>" + views + " views</li></ul></div>";
    }

    private static String pageLink(String label) {
        // Both page links carry the same sp token, so the path of the page 2 request is fixed.
        return "<a class='yt-uix-button vve-check yt-uix-sessionlink yt-uix-button-default yt-uix-button-size-default'"
                + " href='/results?search_query=love+song&amp;sp=SPTWO'><span class='yt-uix-button-content'>" + label + "</span></a>";
    }

    private MockResponse answer(RecordedRequest request) {
        paths.add(request.getPath());
        if (offline) {
            // The next request finds no network: its proxy port is closed.
            try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
                final Proxy dead = new Proxy(Proxy.Type.HTTP, closed.getLocalSocketAddress());
                ProxySelector.setDefault(new ProxySelector() {
                    public List<Proxy> select(URI uri) {
                        return Collections.singletonList(dead);
                    }

                    public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
                    }
                });
            } catch (IOException e) {
                // A failed bind ends the test instead of quietly leaving the network working.
                throw new AssertionError(e);
            }
        }
        // Requests without an sp parameter get page 1 with its two tiles and both page links.
        if (!request.getPath().contains("&sp=")) {
            return new MockResponse().setBody("<html><body>" + video("/watch?v=vid1", "Song One", "Chan A", "3:45", "1,234,567")
                    + video("/watch?v=vid2&list=PL9", "Song Two", "Chan B", "4:02", "15,300")
                    + pageLink("2") + pageLink("Next »") + "</body></html>");
        }
        // Any sp request gets the single vid3 tile with the current pageStatus.
        return new MockResponse().setResponseCode(pageStatus).setBody(video("/watch?v=vid3", "Song Three", "Chan C", "2:10", "999"));
    }

    /** Types the query in SearchActivity's box and presses the search icon. */
    private void search(String query) throws Exception {
        // The first call starts the server and builds the activity; later calls reuse both, so the
        // searches in one test share a screen.
        if (server == null) {
            server = LocalHosts.start(this::answer);
            // Read right after the server starts, so it holds the selector LocalHosts installed.
            local = ProxySelector.getDefault();
            activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        }
        ((EditText) activity.findViewById(R.id.et_search_box)).setText(query);
        activity.findViewById(R.id.iv_search_box_go).performClick();
    }

    /** Waits for the results list to hold the given number of adapter items (rows + footer). */
    private RecyclerView results(int items) throws Exception {
        // Polls up to 200 times, 50 ms apart, idling the main looper on each pass because results
        // arrive from a background request.
        for (int i = 0; i < 200; i++) {
            shadowOf(getMainLooper()).idle();
            RecyclerView rv = activity.findViewById(R.id.rv_content);
            if (rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() == items) {
                return layout(rv);
            }
            Thread.sleep(50);
        }
        // The failure message lists the paths requested so far.
        throw new AssertionError("no list of " + items + " items; requests " + paths);
    }

    private static RecyclerView layout(RecyclerView rv) {
        shadowOf(getMainLooper()).idle();
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 2000);
        return rv;
    }

    private static List<String> row(RecyclerView rv, int position) {
        return Screens.texts(rv.findViewHolderForAdapterPosition(position).itemView);
    }

    private static boolean footerShows(RecyclerView rv, int panel) {
        // The footer is the last adapter item, and panel names one of its state views, such as
        // rl_failed or rl_no_result.
        return layout(rv).findViewHolderForAdapterPosition(rv.getAdapter().getItemCount() - 1)
                .itemView.findViewById(panel).getVisibility() == View.VISIBLE;
    }

    /** Waits for the footer to show that its page failed. */
    private static void failedFooterShows(RecyclerView rv) throws InterruptedException {
        // Same 200 by 50 ms budget as results; footerShows lays the list out on each check, so the
        // footer is rebound after its state changes.
        for (int i = 0; i < 200 && !footerShows(rv, R.id.rl_failed); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(footerShows(rv, R.id.rl_failed));
    }

    @Test
    public void resultsPageGivesRowsAndFooterAsksForPage2() throws Exception {
        search("Love Song");
        RecyclerView rv = results(3);
        // The query is lower-cased and its space becomes a plus sign, so "Love Song" is sent as
        // love+song.
        assertEquals("/results?search_query=love+song", paths.get(0));
        // A row's texts run index, time, title, channel, views and the save label; 1,234,567 views
        // show as 1.2M and 15,300 as 15.3k.
        assertEquals(Arrays.asList("1", "3:45", "Song One", "Chan A", "1.2M views", "Save"), row(rv, 0));
        // The second tile's link also carries a list parameter, yet it still gives row two.
        assertEquals(Arrays.asList("2", "4:02", "Song Two", "Chan B", "15.3k views", "Save"), row(rv, 1));

        // The footer is in view: the scroll listener asks for page 2 with its sp token.
        rv.scrollBy(0, 10);
        rv = results(4);
        assertEquals("/results?search_query=love+song&sp=SPTWO", paths.get(1));
        // Page 2's 999 views show as they are, with no suffix.
        assertEquals("999 views", row(rv, 2).get(4));
        rv.scrollBy(0, 10);
        shadowOf(getMainLooper()).idle();
        assertTrue(footerShows(rv, R.id.rl_no_result));
        // Page 2 has no further page link, so the second scroll shows the no-result footer and
        // sends no third request.
        assertEquals(2, paths.size());

        // A tap queues the results and plays; love saves a favourite.
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(YTService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.love_cb).performClick();
        assertEquals("vid1", DBHelper.getVideoByFolder(DBHelper.getFavoriteFolder()).get(0).getVideoId());
    }

    @Test
    public void failedPageShowsFailedFooterAndRetries() throws Exception {
        // Offline switches on while page 1 is answered, so page 1 arrives and page 2 fails.
        offline = true;
        search("love song");
        RecyclerView rv = results(3);
        rv.scrollBy(0, 10);
        failedFooterShows(rv);
        // Besides the failed footer, the network-failed text shows somewhere in the window.
        assertTrue(Screens.texts(activity.getWindow().getDecorView())
                .contains(activity.getString(R.string.network_failed)));

        offline = false;
        // Restores the working proxy so the retry tapped on the failed footer reaches the server.
        ProxySelector.setDefault(local);
        rv.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.rl_failed).performClick();
        // The retried page adds Song Three at position 2.
        assertEquals("Song Three", row(results(4), 2).get(2));
    }

    /** The query travels escaped; an error answer fails the footer; a rebuilt view lists page 1 again. */
    @Test
    public void escapedQueryErrorAnswerAndRebuiltView() throws Exception {
        pageStatus = 503;
        search("Rock & Roll #1+");
        RecyclerView rv = results(3);
        // The ampersand, hash and plus are percent-encoded, while spaces still become plus signs
        // and letters are lower-cased.
        assertEquals("/results?search_query=rock+%26+roll+%231%2B", paths.get(0));
        rv.scrollBy(0, 10);
        failedFooterShows(rv);

        // The results fragment lives in the child fragment manager of the activity's first
        // fragment.
        FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager();
        Fragment result = fm.findFragmentById(R.id.search_box_result_container);
        // Detaching and then attaching the results fragment rebuilds its view.
        fm.beginTransaction().detach(result).commitNow();
        fm.beginTransaction().attach(result).commitNow();
        assertEquals("Song One", row(results(3), 0).get(2));
        // The third request repeats the first, so the rebuilt view starts again from page 1
        // instead of keeping the failed page.
        assertEquals(paths.get(0), paths.get(2));
    }

    @Test
    public void historyKeepsOneRecordAndBackReturnsToTheBox() throws Exception {
        // A blank query is neither saved nor sent.
        search("   ");
        assertEquals(0, DBHelper.getAllSearchRecords().size());
        assertTrue(paths.isEmpty());
        search("love song");
        results(3);
        // Back from the results hides them and returns to the box and its history without
        // finishing the activity.
        activity.onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertEquals(View.GONE, activity.findViewById(R.id.search_box_result_container).getVisibility());
        RecyclerView history = activity.findViewById(R.id.rv_search_box_history);
        // Zero specs mean UNSPECIFIED in both directions, which is enough to bind the single
        // history row.
        history.measure(0, 0);
        history.layout(0, 0, 1000, 2000);
        assertEquals(1, history.getAdapter().getItemCount());

        // The history row searches the same query again: still one record.
        history.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_box_result_container).getVisibility());
        assertEquals(1, DBHelper.getAllSearchRecords().size());
        // The first back hides the results again, and the second back, from the box, finishes the
        // activity.
        activity.onBackPressed();
        shadowOf(getMainLooper()).idle();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
