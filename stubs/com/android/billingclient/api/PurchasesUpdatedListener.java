/*
 * Stand-in for Google Play Billing's com.android.billingclient.api.PurchasesUpdatedListener,
 * which no registry here serves. A small replacement written from this app's overrides.
 */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
