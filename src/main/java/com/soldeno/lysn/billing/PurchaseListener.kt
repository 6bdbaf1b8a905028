/*
 * Callback contract reporting billing failures as an integer code, or updated Play purchases.
 */
package com.soldeno.lysn.billing

import com.android.billingclient.api.Purchase

interface PurchaseListener {
    fun onBillingError(code: Int)
    fun onPurchasesUpdated(purchases: List<Purchase>)
}
