/*
 * Connects SplashActivity's annotated view fields and its click handler to the views under the
 * given root, and undoes that in unbind. The constructor looks up each view by id and casts it,
 * and ButterKnife throws an exception naming the field if a view is missing or of another type.
 * The enter layout also gets a debouncing click listener that forwards to onViewClicked. unbind
 * works once: it drops the target, nulls every bound field and detaches the listener.
 */
package com.galnolor.youtubeplayer.freelovemusic.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnolor.youtubeplayer.freelovemusic.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  /**
   * Kept only so unbind can detach the click listener it set.
   */
  private View enterLayoutView;

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    target.mAppBackground = Utils.findRequiredViewAsType(source, R.id.app_background, "field 'mAppBackground'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.enter_layout, "field 'mEnterLayout' and method 'onViewClicked'");
    target.mEnterLayout = Utils.castView(view, R.id.enter_layout, "field 'mEnterLayout'", LinearLayout.class);
    enterLayoutView = view;
    // The debouncing listener drops a quick repeat click, so a double tap calls onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'mTopLayout'", RelativeLayout.class);
    target.mAdContainer = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'mAdContainer'", LinearLayout.class);
    target.mTvTimeCount = Utils.findRequiredViewAsType(source, R.id.tv_time_count, "field 'mTvTimeCount'", TextView.class);
    target.mArrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'mArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // A null target means unbind already ran, so a second call fails instead of dereferencing
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppBackground = null;
    target.mEnterLayout = null;
    target.mTopLayout = null;
    target.mAdContainer = null;
    target.mTvTimeCount = null;
    target.mArrow = null;

    enterLayoutView.setOnClickListener(null);
    enterLayoutView = null;
  }
}
