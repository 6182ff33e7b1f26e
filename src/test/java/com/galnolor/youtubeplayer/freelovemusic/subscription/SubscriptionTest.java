/*
 * Opens SubscriptionActivity and checks the two plan prices, that the second plan starts selected
 * with its highlight, and that clicking the first plan swaps backgrounds and text colours. With no
 * products offered, Continue shows a toast and ads stay on. A purchase handed to BillingClient
 * then turns ads off and downloads on.
 */
package com.galnolor.youtubeplayer.freelovemusic.subscription;

import android.graphics.drawable.BitmapDrawable;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.galnolor.youtubeplayer.freelovemusic.R;
import com.galnolor.youtubeplayer.freelovemusic.sp.SuperSp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest {

    @After
    public void unpaid() {
        // The purchases are static, so null resets them to unpaid for the next test.
        BillingClient.setTestPurchases(null);
    }

    /**
     * Takes the top-left pixel of the view's background bitmap as its fill colour; a background
     * that is not a BitmapDrawable throws ClassCastException.
     */
    private static int fill(SubscriptionActivity a, int id) {
        return ((BitmapDrawable) a.findViewById(id).getBackground()).getBitmap().getPixel(0, 0);
    }

    @Test
    public void plansPricesContinueAndPurchase() throws Exception {
        SubscriptionActivity sub = Robolectric.buildActivity(SubscriptionActivity.class).setup().get();
        // Billing setup and product queries answer on the main Looper; idling delivers them before
        // the views are read.
        shadowOf(getMainLooper()).idle();
        TextView t1 = sub.findViewById(R.id.t1);
        TextView t22 = sub.findViewById(R.id.t22);
        assertTrue(t1.getText().toString().contains("$12.99") && t22.getText().toString().contains("$7.99"));
        RadioButton one = sub.findViewById(R.id.radioButton1);
        RadioButton two = sub.findViewById(R.id.radioButton2);
        // Fills are sampled in the default state, second plan selected, so the later check can
        // prove they swapped.
        int on = fill(sub, R.id.l2);
        int off = fill(sub, R.id.l1);
        int black = sub.getResources().getColor(R.color.black);
        assertTrue(two.isChecked() && !one.isChecked() && on != off && t1.getCurrentTextColor() != black);

        one.performClick();
        assertTrue(one.isChecked() && !two.isChecked() && on == fill(sub, R.id.l1) && off == fill(sub, R.id.l2));
        assertTrue(t1.getCurrentTextColor() == black && t22.getCurrentTextColor() != black);

        // The product query answered with an empty list, so Continue has nothing to buy.
        sub.findViewById(R.id.btn_countune).performClick();
        assertEquals("No product information,please look forward", ShadowToast.getTextOfLatestToast());
        assertTrue(SuperSp.getShowAd(sub));

        // The JSON gives only a token, so the purchase counts as PURCHASED and unacknowledged; it
        // is posted to each connected client's listener and delivered by the next idle.
        BillingClient.setTestPurchases(Collections.singletonList(new Purchase("{\"purchaseToken\":\"p\"}", "s")));
        shadowOf(getMainLooper()).idle();
        assertTrue(!SuperSp.getShowAd(sub) && SuperSp.isDownloadEnable(sub));
    }
}
