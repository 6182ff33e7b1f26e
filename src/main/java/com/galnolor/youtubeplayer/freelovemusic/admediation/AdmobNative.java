/*
 * Loads one native ad for a given unit id and, when SuperSp allows ads, inflates the caller's
 * layout, fills it with the ad's headline, body, icon, call to action and media, and makes it the
 * container's only child. Outcomes reach the caller through AmListener: success after the view is
 * added, failed on a load error or any exception while building the view, plus click and close
 * forwarding. Impressions and clicks for the splash unit id are also logged through
 * NativeEventUtil.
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

public class AdmobNative {
    private AdLoader adLoader;
    private UnifiedNativeAdView adView;

    public void load(Context context, String id, final ViewGroup container, final int layoutId, final AmListener listener) {
        // When ads are off nothing is requested and the listener is never called, so callers must
        // not wait on it.
        if (SuperSp.getShowAd(context)) {
            AdLoader.Builder b = new AdLoader.Builder(context, id);
            adLoader = b.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                    // The view is built only when the loader reports it is no longer loading;
                    // otherwise the delivered ad is dropped.
                    if (!adLoader.isLoading()) {
                        try {
                            // Inflated without a parent; if the layout's root is not a
                            // UnifiedNativeAdView the cast throws and failed is reported.
                            adView = (UnifiedNativeAdView) LayoutInflater.from(context)
                                    .inflate(layoutId, null);
                            initLayout(adView, ad);
                            // Clearing first keeps a single ad in the container when load is
                            // called again.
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

                @Override
                public void onAdImpression() {
                    // Logging is keyed on the unit id, so only the splash placement records
                    // impressions; other ids just fall through.
                    if (AdmobConfig.AD_NATIVE_SPLASH.equals(id)) {
                        NativeEventUtil.getLogger(context).SetNative_Impression();
                    }

                }

                @Override
                public void onAdClicked() {
                    if (AdmobConfig.AD_NATIVE_SPLASH.equals(id)) {
                        NativeEventUtil.getLogger(context).SetNative_Click();
                    }
                    listener.onAdClicked();
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    listener.onAdClosed();
                }
            }).withNativeAdOptions(new NativeAdOptions.Builder().build()).build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }


    /**
     * The title, body and call-to-action views are used without null checks, so a layout missing
     * one throws into the caller's catch; the icon is registered only when the ad has one.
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

        adView.setMediaView(adView.findViewById(R.id.ad_media));
        // Attaching the ad comes after every asset view is registered.
        adView.setNativeAd(adData);
    }
}
