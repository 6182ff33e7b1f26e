/*
 * Binds the vp_chart ViewPager and main_tab_layout TabLayout of a SearchResult layout into its
 * mVpChart and mMainTabLayout fields. unbind nulls both fields.
 */
package com.galnolor.youtubeplayer.freelovemusic.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnolor.youtubeplayer.freelovemusic.R;
import com.google.android.material.tabs.TabLayout;

public class SearchResult_ViewBinding implements Unbinder {
  private SearchResult target;

  @UiThread
  public SearchResult_ViewBinding(SearchResult target, View source) {
    this.target = target;

    target.mVpChart = Utils.findRequiredViewAsType(source, R.id.vp_chart, "field 'mVpChart'", ViewPager.class);
    target.mMainTabLayout = Utils.findRequiredViewAsType(source, R.id.main_tab_layout, "field 'mMainTabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResult target = this.target;
    // Clearing target first makes any later unbind call throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpChart = null;
    target.mMainTabLayout = null;
  }
}
