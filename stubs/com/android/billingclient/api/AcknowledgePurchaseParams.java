package com.android.billingclient.api;

/*
 * Stand-in for part of Google Play Billing (com.android.billingclient:billing 7.1.1, whose service
 * is not to be had here; the library is left out of the build and these classes take its place):
 * only the members that this program calls. It answers unpaid: a purchase flow ends USER_CANCELED,
 * and nothing is owned, unless a test has called BillingClient.payNextPurchase() first.
 */
public final class AcknowledgePurchaseParams {
    public static final class Builder {
        private String purchaseToken;

        public Builder setPurchaseToken(String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        public AcknowledgePurchaseParams build() {
            return new AcknowledgePurchaseParams(purchaseToken);
        }
    }

    private final String purchaseToken;

    private AcknowledgePurchaseParams(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }
}
