/*
 * Stand-in for Google Play Billing's com.android.billingclient.api.SkuDetailsResponseListener,
 * which no registry here serves. A small replacement written from this app's overrides.
 */
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
