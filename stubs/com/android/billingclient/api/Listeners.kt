/*
 * Stand-in for part of Google Play Billing (com.android.billingclient:billing 7.1.1, whose service
 * is not to be had here; the library is left out of the build and these classes take its place):
 * only the members that this program calls. It answers unpaid: a purchase flow ends USER_CANCELED,
 * and nothing is owned, unless a test has called BillingClient.payNextPurchase() first.
 */
package com.android.billingclient.api

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
}

fun interface ConsumeResponseListener {
    fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String)
}

fun interface AcknowledgePurchaseResponseListener {
    fun onAcknowledgePurchaseResponse(billingResult: BillingResult)
}

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}

fun interface SkuDetailsResponseListener {
    fun onSkuDetailsResponse(billingResult: BillingResult, skuDetailsList: List<SkuDetails>?)
}

fun interface PurchasesResponseListener {
    fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>)
}

class SkuDetailsResult(val billingResult: BillingResult, val skuDetailsList: List<SkuDetails>?)

class PurchasesResult(val billingResult: BillingResult, val purchasesList: List<Purchase>)

/** The billing-ktx suspend forms of the two queries. */
suspend fun BillingClient.querySkuDetails(params: SkuDetailsParams): SkuDetailsResult {
    var result: SkuDetailsResult? = null
    querySkuDetailsAsync(params) { billingResult, list -> result = SkuDetailsResult(billingResult, list) }
    return result!!
}

suspend fun BillingClient.queryPurchasesAsync(skuType: String): PurchasesResult {
    var result: PurchasesResult? = null
    queryPurchasesAsync(skuType) { billingResult, list -> result = PurchasesResult(billingResult, list) }
    return result!!
}
