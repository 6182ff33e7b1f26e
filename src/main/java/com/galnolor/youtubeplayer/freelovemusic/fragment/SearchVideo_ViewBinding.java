/*
 * Binds the progress_bar and rv_content views of a SearchVideo layout into its mProgressBar and
 * mRvContent fields. unbind nulls both fields.
 */
package com.galnolor.youtubeplayer.freelovemusic.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnolor.youtubeplayer.freelovemusic.R;

public class SearchVideo_ViewBinding implements Unbinder {
  private SearchVideo target;

  @UiThread
  public SearchVideo_ViewBinding(SearchVideo target, View source) {
    this.target = target;

    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchVideo target = this.target;
    // target is cleared before the fields, so calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mRvContent = null;
  }
}
