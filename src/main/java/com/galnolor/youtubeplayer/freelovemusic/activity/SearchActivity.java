/*
 * Hosts a SearchFragment2 built from the "search_key" extra. It passes back presses to that
 * fragment first and falls back to the default back behaviour when the fragment does not handle
 * the press.
 */
package com.galnolor.youtubeplayer.freelovemusic.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.galnolor.youtubeplayer.freelovemusic.R;
import com.galnolor.youtubeplayer.freelovemusic.fragment.SearchFragment2;

public class SearchActivity extends BaseActivity {
    private SearchFragment2 mSearch;

    public static void actionStart(Context context,String key) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("search_key", key);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search2);
        String key = getIntent().getStringExtra("search_key");
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.fragment_container);
        // After the activity is recreated, the fragment manager restores the fragment itself, so
        // it is not added again. In that case mSearch stays null and back presses take the default
        // path.
        if (fragment == null) {
            mSearch = SearchFragment2.newInstance(key);
            FragmentTransaction trans = fm.beginTransaction();
            trans.add(R.id.fragment_container, mSearch);
            trans.commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mSearch = null;
    }

    @Override
    public void onBackPressed() {
        try {
            if (mSearch == null) {
                super.onBackPressed();
            } else {
                // A false result means the fragment did not handle the press, so the activity
                // handles it instead.
                boolean result = mSearch.onBackPressed();
                if (!result) {
                    super.onBackPressed();
                }
            }
        } catch (Exception e) {
            super.onBackPressed();
        }
    }
}
