package com.galnolor.youtubeplayer.freelovemusic.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnolor.youtubeplayer.freelovemusic.R;

/**
 * Binds the library views and the clicks on its rows. unbind may be called only once.
 */
public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  private View rlCreateFolderView;

  private View btnEditView;

  private View rlMyFavoriteView;

  private View rlRecentlyView;

  private View localMusicView;

  private View rlDownloadTaskView;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    target.mLlSignin = Utils.findRequiredViewAsType(source, R.id.ll_signin, "field 'mLlSignin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_create_folder, "field 'mRlCreateFolder' and method 'onCreateFolder'");
    target.mRlCreateFolder = Utils.castView(view, R.id.rl_create_folder, "field 'mRlCreateFolder'", RelativeLayout.class);
    rlCreateFolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateFolder();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit, "field 'mBtnEdit' and method 'onViewClicked'");
    target.mBtnEdit = Utils.castView(view, R.id.btn_edit, "field 'mBtnEdit'", TextView.class);
    btnEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mRvPlaylist = Utils.findRequiredViewAsType(source, R.id.rv_playlist, "field 'mRvPlaylist'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_my_favorite, "field 'mRlMyFavorite' and method 'OnMyFavorite'");
    target.mRlMyFavorite = view;
    rlMyFavoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnMyFavorite();
      }
    });
    view = Utils.findRequiredView(source, R.id.local_music, "field 'mLocalMusic' and method 'onLocalMusic'");
    target.mLocalMusic = view;
    localMusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocalMusic();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_recently, "field 'mRlRecently' and method 'OnRecently'");
    target.mRlRecently = view;
    rlRecentlyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnRecently();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_download_task, "field 'rlDownloadTask' and method 'onDownClicked'");
    target.rlDownloadTask = Utils.castView(view, R.id.rl_download_task, "field 'rlDownloadTask'", RelativeLayout.class);
    rlDownloadTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDownClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlSignin = null;
    target.mRlCreateFolder = null;
    target.mBtnEdit = null;
    target.mRvPlaylist = null;
    target.mRlMyFavorite = null;
    target.mLocalMusic = null;
    target.mRlRecently = null;
    target.rlDownloadTask = null;

    // The listeners are removed so the views no longer hold a reference to the fragment.
    rlCreateFolderView.setOnClickListener(null);
    rlCreateFolderView = null;
    btnEditView.setOnClickListener(null);
    btnEditView = null;
    rlMyFavoriteView.setOnClickListener(null);
    rlMyFavoriteView = null;
    localMusicView.setOnClickListener(null);
    localMusicView = null;
    rlRecentlyView.setOnClickListener(null);
    rlRecentlyView = null;
    rlDownloadTaskView.setOnClickListener(null);
    rlDownloadTaskView = null;
  }
}
