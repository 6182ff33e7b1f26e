/*
 * Stand-in for Google Play Billing's com.android.billingclient.api.BillingResult, which no
 * registry here serves. A small replacement written from this app's calls: a response code and a
 * debug message.
 */
package com.android.billingclient.api;

public class BillingResult {
    private final int responseCode;
    private final String debugMessage;

    BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    /**
     * One of BillingClient.BillingResponseCode.
     */
    public int getResponseCode() {
        return responseCode;
    }

    public String getDebugMessage() {
        return debugMessage;
    }
}
