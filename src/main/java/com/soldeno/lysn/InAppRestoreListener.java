/*
 * Sends the purchases the billing listener reports to the web view activity's server purchase
 * check, on the UI thread.
 */
package com.soldeno.lysn;

import com.android.billingclient.api.Purchase;
import com.soldeno.lysn.billing.PurchaseListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Restores in-app purchases found once billing is ready: they go through the server's purchase check.
 */
class InAppRestoreListener implements PurchaseListener {
    final DontalkWebViewActivity activity;

    InAppRestoreListener(DontalkWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPurchasesUpdated(List<? extends Purchase> purchases) {
        // A finished activity or an empty list sends nothing.
        if (com.soldeno.lysn.tools.AppUtils.isActivityInvalid(activity) || purchases.isEmpty()) {
            return;
        }
        // The check gets its own copy of the list.
        activity.runOnUiThread(() -> activity.requestPurchaseCheck(new ArrayList<>(purchases)));
    }

    @Override
    public void onBillingError(int errorCode) {
    }
}
