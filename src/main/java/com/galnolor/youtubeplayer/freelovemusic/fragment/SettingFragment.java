/*
 * Inflates the settings layout and wires two rows to screens: the subscription row starts
 * SubscriptionActivity and the privacy row starts PrivacyActivity. The fragment keeps no state,
 * and each tap starts a fresh activity with the hosting activity as context. The row ids must
 * exist in fragment_setting, or findViewById returns null and setting the listener fails.
 */
package com.galnolor.youtubeplayer.freelovemusic.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.galnolor.youtubeplayer.freelovemusic.R;
import com.galnolor.youtubeplayer.freelovemusic.activity.PrivacyActivity;
import com.galnolor.youtubeplayer.freelovemusic.subscription.SubscriptionActivity;

/**
 * Settings rows: the subscription plans and the privacy page.
 */
public class SettingFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        view.findViewById(R.id.setting_subscription).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SubscriptionActivity.class));
            }
        });
        view.findViewById(R.id.setting_privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), PrivacyActivity.class));
            }
        });
        return view;
    }
}
