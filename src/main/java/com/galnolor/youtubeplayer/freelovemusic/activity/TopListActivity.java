/*
 * Shows either a stored folder's songs or a mood playlist's songs. Each actionStart puts one of
 * the two extras. onCreate checks for the folder first: its songs come from DBHelper, and a
 * playlist's songs come from the parcel itself. Either list goes into a FolderListFragment in
 * playlist_container, added only when none exists yet.
 */
package com.galnolor.youtubeplayer.freelovemusic.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.galnolor.youtubeplayer.freelovemusic.R;
import com.galnolor.youtubeplayer.freelovemusic.database.local.DBHelper;
import com.galnolor.youtubeplayer.freelovemusic.database.local.bean.Folder;
import com.galnolor.youtubeplayer.freelovemusic.fragment.FolderListFragment;
import com.galnolor.youtubeplayer.freelovemusic.module.MusicBean;
import com.galnolor.youtubeplayer.freelovemusic.module.PlaylistBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The songs of a stored folder or of a mood playlist, in a FolderListFragment: a tap queues the
 * list and plays the song.
 */
public class TopListActivity extends BaseActivity {

    public static void actionStart(Context context, Folder folder) {
        Intent intent = new Intent(context, TopListActivity.class);
        intent.putExtra("folder", folder);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, PlaylistBean playlist) {
        Intent intent = new Intent(context, TopListActivity.class);
        intent.putExtra("playlist", playlist);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playlist_songs);
        String title;
        List<MusicBean> songs;
        // The folder extra is checked first; only when it is absent is the playlist read.
        Folder folder = getIntent().getParcelableExtra("folder");
        if (folder != null) {
            title = folder.getFolder_name();
            songs = DBHelper.getVideoByFolder(folder);
        } else {
            // Without a folder, a playlist must have been passed, since its title is read without
            // a null check.
            PlaylistBean playlist = getIntent().getParcelableExtra("playlist");
            title = playlist.getTitle();
            songs = playlist.getSongs();
        }
        Toolbar toolbar = findViewById(R.id.playlist_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The rows, taps, love and more buttons are the folder list's; after a recreate the
        // fragment manager restores it, so it is added only once.
        FragmentManager fm = getSupportFragmentManager();
        if (fm.findFragmentById(R.id.playlist_container) == null) {
            // A null song list becomes an empty one, and the copy gives newInstance the ArrayList
            // it takes.
            ArrayList<MusicBean> list = songs == null ? new ArrayList<MusicBean>() : new ArrayList<>(songs);
            // For a playlist, folder is null here, so the fragment gets no folder.
            fm.beginTransaction().add(R.id.playlist_container, FolderListFragment.newInstance(list, folder)).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
