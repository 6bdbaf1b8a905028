/*
 * Adapts the billing client's connection callbacks to one lambda: setup completion passes true
 * with a result that may still carry a failure code, and disconnection passes false with null.
 */
package com.soldeno.lysn.billing

import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult

class InitializationListener(private val initializeCallBack: (success: Boolean, billingResult: BillingResult?) -> Unit) : BillingClientStateListener {

    override fun onBillingServiceDisconnected() {
        initializeCallBack.invoke(false, null)
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        initializeCallBack.invoke(true, billingResult)
    }
}
