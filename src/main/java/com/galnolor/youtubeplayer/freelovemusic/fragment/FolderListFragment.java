/*
 * Shows the song list of one folder, passed in as arguments, and turns taps into playback,
 * favorite or download, and delete actions. newInstance packs the list and folder into a Bundle,
 * onCreate reads them back, and onCreateView binds mRvContent and then builds the adapter over
 * mDataList. mDeletePosition holds the index picked when the more-dialog opens until
 * BottomMoreDialog reports back through onDeleteSuccess. The list and the adapter are edited
 * together so their indices stay aligned.
 */
package com.galnolor.youtubeplayer.freelovemusic.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galnolor.youtubeplayer.freelovemusic.R;
import com.galnolor.youtubeplayer.freelovemusic.adapter.FolderListAdapter;
import com.galnolor.youtubeplayer.freelovemusic.adapter.IVideoItemListener;
import com.galnolor.youtubeplayer.freelovemusic.database.local.DBHelper;
import com.galnolor.youtubeplayer.freelovemusic.database.local.bean.Folder;
import com.galnolor.youtubeplayer.freelovemusic.dialog.BottomMoreDialog;
import com.galnolor.youtubeplayer.freelovemusic.download.DownloadUtil;
import com.galnolor.youtubeplayer.freelovemusic.module.MusicBean;
import com.galnolor.youtubeplayer.freelovemusic.player.QueueLab;
import com.galnolor.youtubeplayer.freelovemusic.player.YTService;
import com.galnolor.youtubeplayer.freelovemusic.sp.SuperSp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FolderListFragment extends Fragment implements BottomMoreDialog.Listener {


    static final String ARG_PARAM1 = "param1";
    static final String ARG_PARAM2 = "param2";

    List<MusicBean> mDataList;
    Folder mFolder;

    RecyclerView mRvContent;
    Unbinder unbinder;

    FolderListAdapter mFolderListAdapter;
    int mDeletePosition;

    /**
     * Arguments travel in a Bundle so the framework can recreate the fragment, and onCreate reads
     * them back under the same keys.
     */
    public static FolderListFragment newInstance(ArrayList<MusicBean> param1, Folder param2) {
        FolderListFragment fragment = new FolderListFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_PARAM1, param1);
        args.putParcelable(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields stay null, and initRecyclerView then returns without
        // creating an adapter.
        if (getArguments() != null) {
            mDataList = getArguments().getParcelableArrayList(ARG_PARAM1);
            mFolder = getArguments().getParcelable(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_song_list, container, false);
        // Binding must come before initRecyclerView, which uses mRvContent; onDestroyView releases
        // the returned Unbinder.
        unbinder = ButterKnife.bind(this, view);
        initRecyclerView();
        return view;
    }

    public void initRecyclerView() {
        // A missing or empty list leaves mFolderListAdapter null, and the delete and clear paths
        // check for that before touching the list.
        if (mDataList == null || mDataList.size() == 0) {
            return;
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvContent.setLayoutManager(layoutManager);

        mFolderListAdapter = new FolderListAdapter(getContext(), mDataList, mRvContent, new IVideoItemListener() {
            @Override
            public void onItemClick(MusicBean bean) {
                // The whole shown list is queued with the tapped song as the starting item, and
                // the service is then started with that song.
                QueueLab.getQueueLab().addMusicListToQueue(mDataList, bean);
                YTService.start(getActivity(), bean);
            }

            @Override
            public void onLovedClick(boolean isLoveItem, MusicBean bean) {
                // When downloads are enabled, the heart button starts a download instead of
                // changing favorites; otherwise isLoveItem chooses between saving and deleting.
                if (SuperSp.isDownloadEnable(getActivity())) {
                    DownloadUtil.startDownload(getActivity(), bean);
                } else {
                    if (isLoveItem) {
                        DBHelper.saveToFavorite(bean);
                    } else {
                        DBHelper.deleteFromFavorite(bean);
                    }
                }
            }

            @Override
            public void onMoreItemClick(MusicBean bean) {
                BottomMoreDialog bottomMoreDialog = BottomMoreDialog.newInstance(bean, true, mFolder);
                bottomMoreDialog.show(getChildFragmentManager(), "dialog");

                // The index is taken when the dialog opens and is used later by onDeleteSuccess;
                // indexOf gives the first entry that equals the bean.
                mDeletePosition = mDataList.indexOf(bean);
            }
        });
        mRvContent.setAdapter(mFolderListAdapter);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @Override
    public void onDeleteSuccess() {
        if (mFolderListAdapter != null) {
            // The backing list and the adapter both remove the same index, so later positions
            // still line up.
            mDataList.remove(mDeletePosition);
            mFolderListAdapter.removeItem(mDeletePosition);
        }
    }

    public void playAllMusicOrder() {
        if (mDataList == null || mDataList.size() == 0) {
            return;
        }
        // The queue is emptied first so only this folder's songs play, in shown order, starting
        // from the first one.
        QueueLab.getQueueLab().clearQueues();
        List<MusicBean> list = mDataList.subList(0, mDataList.size());
        QueueLab.getQueueLab().addMusicListToQueue(list, list.get(0));
        YTService.start(getActivity(), list.get(0));
    }

    public void cleanAllItem() {
        // The folder's rows are deleted from the database even when no adapter exists; the
        // in-memory list is cleared only together with the adapter.
        DBHelper.deleteAllVideo(mFolder);
        if (null != mFolderListAdapter) {
            mDataList.clear();
            mFolderListAdapter.removeAllItem();
        }
    }

    public void playAllMusicShuffle() {
        if (mDataList == null || mDataList.size() == 0) {
            return;
        }
        QueueLab.getQueueLab().clearQueues();
        // A copy is shuffled: mDataList keeps the shown order that later delete positions index.
        List<MusicBean> list = new ArrayList<>(mDataList);
        Collections.shuffle(list);
        QueueLab.getQueueLab().addMusicListToQueue(list, list.get(0));
        YTService.start(getActivity(), list.get(0));
    }
}
