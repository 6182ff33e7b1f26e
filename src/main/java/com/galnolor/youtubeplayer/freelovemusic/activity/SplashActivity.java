/*
 * Runs a launch screen that waits on two asynchronous results before moving on to MainActivity: a
 * subscription query through the Play Billing client and a native ad load. The two callbacks set
 * flags on the activity. The ad sets mLoaded, and billing sets mHasQuery and mNotShow. Whichever
 * of the two arrives second reaches showAd, which shows the ad only when it is loaded and no
 * subscription entry was found. A single Handler carries a delayed timeout message, and every exit
 * goes through enterMainActivity, which cancels that message and the countdown first. Screen
 * metrics are also measured here and written to ScreenSize's static fields.
 */
package com.galnolor.youtubeplayer.freelovemusic.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.galnolor.youtubeplayer.freelovemusic.R;
import com.galnolor.youtubeplayer.freelovemusic.admediation.AdmobConfig;
import com.galnolor.youtubeplayer.freelovemusic.admediation.AdmobNative;
import com.galnolor.youtubeplayer.freelovemusic.admediation.AmListener;
import com.galnolor.youtubeplayer.freelovemusic.main.MainActivity;
import com.galnolor.youtubeplayer.freelovemusic.player.ScreenSize;
import com.galnolor.youtubeplayer.freelovemusic.sp.SuperSp;

import java.util.List;

public class SplashActivity extends BaseActivity implements  PurchasesUpdatedListener{


    @BindView(R.id.app_background)
    RelativeLayout mAppBackground;
    @BindView(R.id.enter_layout)
    LinearLayout mEnterLayout;
    @BindView(R.id.top_layout)
    RelativeLayout mTopLayout;
    @BindView(R.id.ad_container)
    LinearLayout mAdContainer;
    @BindView(R.id.tv_time_count)
    TextView mTvTimeCount;
    @BindView(R.id.arrow)
    ImageView mArrow;

    /**
     * Loader for the native ad. It renders into mAdContainer and reports back through the
     * AmListener passed in loadNativeSplash.
     */
    AdmobNative mAdmobNative;
    /**
     * Set to true only by the ad success callback. showAd refuses to run while it is false, so a
     * billing answer that comes first leaves the ad for the success callback to show.
     */
    boolean mLoaded;
    CountDownTimer mCountDownTimer;
    /**
     * Becomes true only after billing setup answers OK and the purchase list has been read. Until
     * then the ad success callback will not show the ad.
     */
    boolean mHasQuery;
    /**
     * True whenever the purchase list had at least one entry, whatever that entry's state, so even
     * a loaded ad stays hidden.
     */
    boolean mNotShow; //是否有 订阅show

