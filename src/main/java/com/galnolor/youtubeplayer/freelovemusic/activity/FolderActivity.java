/*
 * Shows the songs of one stored folder. actionStart sends the Folder as a parcel, and onCreate
 * reads it to set the title. On first creation, onCreate loads the folder's songs from DBHelper
 * into a FolderListFragment in folder_container. Menu actions look up that fragment again each
 * time and forward to it, and up closes the screen.
 */
package com.galnolor.youtubeplayer.freelovemusic.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.galnolor.youtubeplayer.freelovemusic.R;
import com.galnolor.youtubeplayer.freelovemusic.database.local.DBHelper;
import com.galnolor.youtubeplayer.freelovemusic.database.local.bean.Folder;
import com.galnolor.youtubeplayer.freelovemusic.fragment.FolderListFragment;
import com.galnolor.youtubeplayer.freelovemusic.module.MusicBean;

import java.util.ArrayList;

/**
 * The songs of one local folder, titled by its name; play all, shuffle and clear from the menu.
 */
public class FolderActivity extends BaseActivity {

    /**
     * The folder travels under the "folder" key, which onCreate reads back.
     */
    public static void actionStart(Context context, Folder folder) {
        Intent intent = new Intent(context, FolderActivity.class);
        intent.putExtra("folder", folder);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_folder);
        // The folder must be present, since getFolder_name is called on it without a null check;
        // starting through actionStart provides it.
        Folder folder = getIntent().getParcelableExtra("folder");
        Toolbar toolbar = findViewById(R.id.folder_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(folder.getFolder_name());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // After a recreate the fragment manager restores the list, so it is added only once.
        FragmentManager fm = getSupportFragmentManager();
        if (fm.findFragmentById(R.id.folder_container) == null) {
            // Songs are read from the database only when no fragment exists yet; after a recreate,
            // the restored fragment keeps its own list.
            ArrayList<MusicBean> songs = new ArrayList<>(DBHelper.getVideoByFolder(folder));
            fm.beginTransaction().add(R.id.folder_container, FolderListFragment.newInstance(songs, folder)).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.folder_menu, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The fragment is looked up again, not kept in a field, so after a recreate it is the
        // restored instance; it is null if none was added.
        FolderListFragment fragment = (FolderListFragment) getSupportFragmentManager().findFragmentById(R.id.folder_container);
        switch (item.getItemId()) {
            case R.id.folder_menu_play_all:
                if (fragment != null) {
                    fragment.playAllMusicOrder();
                }
                return true;
            case R.id.folder_menu_shuffle:
                if (fragment != null) {
                    fragment.playAllMusicShuffle();
                }
                return true;
            case R.id.folder_menu_clear:
                if (fragment != null) {
                    fragment.cleanAllItem();
                }
                return true;
            // The up arrow simply closes this screen.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
