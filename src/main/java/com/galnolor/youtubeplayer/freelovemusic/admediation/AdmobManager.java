/*
 * Starts the Google Mobile Ads SDK with the app id from resources, then the MoPub SDK with a
 * configuration built from a fixed ad unit id.
 */
package com.galnolor.youtubeplayer.freelovemusic.admediation;

import android.content.Context;
import android.os.Bundle;

import com.galnolor.youtubeplayer.freelovemusic.R;
import com.galnolor.youtubeplayer.freelovemusic.sp.SuperSp;
import com.google.android.gms.ads.MobileAds;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;

public class AdmobManager {
    public static void initAds(Context context) {
        MobileAds.initialize(context, context.getResources().getString(R.string.admob_app_id));

        SdkConfiguration.Builder configBuilder = new SdkConfiguration.Builder("YOUR_MOPUB_AD_UNIT_ID");
        SdkConfiguration configuration;
        // The branch is decided by the personalized-ads preference stored through SuperSp.
        if (SuperSp.isPersonalizedAdsEnable(context)) {
            configuration = configBuilder.build();
        } else {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            configuration = configBuilder.build();
        }


        // The completion callback is empty, so nothing here waits for MoPub to finish starting.
        MoPub.initializeSdk(context, configuration, new SdkInitializationListener() {
            @Override
            public void onInitializationFinished() {
            }
        });
    }
}