    /**
     * Message code 999 is the splash timeout. The billing callback posts it with a delay of 7000
     * ms when there are no purchases, or 3000 ms for each purchased entry. Handling it simply
     * calls enterMainActivity.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 999) {
                enterMainActivity();
            }
        }
    };
    /**
     * Built in querySubscriptions. Its connection callback reads and writes the splash flags
     * above.
     */
    private BillingClient billingClient;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        // The billing query and the ad load both start here and neither waits for the other.
        // loadScreenSizeInfo must come before the padding call because it writes the
        // STATUS_BAR_HEIGHT that the padding reads.
        querySubscriptions();
        loadAdS();
        loadScreenSizeInfo();
        mTopLayout.setPadding(0, ScreenSize.STATUS_BAR_HEIGHT, 0, 0);
    }

    private long AD_START;
    private void loadAdS() {
        AD_START = System.currentTimeMillis();
        loadNativeSplash();
    }

    private void loadNativeSplash() {

        // A new loader is created on each call, and the ad is inflated from admob_native_splash
        // into mAdContainer.
        mAdmobNative = new AdmobNative();
        mAdmobNative.load(this,AdmobConfig.AD_NATIVE_SPLASH, mAdContainer, R.layout.admob_native_splash, new AmListener() {
            @Override
            public void success() {
                mLoaded = true;
                // If billing has not answered yet, nothing is shown here. The billing callback
                // later calls showAd, which then finds mLoaded set.
                if (mHasQuery && !mNotShow) {
                    showAd();
                }
            }

            @Override
            public void failed() {
                // A failed ad does not wait for the timeout; the splash leaves at once unless the
                // activity is already finishing.
                if (!isFinishing()) {
                    mHandler.removeCallbacksAndMessages(null);
                   enterMainActivity();
                }
            }

            @Override
            public void onAdClosed() {
                // Closing the ad ends the splash the same way as a tap or a timeout.
                enterMainActivity();
            }

            @Override
            public void onAdClicked() {

            }
        });
    }

    private long INTERSTITIAL_SPLASH_DELAY = 3500;
    private void showAd() {
        if (!isFinishing() && mLoaded) {
            // Removing the pending timeout means that once the ad is on screen the splash stays
            // until the user taps the enter layout or closes the ad.
            mHandler.removeCallbacksAndMessages(null);
            // Net effect of the visibility calls below: the background is hidden, the top bar and
            // the ad container appear, the arrow ends up hidden and the countdown text is shown.
            mAppBackground.setVisibility(View.GONE);
            mTopLayout.setVisibility(View.VISIBLE);
            mArrow.setVisibility(View.VISIBLE);
            mTvTimeCount.setVisibility(View.GONE);
            mAdContainer.setVisibility(View.VISIBLE);
            loadAnimation(mAdContainer);
            mArrow.setVisibility(View.GONE);
            mTvTimeCount.setVisibility(View.VISIBLE);

            // Counts 6000 ms in 1000 ms ticks and shows the whole seconds left by integer division
            // (4987 ms left shows "4"). At the end the arrow replaces the number. The timer itself
            // never leaves the screen.
            mCountDownTimer  = new CountDownTimer(6000,1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (!isFinishing()) {
                        mTvTimeCount.setText("" + millisUntilFinished / 1000);
                    }
                }

                @Override
                public void onFinish() {
                    if (!isFinishing()) {
                        mArrow.setVisibility(View.VISIBLE);
                        mTvTimeCount.setVisibility(View.GONE);
                    }
                }
            }.start();
        }
    }

    /**
     * The enter layout can be tapped at any time, even before the ad appears.
     */
    @OnClick(R.id.enter_layout)
    public void onViewClicked() {
        enterMainActivity();
    }

    /**
     * Cancels the countdown and the pending timeout before leaving. Without this, a timeout posted
     * earlier could still fire and start MainActivity a second time.
     */
    private void enterMainActivity() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mHandler.removeCallbacksAndMessages(null);
        Intent mainIntent = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(mainIntent);
        finish();
    }

    /**
     * The view starts fully transparent and 1000 px below its place, and reaches both end values
     * at the same moment, 1000 ms later.
     */
    private void loadAnimation(View view) {
        //创建一个透明度从0改变到1的动画
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(view, "alpha", 0, 1).setDuration(1000);
//创建一个垂直方向位移的动画
        ObjectAnimator scaleAnimator = ObjectAnimator.ofFloat(view, "translationY", 1000, 0).setDuration(1000);
//创建一个组合动画类
        AnimatorSet mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playTogether(alphaAnim, scaleAnimator);
        mAnimatorSet.start();
    }

    /**
     * Looks up the platform's own status bar and navigation bar dimensions by name in the
     * "android" package, converts them to pixels, and stores them with the display size in
     * ScreenSize's static fields for other screens to read.
     */
    private void loadScreenSizeInfo() {
        Resources resources = this.getResources();
        int resourceId = this.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        ScreenSize.STATUS_BAR_HEIGHT = getResources().getDimensionPixelSize(
                resourceId);

        resourceId = resources.getIdentifier("navigation_bar_height", "dimen",
                "android");
        ScreenSize.NAVIGATION_HEIGHT = resources.getDimensionPixelSize(resourceId);

        Display display = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        ScreenSize.SCREEN_WIDTH = point.x;
        ScreenSize.SCREEN_HEIGHT = point.y;
    }

    /**
     * 订阅查询
     */
    private void querySubscriptions() {
        Log.d("sdfasfasefas","缓存查询");
        BillingClient.Builder builder = BillingClient.newBuilder(this);
        builder.enablePendingPurchases();
        builder.setListener(this);
        billingClient = builder.build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                Log.d("sdfasfasefas","onBillingSetupFinished");
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    Log.d("sdfasfasefas","Can Subscriptions");
                    // queryPurchases returns the purchases cached by the Play Store app,
                    // synchronously and without a network round trip.
                    Purchase.PurchasesResult skuDetailsResult  = billingClient.queryPurchases(BillingClient.SkuType.SUBS);
                    List<Purchase> skuDetailsList = skuDetailsResult.getPurchasesList();
                    // Set before the branch so that, from now on, the ad success callback may show
                    // the ad.
                    mHasQuery = true;
                    if(skuDetailsList==null||skuDetailsList.isEmpty()){
                        mNotShow = false;
                        Log.d("sdfasfasefas","缓存 no 交易说明订阅到期");
                        // With no purchases, the timeout is posted before showAd is called. If the
                        // ad is already loaded, showAd removes that timeout at once. If not, the
                        // splash waits up to 7 s for the ad.
                        SuperSp.setShowAd(SplashActivity.this,true);
                        //发送消息倒计时加载 7s超时离开
                        mHandler.sendEmptyMessageDelayed(999, 7000);
                        showAd();
                    }else{

                        mNotShow=true;
                        //有订阅 还有效 离开
                        for(Purchase purchase:skuDetailsList){

                            // Each PURCHASED entry stores the no-ad setting and posts its own 3 s
                            // timeout. With several entries, the first message to fire calls
                            // enterMainActivity, which removes the others. Entries in any other
                            // state post nothing.
                            if(purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED){
                                //有有效的 Purchases --S 同步订阅查询结果
                                Log.d("sdfasfasefas","查询到有效的Purchases");
                                SuperSp.setShowAd(SplashActivity.this,false);
                                //发送消息倒计时加载 3s超时离开
                                mHandler.sendEmptyMessageDelayed(999, 3000);
                            }
                        }

                    }
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // A lost connection is only logged; there is no retry and no flag changes.
                Log.d("sdfasfasefas","Can not Subscriptions");
            }
        });
    }

    /**
     * A screen that is left, by Back for example, drops its pending timeout, so it starts no
     * MainActivity afterwards.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Registered through builder.setListener(this), but purchase updates trigger no action here.
     */
    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> list) {

    }
}
