package com.soldeno.lysn;

import com.soldeno.lysn.subscription.SubscriptionAlertDialogFragment;

/**
 * Answers the failed-renewal popup: its manage button opens the store's subscriptions page, its OK
 * reports the failed renewal to the page.
 */
class RenewFailRetryListener implements SubscriptionAlertDialogFragment.Callback {
    final DontalkWebViewActivity.StoreJsInterface js;
    final String osId;
    final String orderId;
    final String errorMsg;

    RenewFailRetryListener(DontalkWebViewActivity.StoreJsInterface js, String osId, String orderId, String errorMsg) {
        this.js = js;
        this.osId = osId;
        this.orderId = orderId;
        this.errorMsg = errorMsg;
    }

    @Override
    public void onRetry() {
        js.openStoreSubscriptionsPage(OnHoldRetryListener.STORE_SUBSCRIPTIONS_URL);
    }

    @Override
    public void onRenewalConfirmed() {
        js.callOnPurchaseSubscribeFailed("-10", errorMsg);
    }
}
