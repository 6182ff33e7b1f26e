/*
 * Shows SettingFragment inside SingleActivity's container, under a toolbar titled with the
 * settings string.
 */
package com.galnolor.youtubeplayer.freelovemusic.activity;

import androidx.fragment.app.Fragment;

import com.galnolor.youtubeplayer.freelovemusic.R;
import com.galnolor.youtubeplayer.freelovemusic.fragment.SettingFragment;

public class SettingActivity extends SingleActivity {
    @Override
    public Fragment createFragment() {
        return new SettingFragment();
    }

    @Override
    public String createToolbarTitle() {
        return getString(R.string.settings);
    }

}
