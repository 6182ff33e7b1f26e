package com.galnolor.youtubeplayer.freelovemusic.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import com.galnolor.youtubeplayer.freelovemusic.R;

/**
 * A screen of one fragment under a toolbar: subclasses give the fragment and the title, up closes
 * the screen.
 */
public abstract class SingleActivity extends BaseActivity {

    Toolbar mSettingToolbar;
    FrameLayout mFragmentContainer;

    /**
     * This is called only when the container is empty, so it is not called again after a recreate.
     */
    public abstract Fragment createFragment();

    /**
     * This is called on every onCreate, including after a recreate.
     */
    public abstract String createToolbarTitle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single);
        // This runs after setContentView, because ButterKnife binds against the inflated layout.
        ButterKnife.bind(this);
        setSupportActionBar(mSettingToolbar);
        getSupportActionBar().setTitle(createToolbarTitle());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // After a recreate the fragment manager restores the fragment, so none is added twice.
        FragmentManager fm = getSupportFragmentManager();
        if (fm.findFragmentById(R.id.fragment_container) == null) {
            fm.beginTransaction().add(R.id.fragment_container, createFragment()).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
