package com.soldeno.lysn;

import com.soldeno.lysn.subscription.SubscriptionAlertDialogFragment;

/**
 * Answers the on-hold subscription popup: its manage button opens the store's subscriptions page,
 * its confirmation reloads the page's purchases.
 */
class OnHoldRetryListener implements SubscriptionAlertDialogFragment.Callback {
    static final String STORE_SUBSCRIPTIONS_URL = "https://play.google.com/store/account/subscriptions";

    final DontalkWebViewActivity.StoreJsInterface js;
    final String orderId;

    OnHoldRetryListener(DontalkWebViewActivity.StoreJsInterface js, String orderId) {
        this.js = js;
        this.orderId = orderId;
    }

    @Override
    public void onRetry() {
        js.openStoreSubscriptionsPage(OnHoldRetryListener.STORE_SUBSCRIPTIONS_URL);
    }

    @Override
    public void onRenewalConfirmed() {
        js.callOnPurchaseReload();
    }
}
