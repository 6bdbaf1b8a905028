package com.android.billingclient.api;

/*
 * Stand-in for part of Google Play Billing (com.android.billingclient:billing 7.1.1, whose service
 * is not to be had here; the library is left out of the build and these classes take its place):
 * only the members that this program calls. It answers unpaid: a purchase flow ends USER_CANCELED,
 * and nothing is owned, unless a test has called BillingClient.payNextPurchase() first.
 */
public class SkuDetails {
    private final String sku;
    private final String type;

    SkuDetails(String sku, String type) {
        this.sku = sku;
        this.type = type;
    }

    public String getSku() {
        return sku;
    }

    public String getType() {
        return type;
    }
}
