/*
 * Adapts a Kotlin two-argument function to the activity: invoke casts its arguments to Boolean and
 * BillingResult, passes them to handleBillingResult and returns null.
 */
package com.soldeno.lysn;

import com.android.billingclient.api.BillingResult;

import kotlin.jvm.functions.Function2;

public final class BillingCallback implements Function2 {
    public final DontalkWebViewActivity activity;

    public BillingCallback(DontalkWebViewActivity activity) {
        this.activity = activity;

    }

    @Override
    public final Object invoke(Object value, Object billingResult) {
        activity.handleBillingResult((Boolean) value, (BillingResult) billingResult);
        return null;
    }
}
