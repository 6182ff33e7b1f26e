/*
 * Stand-in for Google Play Billing's com.android.billingclient.api.BillingClient, which no
 * registry here serves. A small replacement written from this app's calls (SplashActivity,
 * SubscriptionActivity); it never contacts Google Play.
 *
 * It answers UNPAID: setup succeeds (OK), queryPurchases finds no purchase, querySkuDetailsAsync
 * answers OK with an empty product list, launchBillingFlow answers ITEM_UNAVAILABLE.
 * Only a test's own call gives it purchases:
 *   BillingClient.setTestPurchases(List<Purchase> purchases) - from then on queryPurchases
 *       answers these; a non-empty list is also delivered (OK) to the PurchasesUpdatedListener of
 *       every client whose connection has been set up. null or an empty list goes back to unpaid.
 *       Static: a test that sets purchases should set null again when done.
 * acknowledgePurchase answers OK and marks the given test purchase acknowledged.
 * Asynchronous answers are posted to the main Looper, as the real library does.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class BillingClient {
    private static volatile List<Purchase> sTestPurchases = Collections.emptyList();
    /** Clients whose connection is set up; weak, so finished screens are not kept. */
    private static final Map<BillingClient, Boolean> sConnected =
            Collections.synchronizedMap(new WeakHashMap<BillingClient, Boolean>());

    private final PurchasesUpdatedListener purchasesUpdatedListener;

    private BillingClient(PurchasesUpdatedListener listener) {
        purchasesUpdatedListener = listener;
    }

    /**
     * Test hook: the purchases the stand-in holds from now on (see the top of this file).
     */
    public static void setTestPurchases(List<Purchase> purchases) {
        final List<Purchase> copy = purchases == null
                ? Collections.<Purchase>emptyList()
                : Collections.unmodifiableList(new ArrayList<>(purchases));
        sTestPurchases = copy;
        if (copy.isEmpty()) {
            return;
        }
        List<BillingClient> clients;
        synchronized (sConnected) {
            clients = new ArrayList<>(sConnected.keySet());
        }
        for (final BillingClient client : clients) {
            if (client.purchasesUpdatedListener == null) {
                continue;
            }
            main().post(new Runnable() {
                @Override
                public void run() {
                    client.purchasesUpdatedListener.onPurchasesUpdated(
                            ok(), new ArrayList<>(copy));
                }
            });
        }
    }

    /**
     * The context is ignored in this stub.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    private static Handler main() {
        return new Handler(Looper.getMainLooper());
    }

    private static BillingResult ok() {
        return new BillingResult(BillingResponseCode.OK, "");
    }

    /**
     * Setup always succeeds: onBillingSetupFinished(OK) on the main Looper.
     */
    public void startConnection(final BillingClientStateListener listener) {
        main().post(new Runnable() {
            @Override
            public void run() {
                sConnected.put(BillingClient.this, Boolean.TRUE);
                listener.onBillingSetupFinished(ok());
            }
        });
    }

    /**
     * The test purchases, or an empty list (unpaid).
     */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        // skuType is ignored here; the real client answers only purchases of the asked type.
        return new Purchase.PurchasesResult(ok(), new ArrayList<>(sTestPurchases));
    }

    /**
     * No products are offered: OK with an empty list, on the main Looper.
     */
    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener listener) {
        main().post(new Runnable() {
            @Override
            public void run() {
                listener.onSkuDetailsResponse(ok(), new ArrayList<SkuDetails>());
            }
        });
    }

    /**
     * Nothing can be bought here.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        return new BillingResult(BillingResponseCode.ITEM_UNAVAILABLE, "No products in the billing stand-in");
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params,
                                    final AcknowledgePurchaseResponseListener listener) {
        for (Purchase purchase : sTestPurchases) {
            String token = purchase.getPurchaseToken();
            if (token != null && token.equals(params.getPurchaseToken())) {
                purchase.setAcknowledged();
            }
        }
        main().post(new Runnable() {
            @Override
            public void run() {
                listener.onAcknowledgePurchaseResponse(ok());
            }
        });
    }

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_UNAVAILABLE = 4;

        private BillingResponseCode() {
        }
    }

    public static final class SkuType {
        public static final String SUBS = "subs";

        private SkuType() {
        }
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * Builds without a check here; the real build throws when no listener was set or pending
         * purchases were not enabled.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
