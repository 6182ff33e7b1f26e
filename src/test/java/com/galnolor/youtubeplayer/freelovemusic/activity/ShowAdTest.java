/*
 * Checks that ShowAd finishes at once when no interstitial is ready, and otherwise stays up until
 * the ad closes. The noAd hook clears the test-loaded flag of InterstitialAd. It also uses
 * reflection to clear the static instance of AdmobInterstitialSingleton, so no loaded ad carries
 * from one test to the next. The start helper launches ShowAd through its own actionStart and
 * builds the activity from the intent that call queued.
 */
package com.galnolor.youtubeplayer.freelovemusic.activity;

import android.content.Intent;

import com.galnolor.youtubeplayer.freelovemusic.admediation.AdmobInterstitialSingleton;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShowAdTest {

    /**
     * Runs both before and after, so each test starts and ends with no singleton and no loaded ad.
     */
    @Before
    @After
    public void noAd() throws Exception {
        InterstitialAd.setTestLoaded(false);
        Field singleton = AdmobInterstitialSingleton.class.getDeclaredField("sInterstitialSingleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
    }

    private static ActivityController<ShowAd> start() {
        ShowAd.actionStart(RuntimeEnvironment.getApplication());
        // actionStart is given the application, so the queued intent is read from the
        // application's shadow, not from an activity's.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(ShowAd.class, intent).setup();
    }

    @Test
    public void closesAtOnceWithoutAdElseAfterTheAdCloses() {
        InterstitialAd.setTestLoaded(true);
        // The first screen makes the interstitial: no ad has loaded yet.
        assertTrue(start().get().isFinishing());
        // Idling lets the work posted during the first launch run before the second launch.
        shadowOf(getMainLooper()).idle();

        ActivityController<ShowAd> shown = start();
        shadowOf(getMainLooper()).idle();
        assertFalse(shown.get().isFinishing());
        InterstitialAd.closeTestAd();
        shadowOf(getMainLooper()).idle();
        // The finishing check comes after the ad has closed and the activity has gone through a
        // pause and resume.
        shown.pause().resume();
        assertTrue(shown.get().isFinishing());
    }
}
