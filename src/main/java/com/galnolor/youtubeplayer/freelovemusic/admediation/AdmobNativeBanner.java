/*
 * Same flow as the native loader but with a fixed bottom layout and no media view: when SuperSp
 * allows ads it requests one native ad, inflates admob_native_bottom, fills headline, body, icon
 * and call to action, and swaps it into the container. Only success and failed on AmListener are
 * called here; clicks, closes and impressions are neither forwarded nor logged.
 */
package com.galnolor.youtubeplayer.freelovemusic.admediation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnolor.youtubeplayer.freelovemusic.R;
import com.galnolor.youtubeplayer.freelovemusic.sp.SuperSp;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class AdmobNativeBanner {
    private AdLoader adLoader;
    private UnifiedNativeAdView adView;

    public void load(Context context, String id, final ViewGroup container, final AmListener listener) {
        // With ads turned off the method returns without any callback.
        if (SuperSp.getShowAd(context)) {
            AdLoader.Builder b = new AdLoader.Builder(context, id);
            adLoader = b.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                    // Ads that arrive while the loader still reports loading are ignored.
                    if (!adLoader.isLoading()) {
                        try {
                            // A layout whose root is not a UnifiedNativeAdView, or that lacks a
                            // looked-up id, ends in failed through the catch.
                            adView = (UnifiedNativeAdView) LayoutInflater.from(context)
                                    .inflate(R.layout.admob_native_bottom, null);
                            initLayout(adView, ad);
                            // Replaces whatever the container held, so repeated loads do not stack
                            // banners.
                            container.removeAllViews();
                            container.addView(adView);
                            listener.success();
                        } catch (Exception e) {
                            listener.failed();
                        }
                    }
                }
            }).withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    listener.failed();
                }

            }).withNativeAdOptions(new NativeAdOptions.Builder().build()).build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }


    /**
     * Unlike the full native layout, no media view is registered here.
     */
    private void initLayout(UnifiedNativeAdView adView, UnifiedNativeAd adData) {
        TextView textView = adView.findViewById(R.id.native_title);
        textView.setText(adData.getHeadline());
        adView.setHeadlineView(textView);

        TextView textViewTag = adView.findViewById(R.id.native_text);
        textViewTag.setText(adData.getBody());
        adView.setBodyView(textViewTag);

        ImageView imageView = adView.findViewById(R.id.native_icon_image);
        if (adData.getIcon() != null) {
            imageView.setImageDrawable(adData.getIcon().getDrawable());
            adView.setIconView(imageView);
        }

        TextView cta = adView.findViewById(R.id.native_cta);
        cta.setText(adData.getCallToAction());
        adView.setCallToActionView(cta);
        adView.setNativeAd(adData);
    }
}
