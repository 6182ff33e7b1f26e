/*
 * Shows a subscription screen with two plans, a monthly non-renewing one and an auto-renewing one
 * with a free trial, and sells them through the Google Play Billing Library. Every resume builds a
 * BillingClient and connects it. When the connection succeeds, it fetches both products' details
 * into mSkuDetails and checks existing subscriptions to set the show-ad flag in SuperSp. The radio
 * group sets Subtype, and the continue button maps Subtype to a product id and launches the
 * purchase flow. The result of that flow comes back to onPurchasesUpdated, which acknowledges new
 * purchases.
 */
package com.galnolor.youtubeplayer.freelovemusic.subscription;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.galnolor.youtubeplayer.freelovemusic.R;
import com.galnolor.youtubeplayer.freelovemusic.sp.SuperSp;
import com.jbvincey.nestedradiobutton.NestedLinearRadioGroup;
import com.jbvincey.nestedradiobutton.NestedRadioButton;
import com.jbvincey.nestedradiobutton.NestedRadioGroupManager;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SubscriptionActivity extends AppCompatActivity implements PurchasesUpdatedListener {
    /**
     * Selected plan: 0 buys month_norenew and 1 buys freetrial_autorenew; it starts at 1 to match
     * the second option being checked in onCreate.
     */
    int Subtype=1;
    private BillingClient billingClient;
    /**
     * True only between a successful billing setup and a disconnect; while it is false the
     * continue button refuses to buy.
     */
    boolean useful=false;
    @BindView(R.id.sub_top_image)
    ImageView subTopImage;
    @BindView(R.id.radioButton1)
    NestedRadioButton radioButton1;
    @BindView(R.id.l1)
    LinearLayout l1;
    @BindView(R.id.radioButton2)
    NestedRadioButton radioButton2;
    @BindView(R.id.l2)
    LinearLayout l2;
    @BindView(R.id.radiogroup)
    NestedLinearRadioGroup radiogroup;
    @BindView(R.id.t1)
    TextView t1;
    @BindView(R.id.t2)
    TextView t2;
    @BindView(R.id.t22)
    TextView t22;
    @BindView(R.id.btn_countune)
    RelativeLayout btnCountune;
    @BindView(R.id.finish)
    ImageView finish;
    /**
     * Product details from the last successful query; it stays empty until querySkuInfo's callback
     * replaces it, so a tap before then shows the no-product toast.
     */
    List<SkuDetails> mSkuDetails=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription_main);
        ButterKnife.bind(this);
        // setStatusBarColor exists from API 21; the flags let the layout draw under the status
        // bar, which is made transparent so the content shows through it.
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        radiogroup.setOnCheckedChangeListener(new NestedRadioGroupManager.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(NestedRadioGroupManager group, int checkedId) {
            // Each case unchecks the other button itself and swaps text colors and backgrounds, so
            // only the chosen plan looks highlighted.
            switch (checkedId){
                case R.id.radioButton1:
                    Subtype=0;
                    radioButton2.setChecked(false);
                    t1.setTextColor(getResources().getColor(R.color.black));
                    t2.setTextColor(getResources().getColor(R.color.black_alpha_33));
                    t22.setTextColor(getResources().getColor(R.color.black_alpha_33));
                    l2.setBackground(getDrawable(R.drawable.sub_button_bg_unselect));
                    l1.setBackground(getDrawable(R.drawable.sub_button_bg_selected));
                    break;
                case R.id.radioButton2:
                    Subtype=1;
                    radioButton1.setChecked(false);
                    t2.setTextColor(getResources().getColor(R.color.black));
                    t22.setTextColor(getResources().getColor(R.color.black));
                    t1.setTextColor(getResources().getColor(R.color.black_alpha_33));
                    l2.setBackground(getDrawable(R.drawable.sub_button_bg_selected));
                    l1.setBackground(getDrawable(R.drawable.sub_button_bg_unselect));
                    break;
            }
            }
        });
        // Prices are filled in from stored strings at creation, without waiting for the billing
        // connection.
        updaterUI();
        radioButton2.setChecked(true);
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnCountune.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Two gates in order: a live billing connection, then fetched product details;
                // each failure gets its own toast.
                if (useful){
                    if (mSkuDetails.size()!=0){
                        switch (Subtype){
                            case 0:
                                startSub("month_norenew");
                                break;
                            case 1:
                                startSub("freetrial_autorenew");
                                break;
                        }
                    }else{
                        Toast.makeText(SubscriptionActivity.this, "No product information,please look forward", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(SubscriptionActivity.this, "Can not connect google play,please check network", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Called from every onResume, so each resume builds a fresh client with this activity as its
     * purchase listener and connects it again.
     */
    private void initSubscriptions() {
        BillingClient.Builder builder = BillingClient.newBuilder(this);
        builder.enablePendingPurchases();
        builder.setListener(this);
         billingClient = builder.build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                Log.d("sdfasfasefas","onBillingSetupFinished");
                // Both queries need a connected client, so they run only here after setup reports
                // OK; any other response code leaves useful unchanged.
                if (billingResult.getResponseCode() ==BillingClient.BillingResponseCode.OK){
                    Log.d("sdfasfasefas","Can Subscriptions");
                    useful=true;
                    querySkuInfo();
                    querySubscriptions();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                Log.d("sdfasfasefas","Can not Subscriptions");
                useful=false;
            }
        });
    }

    /**
     * Asks for both plan ids as subscription products. On success the returned list replaces
     * mSkuDetails, while on an error or a null list the old contents stay.
     */
    private void querySkuInfo() {
        List<String> skuList = new ArrayList<>();
        skuList.add("month_norenew");
        skuList.add("freetrial_autorenew");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS);
        billingClient.querySkuDetailsAsync(params.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                        if (billingResult.getResponseCode() ==BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                            mSkuDetails=skuDetailsList;
                            if (mSkuDetails.isEmpty()){
                                Log.d("sdfasfasefas","no sku");
                            }
                        }else{
                            Log.d("sdfasfasefas","error query message="+billingResult.getDebugMessage());
                        }
                    }
                });
    }

    /**
     * Launches the billing flow for the detail whose product id equals buyName, and nothing
     * happens if no fetched detail matches. The outcome arrives later in onPurchasesUpdated.
     */
    private void startSub(String buyName) {
        for (SkuDetails ss:mSkuDetails){
            if (ss.getSku().equals(buyName)){
                BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
                builder.setSkuDetails(ss);
                BillingFlowParams srcParam = builder.build();
                BillingResult responseCode = billingClient.launchBillingFlow(this, srcParam);
            }
        }
    }
    /**
     * Builds the price labels from two stored price strings. The currency sign is taken as the
     * single character just before the first digit of the monthly price: for "$4.99" the price is
     * 4.99, its first digit "4" sits at index 1, so the sign is "$". The same sign is put before
     * the auto-renew price, its yearly total and the yearly saving; with prices 4.0 and 3.0 these
     * read "$36.0" and "$12.0".
     */
    private void updaterUI() {
        String s1 = SuperSp.getMonthPrice(this);
        String s2 = SuperSp.getAutoMonthPrice(this);
        double price=getNumberPrice(s1);
        double autoprice=getNumberPrice(s2);
        int i1 = s1.indexOf(String.valueOf(price).substring(0, 1));
        String substring = s1.substring(i1 - 1, i1);
        s1=substring+price;
        s2=substring+autoprice;
        t1.setText(String.format(getString(R.string.sub_price_one),s1));
        String yearPrice=substring+autoprice*12;
        String youSave=substring+(price-autoprice)*12;
        t22.setText(String.format(getString(R.string.sub_attention),s2,yearPrice,youSave));
    }
    private double getNumberPrice(String s1) {
        // Removes every character that is not a digit, a dot or a parenthesis, then parses the
        // rest; for example, "US$ 4.99" becomes 4.99.
        Pattern continuousNumberPattern = Pattern.compile("[^(0-9).]");
        Matcher m = continuousNumberPattern.matcher(s1);
        String dString = m.replaceAll("").trim();
        return Double.valueOf(dString);
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        Log.d("sdfasfasefas","Purchases ResponseCode="+billingResult.getResponseCode());
        // A successful update with purchases hands each one to handlePurchase; cancellation and
        // other codes are only logged.
        if (billingResult.getResponseCode() ==BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() ==BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.d("sdfasfasefas","Purchases Cancel");
        } else {
            Log.d("sdfasfasefas","other error"+billingResult.getDebugMessage());
        }
    }
    /**
     * Only a purchased item that is not yet acknowledged gets acknowledged, and the acknowledge
     * callback turns ads off through SuperSp. Items that are already acknowledged, and pending
     * items, are only logged.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                        Log.d("sdfasfasefas","Purchases Complete");
                        SuperSp.setShowAd(SubscriptionActivity.this,false);
                    }
                });
            } else {
                Log.d("sdfasfasefas","Purchases NOT Complete");
            }
        } else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
            Log.d("sdfasfasefas","Purchases NOT Complete is Pending");
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        initSubscriptions();
    }
    /**
     * Reads the subscriptions the client already holds, synchronously. Any purchased entry turns
     * ads off, an empty or null list turns them on, and a list of only pending entries leaves the
     * flag as it was.
     */
    private void querySubscriptions() {
        Log.d("sdfasfasefas","缓存查询");
        Purchase.PurchasesResult queryPurchases = billingClient.queryPurchases(BillingClient.SkuType.SUBS);
        List<Purchase> purchases = queryPurchases.getPurchasesList();
        if (purchases!=null&&!purchases.isEmpty()){
            for (Purchase purchase:purchases){
                if (purchase.getPurchaseState()==Purchase.PurchaseState.PENDING){
                    Log.d("sdfasfasefas","未完成的Purchases");
                }
                if (purchase.getPurchaseState()==Purchase.PurchaseState.PURCHASED){
                    Log.d("sdfasfasefas","查询到有效的Purchases");
                    SuperSp.setShowAd(this,false);
                }
            }
        }else{
            Log.d("sdfasfasefas","缓存 no 交易说明订阅到期");
            SuperSp.setShowAd(this,true);
        }

    }
}
