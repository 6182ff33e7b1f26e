/*
 * Tests the mood grid and the playlist it opens, with the Firestore data read from a JSON file
 * whose path sits in the firestore.data system property. The grid must list playlists newest
 * first, load more as the user scrolls to the end and stop at the last one, lay its cells out with
 * gaps, and open a playlist whose song starts the player service. With no data it must show the
 * error, and Retry must load the data once it exists.
 */
package com.galnolor.youtubeplayer.freelovemusic.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galnolor.youtubeplayer.freelovemusic.R;
import com.galnolor.youtubeplayer.freelovemusic.Screens;
import com.galnolor.youtubeplayer.freelovemusic.module.MusicBean;
import com.galnolor.youtubeplayer.freelovemusic.player.YTService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import butterknife.internal.DebouncingOnClickListener;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MoodTest {

    /** The Firestore file: playlists P{from}..P{to}, update_date n; P45 holds two songs. */
    private static void store(int from, int to) throws Exception {
        // E.g. store(1, 3) writes one list with P1..P3 whose update_date values are 1..3, so a
        // higher n means newer.
        StringBuilder json = new StringBuilder("{\"music_db_201905/mood/playlist_list\":[");
        for (int n = from; n <= to; n++) {
            json.append(n > from ? "," : "").append("{\"title\":\"P").append(n).append("\",\"update_date\":").append(n)
                    .append(n == 45 ? ",\"songs\":[{\"videoId\":\"v1\"},{\"videoId\":\"v2\"}]}" : "}");
        }
        File file = File.createTempFile("firestore", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), json.append("]}").toString().getBytes("UTF-8"));
        System.setProperty("firestore.data", file.getPath());
    }

    @After
    public void noStore() {
        // Cleared after each test so the next one starts with no data, as the empty-store test
        // needs.
        System.clearProperty("firestore.data");
    }

    /** Scrolls to a row (-1: the end) as a user does; returns the playlists loaded. */
    private static int scrollTo(RecyclerView rv, int position) {
        // -1 becomes the last adapter position; idling lets the load that reaching the end sets
        // off run before the count is read.
        rv.scrollToPosition(position < 0 ? rv.getAdapter().getItemCount() - 1 : position);
        shadowOf(getMainLooper()).idle();
        return rv.getAdapter().getItemCount() - 1;
    }

    private static View cell(RecyclerView rv, int position) {
        scrollTo(rv, position);
        // Scrolling first makes sure the position is bound, since findViewHolderForAdapterPosition
        // finds only rows that are bound.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void gridPagesNewestFirstThenStopsAndCellPlaysPlaylist() throws Exception {
        store(1, 45);
        SpotlightOnViewAllActivity mood = Robolectric.buildActivity(SpotlightOnViewAllActivity.class).setup().get();
        RecyclerView rv = mood.findViewById(R.id.recycler_view);
        // Pages of 20, newest first: 20, then 40, then the last 5 to make 45.
        assertEquals(20, scrollTo(rv, 0));
        assertEquals(40, scrollTo(rv, -1));
        assertEquals(45, scrollTo(rv, -1));
        // Ten older playlists are added to the file, yet the grid asks for no more once it has
        // reached the end.
        store(-9, 45); // older playlists, which a further query would find
        assertEquals(45, scrollTo(rv, -1));
        // The oldest playlist, P1, is last at position 44, and the newest, P45, is first.
        assertEquals("[P1]", Screens.texts(cell(rv, 44)).toString());
        View a = cell(rv, 0);
        View b = rv.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("[P45]", Screens.texts(a).toString());
        // Same top means the first two cells share a row; the left gap and the gap between the
        // cells come from the grid spacing with outer edges included.
        assertTrue(a.getTop() == b.getTop() && a.getLeft() > 0 && b.getLeft() > a.getRight());

        a.performClick();
        Intent open = shadowOf(mood).getNextStartedActivity();
        assertEquals(TopListActivity.class.getName(), open.getComponent().getClassName());
        TopListActivity list = Robolectric.buildActivity(TopListActivity.class, open).setup().get();
        // The playlist screen takes its title from the cell tapped and lists P45's two songs.
        assertEquals("P45", list.getSupportActionBar().getTitle());
        RecyclerView songs = list.findViewById(R.id.rv_content);
        cell(songs, 1).performClick();
        assertEquals(2, songs.getAdapter().getItemCount());
        Intent play = shadowOf(list).getNextStartedService();
        assertEquals(YTService.class.getName(), play.getComponent().getClassName());
        // Tapping the second song hands that song to the player service under extra_music.
        assertEquals("v2", ((MusicBean) play.getParcelableExtra("extra_music")).getVideoId());
    }

    @Test
    public void emptyStoreShowsErrorAndRetryAsksAgain() throws Exception {
        // ButterKnife drops clicks until its re-enable post runs, which an earlier test may have cut.
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
        SpotlightOnViewAllActivity mood = Robolectric.buildActivity(SpotlightOnViewAllActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        // With no data file the grid shows the error layout instead of cells.
        assertEquals(View.VISIBLE, mood.findViewById(R.id.network_error_ll).getVisibility());
        store(1, 3);
        mood.findViewById(R.id.btn_retry).performClick();
        RecyclerView rv = mood.findViewById(R.id.recycler_view);
        // Retry asks again and loads the three playlists now in the file, and the error layout
        // goes away.
        assertEquals(3, scrollTo(rv, 0));
        assertEquals(View.GONE, mood.findViewById(R.id.network_error_ll).getVisibility());
    }
}
