package com.galnolor.youtubeplayer.freelovemusic.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnolor.youtubeplayer.freelovemusic.R;
import com.galnolor.youtubeplayer.freelovemusic.adapter.FolderListAdapter;
import com.galnolor.youtubeplayer.freelovemusic.adapter.IVideoItemListener;
import com.galnolor.youtubeplayer.freelovemusic.database.local.DBHelper;
import com.galnolor.youtubeplayer.freelovemusic.database.local.bean.Folder;
import com.galnolor.youtubeplayer.freelovemusic.dialog.BottomMoreDialog;
import com.galnolor.youtubeplayer.freelovemusic.download.DownloadUtil;
import com.galnolor.youtubeplayer.freelovemusic.module.MusicBean;
import com.galnolor.youtubeplayer.freelovemusic.module.PlaylistBean;
import com.galnolor.youtubeplayer.freelovemusic.player.QueueLab;
import com.galnolor.youtubeplayer.freelovemusic.player.YTService;
import com.galnolor.youtubeplayer.freelovemusic.sp.SuperSp;

import java.util.ArrayList;
import java.util.List;

/**
 * The songs of a stored folder or of a mood playlist; a tap queues the list and plays the song.
 */
public class TopListActivity extends BaseActivity {

    List<MusicBean> mDataList;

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
        Folder folder = getIntent().getParcelableExtra("folder");
        if (folder != null) {
            title = folder.getFolder_name();
            mDataList = DBHelper.getVideoByFolder(folder);
        } else {
            PlaylistBean playlist = getIntent().getParcelableExtra("playlist");
            title = playlist.getTitle();
            mDataList = playlist.getSongs();
        }
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        Toolbar toolbar = findViewById(R.id.playlist_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        RecyclerView recyclerView = findViewById(R.id.playlist_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new FolderListAdapter(this, mDataList, recyclerView, mListener));
    }

    private IVideoItemListener mListener = new IVideoItemListener() {
        @Override
        public void onItemClick(MusicBean bean) {
            QueueLab.getQueueLab().addMusicListToQueue(mDataList, bean);
            YTService.start(TopListActivity.this, bean);
        }

        @Override
        public void onLovedClick(boolean isLoveItem, MusicBean bean) {
            // As in the folder list: with downloads on the button downloads, else it sets the
            // favourite.
            if (SuperSp.isDownloadEnable(TopListActivity.this)) {
                DownloadUtil.startDownload(TopListActivity.this, bean);
            } else if (isLoveItem) {
                DBHelper.saveToFavorite(bean);
            } else {
                DBHelper.deleteFromFavorite(bean);
            }
        }

        @Override
        public void onMoreItemClick(MusicBean bean) {
            BottomMoreDialog.newInstance(bean, false).show(getSupportFragmentManager(), "dialog");
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
