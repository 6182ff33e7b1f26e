/*
 * Drives the settings screen under Robolectric. It builds SettingActivity, checks its toolbar
 * title and taps the subscription and privacy rows. It then follows the privacy intent into
 * PrivacyActivity, checks the page its web view loads, and presses the up arrow on both screens.
 * The privacy intent is read right after its click, before anything else can queue a start.
 */
package com.galnolor.youtubeplayer.freelovemusic.activity;

import android.content.Intent;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import com.galnolor.youtubeplayer.freelovemusic.R;
import com.galnolor.youtubeplayer.freelovemusic.Screens;
import com.galnolor.youtubeplayer.freelovemusic.subscription.SubscriptionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void rowsOpenSubscriptionAndPrivacyPageAndUpCloses() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("Settings", ((Toolbar) settings.findViewById(R.id.setting_toolbar)).getTitle());
        settings.findViewById(R.id.setting_subscription).performClick();
        // Screens.nextStarted is expected to return the class name of the activity that the click
        // started.
        assertEquals(SubscriptionActivity.class.getName(), Screens.nextStarted(settings));

        settings.findViewById(R.id.setting_privacy).performClick();
        Intent open = shadowOf(settings).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), open.getComponent().getClassName());
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class, open).setup().get();
        WebView web = privacy.findViewById(R.id.web_view);
        assertEquals("file:///android_asset/info.html", shadowOf(web).getLastLoadedUrl());
        // Opening the asset throws an IOException if info.html is not packaged, so the loaded URL
        // is known to point at a real file.
        privacy.getAssets().open("info.html").close();
        shadowOf(privacy).clickMenuItem(android.R.id.home);
        shadowOf(settings).clickMenuItem(android.R.id.home);
        // Up finishes each screen rather than opening another one.
        assertTrue(privacy.isFinishing() && settings.isFinishing());
    }
}
