/*
 * Starts itself in a new task to show an interstitial ad right away and finishes when none can be
 * shown. It also finishes on its second resume, which follows the ad being dismissed.
 */
package com.galnolor.youtubeplayer.freelovemusic.activity;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galnolor.youtubeplayer.freelovemusic.R;
import com.galnolor.youtubeplayer.freelovemusic.admediation.AdmobInterstitialSingleton;

public class ShowAd extends Activity {
    /**
     * Counts calls to onResume. The first comes right after onCreate; the second, after the ad
     * closes, ends the activity.
     */
    private int number = 0;

    public static void actionStart(Context context){
        Intent intent = new Intent(context, ShowAd.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The intent is sent through a PendingIntent with request code 0 and no flags.
        PendingIntent pendingIntent= PendingIntent.getActivity(context,0,intent,0);
        try {
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_ad);
        // When showInterstitialNow returns false, the screen closes at once.
        if (!AdmobInterstitialSingleton.getInstance(this).showInterstitialNow()){
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        number++;
        if (number>=2){
            finish();
        }
    }
}
