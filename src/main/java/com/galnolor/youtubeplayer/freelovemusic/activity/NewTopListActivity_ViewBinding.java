/*
 * ButterKnife.bind uses this class for NewTopListActivity. The constructor finds each required
 * view by id in the given root and assigns it to the activity's matching field. unbind clears the
 * same fields so the activity no longer holds them. Each instance can be unbound only once.
 */
package com.galnolor.youtubeplayer.freelovemusic.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnolor.youtubeplayer.freelovemusic.R;

public class NewTopListActivity_ViewBinding implements Unbinder {
  private NewTopListActivity target;

  @UiThread
  public NewTopListActivity_ViewBinding(NewTopListActivity target, View source) {
    this.target = target;

    // The string names the field in the error thrown when the id is missing or the view has
    // another type.
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAdContainer = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'mAdContainer'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.network_error_ll, "field 'mErrorView'", LinearLayout.class);
    target.mRetry = Utils.findRequiredViewAsType(source, R.id.btn_retry, "field 'mRetry'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewTopListActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvContent = null;
    target.mToolbar = null;
    target.mAdContainer = null;
    target.progressBar = null;
    target.mErrorView = null;
    target.mRetry = null;
  }
}
