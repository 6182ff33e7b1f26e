/*
 * Stand-in for Google Play Billing's com.android.billingclient.api.Purchase, which no registry
 * here serves. A small replacement written from this app's calls. The stand-in never makes a
 * purchase itself: a test builds one and gives it to BillingClient.setTestPurchases.
 *
 * Built from a purchase's JSON and its signature. Fields read from the JSON:
 *   "purchaseToken" (string), "acknowledged" (boolean, default false),
 *   "purchaseState" (int, the values of Purchase.PurchaseState: 1 PURCHASED, 2 PENDING,
 *                    0 UNSPECIFIED_STATE; absent means PURCHASED).
 * Example: new Purchase("{\"purchaseToken\":\"t1\",\"purchaseState\":1}", "sig")
 */
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class Purchase {
    private final String purchaseToken;
    private final int purchaseState;
    private volatile boolean acknowledged;

    /**
     * The signature is ignored in this stub; the real Purchase keeps it for getSignature.
     */
    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        JSONObject json = new JSONObject(jsonPurchaseInfo);
        purchaseToken = json.optString("purchaseToken");
        int state = json.optInt("purchaseState", PurchaseState.PURCHASED);
        purchaseState = state == PurchaseState.PURCHASED || state == PurchaseState.PENDING
                ? state : PurchaseState.UNSPECIFIED_STATE;
        acknowledged = json.optBoolean("acknowledged", false);
    }

    /**
     * One of Purchase.PurchaseState.
     */
    public int getPurchaseState() {
        return purchaseState;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    void setAcknowledged() {
        acknowledged = true;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;

        private PurchaseState() {
        }
    }

    /**
     * What BillingClient.queryPurchases answers.
     */
    public static class PurchasesResult {
        private final BillingResult billingResult;
        private final List<Purchase> purchasesList;

        PurchasesResult(BillingResult billingResult, List<Purchase> purchasesList) {
            this.billingResult = billingResult;
            this.purchasesList = purchasesList;
        }

        public List<Purchase> getPurchasesList() {
            return purchasesList;
        }
    }
}
