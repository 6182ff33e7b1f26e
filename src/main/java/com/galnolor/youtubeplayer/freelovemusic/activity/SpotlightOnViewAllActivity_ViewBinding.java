/*
 * Connects SpotlightOnViewAllActivity's annotated view fields and its retry handler to the views
 * under the given root, and undoes that in unbind. The constructor finds each view by id and casts
 * it, and ButterKnife throws an exception naming the field if a view is missing or has another
 * type. The retry button gets a debouncing click listener that calls onViewClicked. unbind may run
 * only once: it drops the target, nulls all five bound fields and removes the listener, and a
 * second call throws.
 */
package com.galnolor.youtubeplayer.freelovemusic.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnolor.youtubeplayer.freelovemusic.R;

public class SpotlightOnViewAllActivity_ViewBinding implements Unbinder {
  private SpotlightOnViewAllActivity target;

  /**
   * Held only so unbind can detach the click listener from the retry button.
   */
  private View btnRetryView;

  @UiThread
  public SpotlightOnViewAllActivity_ViewBinding(final SpotlightOnViewAllActivity target,
      View source) {
    this.target = target;

    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_retry, "field 'mBtnRetry' and method 'onViewClicked'");
    target.mBtnRetry = Utils.castView(view, R.id.btn_retry, "field 'mBtnRetry'", Button.class);
    btnRetryView = view;
    // A quick repeat tap is ignored, so one double tap starts one reload, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mNetworkErrorLl = Utils.findRequiredViewAsType(source, R.id.network_error_ll, "field 'mNetworkErrorLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SpotlightOnViewAllActivity target = this.target;
    // A cleared target means the bindings were already released, so the call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mToolBar = null;
    target.mRecyclerView = null;
    target.mBtnRetry = null;
    target.mNetworkErrorLl = null;

    btnRetryView.setOnClickListener(null);
    btnRetryView = null;
  }
}
