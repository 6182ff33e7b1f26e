/*
 * Drives the launch path under Robolectric: the launcher intent opens the splash, which goes on to
 * MainActivity at once, after an ad countdown, or not at all when Back leaves the app first. The
 * ad and the purchases come from static test hooks on AdLoader and BillingClient, which each test
 * that sets them clears again. The last test checks that each main-menu entry starts its own
 * screen with the right type extra.
 */
package com.galnolor.youtubeplayer.freelovemusic.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galnolor.youtubeplayer.freelovemusic.R;
import com.galnolor.youtubeplayer.freelovemusic.Screens;
import com.galnolor.youtubeplayer.freelovemusic.app.AppContext;
import com.galnolor.youtubeplayer.freelovemusic.main.MainActivity;
import com.galnolor.youtubeplayer.freelovemusic.sp.SuperSp;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @After
    public void noTestAd() {
        // The test ad is static and would leak into later tests, turning their splash into the ad
        // path.
        AdLoader.setTestAd(null);
    }

    private static Intent launcher() {
        // Matches what the home screen sends: MAIN with the LAUNCHER category, aimed at
        // SplashActivity.
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName());
    }

    /** The README's start command: the launcher opens the splash, then the main window. */
    @Test
    public void launchWithNoAdReachesMainActivity() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppContext);
        // The application must be the app's own class and have opened its database before any
        // screen is built.
        assertTrue(AppContext.getDaoSession().getDatabase().getRawDatabase() != null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher()).setup().get();
        Screens.print(splash);

        // Without a test ad the splash finishes at once and hands over to MainActivity.
        assertTrue(SuperSp.getShowAd(splash));
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(), Screens.nextStarted(splash));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.print(main);
        assertTrue(Screens.texts(main.getWindow().getDecorView()).size() > 0);
    }

    @Test
    public void adShowsCountdownAndEnterOpensMainActivity() {
        AdLoader.setTestAd(new UnifiedNativeAd("Headline", "Body", "Install", null));
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, launcher()).setup();
        SplashActivity splash = controller.get();
        shadowOf(getMainLooper()).idle();

        // With a test ad, the splash shows the ad's headline and a countdown.
        assertEquals(View.VISIBLE, splash.findViewById(R.id.ad_container).getVisibility());
        assertTrue(Screens.texts(splash.findViewById(R.id.ad_container)).contains("Headline"));
        TextView count = splash.findViewById(R.id.tv_time_count);
        assertEquals(View.VISIBLE, count.getVisibility());
        // After a little over a second the countdown shows a single digit from 0 to 5 and nothing
        // has been started yet.
        shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
        assertTrue(count.getText().toString().matches("[0-5]"));
        assertNull(Screens.nextStarted(splash));

        // Tapping enter skips the rest of the countdown and opens MainActivity.
        splash.findViewById(R.id.enter_layout).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), Screens.nextStarted(splash));
    }

    /** A subscriber's splash waits 3 s; Back before then leaves the app without opening MainActivity. */
    @Test
    public void backOnTheSplashStartsNoMainActivityLater() throws Exception {
        // A test purchase makes this a subscriber's splash, which waits instead of showing the ad.
        BillingClient.setTestPurchases(Collections.singletonList(new Purchase("{\"purchaseState\":1}", "")));
        AdLoader.setTestAd(new UnifiedNativeAd("Headline", "Body", "Install", null));
        try {
            ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, launcher()).setup();
            shadowOf(getMainLooper()).idle();
            controller.get().onBackPressed();
            // The activity is torn down fully, and the looper then runs past the 3 s wait; any
            // delayed start still posted would show up as a next-started activity.
            controller.pause().stop().destroy();
            shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMillis(4000));
            assertNull(Screens.nextStarted(controller.get()));
        } finally {
            // Purchases are static too, so they are reset even when an assertion fails.
            BillingClient.setTestPurchases(null);
        }
    }

    @Test
    public void eachMenuEntryStartsItsScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Three parallel arrays: the menu item, the screen it must start, and the type extra it
        // must carry (null means no extra is checked).
        int[] items = {R.id.main_menu_search, R.id.main_menu_top_songs, R.id.main_menu_top_mv,
                R.id.main_menu_trending, R.id.main_menu_artists, R.id.main_menu_mood, R.id.main_menu_settings};
        String[] screens = {SearchActivity.class.getName(), NewTopListActivity.class.getName(),
                NewTopListActivity.class.getName(), NewTopListActivity.class.getName(),
                NewTopListActivity.class.getName(), SpotlightOnViewAllActivity.class.getName(),
                SettingActivity.class.getName()};
        String[] types = {null, "top_songs_list", "top_mv_list", "trending_mv_list", "artist_list", null, null};
        for (int i = 0; i < items.length; i++) {
            assertTrue(shadowOf(main).clickMenuItem(items[i]));
            // Each call takes the intent off the recorded list, so each pass of the loop sees only
            // its own click's start.
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i], started.getComponent().getClassName());
            if (types[i] != null) {
                assertTrue(started.getExtras().toString().contains(types[i]));
            }
        }
    }
}
