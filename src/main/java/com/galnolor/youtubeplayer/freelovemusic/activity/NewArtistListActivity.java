/*
 * Opens an artist's page. actionStart sends an ArtistBean as a parcel. onCreate sets the toolbar
 * title from it, or an empty one if the extra is missing. When the artist is present and the
 * container is empty, it adds a SearchResultForChannel for the artist's id. Up closes the screen.
 */
package com.galnolor.youtubeplayer.freelovemusic.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.galnolor.youtubeplayer.freelovemusic.R;
import com.galnolor.youtubeplayer.freelovemusic.fragment.SearchResultForChannel;
import com.galnolor.youtubeplayer.freelovemusic.module.ArtistBean;

/**
 * The artist page: the artist's name as title and the playlists of the artist's channel
 * (SearchResultForChannel on the artist id).
 */
public class NewArtistListActivity extends BaseActivity {

    public static void actionStart(ArtistBean artist, Context context) {
        Intent intent = new Intent(context, NewArtistListActivity.class);
        intent.putExtra("artist", artist);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_artist_page);
        // Unlike the folder screens, a missing artist is tolerated: the title is empty and no page
        // is added.
        ArtistBean artist = getIntent().getParcelableExtra("artist");
        Toolbar toolbar = findViewById(R.id.artist_page_toolbar);
        toolbar.setNavigationIcon(R.drawable.g1);
        toolbar.setTitle(artist != null ? artist.getTitle() : "");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // After a recreate the fragment manager restores the page, so none is added twice.
        FragmentManager fm = getSupportFragmentManager();
        if (artist != null && fm.findFragmentById(R.id.artist_page_container) == null) {
            fm.beginTransaction()
                    .add(R.id.artist_page_container, SearchResultForChannel.newInstance(artist.getId()))
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            // finish is called but true is not returned, so the result comes from the superclass.
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
