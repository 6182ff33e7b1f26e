/*
 * Builds the user's library screen: shortcut methods for downloads, local music, recent songs,
 * favorites and playlist management, plus a list of stored folders reloaded from the database on
 * each resume. The download row is shown or hidden from the SuperSp setting. An EventBus
 * subscription, live between onCreateView and onDestroyView, lets an FBEvent reveal that row
 * later. A native ad is loaded into mLlSignin only when SuperSp.isFromFacebook is true. Each
 * shortcut opens its screen first and may then show an interstitial.
 */
package com.galnolor.youtubeplayer.freelovemusic.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.galnolor.youtubeplayer.freelovemusic.R;
import com.galnolor.youtubeplayer.freelovemusic.activity.FolderActivity;
import com.galnolor.youtubeplayer.freelovemusic.activity.ManageListActivity;
import com.galnolor.youtubeplayer.freelovemusic.activity.NewArtistListActivity;
import com.galnolor.youtubeplayer.freelovemusic.activity.TopListActivity;
import com.galnolor.youtubeplayer.freelovemusic.adapter.FolderAdapter;
import com.galnolor.youtubeplayer.freelovemusic.admediation.AdmobConfig;
import com.galnolor.youtubeplayer.freelovemusic.admediation.AdmobInterstitialSingleton;
import com.galnolor.youtubeplayer.freelovemusic.admediation.AdmobNative;
import com.galnolor.youtubeplayer.freelovemusic.admediation.AmListener;
import com.galnolor.youtubeplayer.freelovemusic.bus.FBEvent;
import com.galnolor.youtubeplayer.freelovemusic.database.local.DBHelper;
import com.galnolor.youtubeplayer.freelovemusic.database.local.bean.Folder;
import com.galnolor.youtubeplayer.freelovemusic.dialog.CreateFolderDialog;
import com.galnolor.youtubeplayer.freelovemusic.dialog.IDialogInterface;
import com.galnolor.youtubeplayer.freelovemusic.download.DownloadActivity;
import com.galnolor.youtubeplayer.freelovemusic.download.DownloadUtil;
import com.galnolor.youtubeplayer.freelovemusic.module.ArtistBean;
import com.galnolor.youtubeplayer.freelovemusic.admediation.AdUtil;
import com.galnolor.youtubeplayer.freelovemusic.sp.SuperSp;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFragment extends Fragment {

    LinearLayout mLlSignin;
    RelativeLayout mRlCreateFolder;
    TextView mBtnEdit;
    RecyclerView mRvPlaylist;
    View mRlMyFavorite;
    View mLocalMusic;
    View mRlRecently;
    RelativeLayout rlDownloadTask;

    
    FolderAdapter mFolderAdapter;
    List<Folder> mFolderList;
    AdmobNative mAdmobNative;
    

    public MyFragment() {
    }

    public static MyFragment newInstance() {
        MyFragment fragment = new MyFragment();
        return fragment;
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.new_my_fragment, container, false);
        ButterKnife.bind(this, rootView);
        // Registered here and unregistered in onDestroyView, so countryNotice runs only while the
        // view exists; the unregister is wrapped in a try that prints any exception instead of
        // throwing it.
        EventBus.getDefault().register(this);

        Log.d("sdfasfasefas","dsdd="+SuperSp.isDownloadEnable(getContext()));
        // The download row starts in whatever state the stored setting gives; countryNotice can
        // later show it but never hides it.
        if(SuperSp.isDownloadEnable(getContext())){
            rlDownloadTask.setVisibility(View.VISIBLE);
        }else{
            rlDownloadTask.setVisibility(View.GONE);
        }

        if (SuperSp.isFromFacebook(getContext())) {
            loadAdS();
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            EventBus.getDefault().unregister(this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Delivered on the main thread because it changes view visibility; the event's contents are
     * not read, only the current setting.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void countryNotice(FBEvent event) {
        if(SuperSp.isDownloadEnable(getContext())){
            rlDownloadTask.setVisibility(View.VISIBLE);
        }
    }

    private void loadAdS() {
        mAdmobNative = new AdmobNative();
        // The ad renders into mLlSignin, which is made visible only on success and only while the
        // fragment is still added, since the callback may come after the fragment is removed.
        mAdmobNative.load(getContext(), AdmobConfig.AD_NATIVE_SPLASH, mLlSignin, R.layout.admob_native_middle, new AmListener() {
            @Override
            public void success() {
                if (isAdded()) {
                    mLlSignin.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void failed() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdClosed() {

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume picks up folder changes made in screens opened from here, such
        // as a newly created folder.
        loadAllData();
    }

    void loadAllData() {
        // A new adapter and layout manager are built on every call rather than updating the old
        // adapter in place.
        mFolderList = DBHelper.getFoldersToManage();
        mFolderAdapter = new FolderAdapter(getContext(), mFolderList,mRvPlaylist, new FolderAdapter.IFolderListener() {
            @Override
            public void onFolderItemClick(Folder folder) {
                // Routing order: a db_type of "artist" opens the artist screen with an ArtistBean
                // built from the folder's name, unique id and thumbnail. Otherwise a user folder
                // type opens FolderActivity, and any other folder opens TopListActivity.
                if ("artist".equals(folder.getDb_type())) {
                    ArtistBean bean = new ArtistBean();
                    bean.setTitle(folder.getFolder_name());
                    bean.setId(folder.getUnique_id());
                    bean.setThumbnail(folder.getThumbnail());
                    NewArtistListActivity.actionStart(bean,getContext());
                }else if("FOLDER_TYPE_USER".equals(folder.getFolder_type())){
                    FolderActivity.actionStart(getContext(), folder);
                }else{
                    TopListActivity.actionStart(getContext(), folder);
                }

            }
        });
        mRvPlaylist.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvPlaylist.setAdapter(mFolderAdapter);
    }

    public void onLocalMusic() {
        DownloadUtil.startLocalMusic(getActivity());
        // Each shortcut below may show an interstitial after starting its screen, decided by
        // AdUtil.randomBoolean(60).
        if(AdUtil.randomBoolean(60)){
            AdmobInterstitialSingleton.getInstance(getActivity()).showInterstitial();
        }
    }

    public void onViewClicked() {
        startActivity(new Intent(getActivity(), ManageListActivity.class));

        if(AdUtil.randomBoolean(60)){
            AdmobInterstitialSingleton.getInstance(getActivity()).showInterstitial();
        }
    }

    /**
     * Recent and favorite lists are stored as folders, so both reuse FolderActivity with the
     * folder that DBHelper returns.
     */
    void OnRecently(){
        FolderActivity.actionStart(getContext(), DBHelper.getHistoryFolder());

        if(AdUtil.randomBoolean(60)){
            AdmobInterstitialSingleton.getInstance(getActivity()).showInterstitial();
        }
    }

    void OnMyFavorite(){
        FolderActivity.actionStart(getContext(), DBHelper.getFavoriteFolder());

        if(AdUtil.randomBoolean(60)){
            AdmobInterstitialSingleton.getInstance(getActivity()).showInterstitial();
        }
    }

    public void onDownClicked() {
        startActivity(new Intent(getActivity(), DownloadActivity.class));

        if(AdUtil.randomBoolean(60)){
            AdmobInterstitialSingleton.getInstance(getActivity()).showInterstitial();
        }
    }

    void onCreateFolder(){
        // Only a positive click reloads the folder list so the new folder appears; a negative
        // click leaves the list unchanged.
        CreateFolderDialog.createAddDialog(getActivity(), new IDialogInterface() {
            @Override
            public void OnPositiveClick() {
                loadAllData();
            }

            @Override
            public void OnNegativeClick() {

            }
        }).show();
    }
}
