/*
 * Builds the main window. onCreate sets the layout, makes the toolbar the action bar and, on a
 * fresh start only, puts MyFragment into main_container. The toolbar menu then routes each item to
 * a screen: search and the three song charts go through each activity's actionStart helper, and
 * the artist chart does too. Mood and settings open through plain intents.
 */
package com.galnolor.youtubeplayer.freelovemusic.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.galnolor.youtubeplayer.freelovemusic.R;
import com.galnolor.youtubeplayer.freelovemusic.activity.BaseActivity;
import com.galnolor.youtubeplayer.freelovemusic.activity.NewTopListActivity;
import com.galnolor.youtubeplayer.freelovemusic.activity.SearchActivity;
import com.galnolor.youtubeplayer.freelovemusic.activity.SettingActivity;
import com.galnolor.youtubeplayer.freelovemusic.activity.SpotlightOnViewAllActivity;
import com.galnolor.youtubeplayer.freelovemusic.fragment.MyFragment;

/**
 * Main window: the library under a toolbar whose menu leads to every other screen.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_window);
        Toolbar toolbar = findViewById(R.id.main_toolbar);
        setSupportActionBar(toolbar);

        // After a recreate the fragment manager restores the library, so it is added only once.
        FragmentManager fm = getSupportFragmentManager();
        if (fm.findFragmentById(R.id.main_container) == null) {
            fm.beginTransaction().add(R.id.main_container, MyFragment.newInstance()).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The strings given to NewTopListActivity are chart types, and they match TopCountry's
        // list field names: top_songs_list, top_mv_list, trending_mv_list and artist_list. A typo
        // here picks no list.
        switch (item.getItemId()) {
            case R.id.main_menu_search:
                SearchActivity.actionStart(this, null);
                return true;
            case R.id.main_menu_top_songs:
                NewTopListActivity.actionStart("top_songs_list", this);
                return true;
            case R.id.main_menu_top_mv:
                NewTopListActivity.actionStart("top_mv_list", this);
                return true;
            case R.id.main_menu_trending:
                NewTopListActivity.actionStart("trending_mv_list", this);
                return true;
            case R.id.main_menu_artists:
                NewTopListActivity.actionStart("artist_list", this);
                return true;
            case R.id.main_menu_mood:
                startActivity(new Intent(this, SpotlightOnViewAllActivity.class));
                return true;
            case R.id.main_menu_settings:
                startActivity(new Intent(this, SettingActivity.class));
                return true;
        }
        // Any id not handled above goes to BaseActivity's own handling.
        return super.onOptionsItemSelected(item);
    }
}
