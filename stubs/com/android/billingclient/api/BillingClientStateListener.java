/*
 * Stand-in for Google Play Billing's com.android.billingclient.api.BillingClientStateListener,
 * which no registry here serves. A small replacement written from this app's overrides.
 */
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
