/*
 * Shows the results for one query: newInstance puts the query in the fragment's arguments,
 * onCreate reads it back into mQuery, and onCreateView inflates the tab layout and gives the pager
 * an adapter with one page, a SearchVideo for that same query. The tab strip then takes its tab
 * from that adapter. The Unbinder that ButterKnife.bind returns in onCreateView is held until
 * onDestroyView releases it.
 */
package com.galnolor.youtubeplayer.freelovemusic.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galnolor.youtubeplayer.freelovemusic.R;
import com.google.android.material.tabs.TabLayout;

/**
 * The results of one query as tabs; the one tab holds SearchVideo, which loads once its page is
 * visible (BaseFragment's lazy load).
 */
public class SearchResult extends Fragment {
    ViewPager mVpChart;
    TabLayout mMainTabLayout;
    Unbinder unbinder;

    private static final String ARG_QUERY = "ARG_QUERY";
    private String mQuery;

    /**
     * The query travels in the arguments Bundle and not in a constructor, because the system
     * rebuilds a fragment through its empty constructor and hands the saved arguments back.
     */
    public static SearchResult newInstance(String query) {
        SearchResult fragment = new SearchResult();
        Bundle args = new Bundle();
        args.putString(ARG_QUERY, query);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null only when the fragment was made without newInstance; mQuery then
        // stays null and is passed on as is.
        if (getArguments() != null) {
            mQuery = getArguments().getString(ARG_QUERY);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_search_result_tabs, container, false);
        unbinder = ButterKnife.bind(this, v);
        // BEHAVIOR_SET_USER_VISIBLE_HINT keeps setUserVisibleHint calls coming, which is what
        // BaseFragment waits for before fetchData.
        mVpChart.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // The position is ignored. Since getCount is 1, only position 0 is asked for, and
                // the adapter asks only when the child fragment manager has no page for it yet.
                return SearchVideo.newInstance(mQuery);
            }

            @Override
            public int getCount() {
                return 1;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(R.string.search_result_tab_videos);
            }
        });
        // The tabs come from the adapter's count and page titles: here one tab, labelled with the
        // videos string.
        mMainTabLayout.setupWithViewPager(mVpChart);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references taken in onCreateView; they are bound again when the view
        // is rebuilt.
        unbinder.unbind();
    }
}
