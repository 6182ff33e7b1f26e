/*
 * Stand-in for Google Play Billing's com.android.billingclient.api.SkuDetails, which no registry
 * here serves. A small replacement written from this app's calls. The stand-in never offers a
 * product, so the app never receives one; it is built from a product's JSON ("productId").
 */
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    private final String sku;

    public SkuDetails(String jsonSkuDetails) throws JSONException {
        sku = new JSONObject(jsonSkuDetails).optString("productId");
    }

    public String getSku() {
        return sku;
    }
}
