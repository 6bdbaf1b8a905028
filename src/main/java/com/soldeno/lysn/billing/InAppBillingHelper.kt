/*
 * Wraps a Play Billing client bound to one Activity. initialize opens the connection. The two
 * launch methods look up one product's details on an IO coroutine and then open the purchase
 * screen, and the client reports the outcome back through onPurchasesUpdated. A launch stores the
 * caller's listener and payload only after the lookup succeeds; onPurchasesUpdated matches
 * reported purchases against that payload before notifying and clearing both. queryPurchases
 * answers its own listener directly.
 */
package com.soldeno.lysn.billing

import android.app.Activity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.querySkuDetails
import com.android.billingclient.api.queryPurchasesAsync
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InAppBillingHelper(private val activity: Activity) : PurchasesUpdatedListener, ConsumeResponseListener, AcknowledgePurchaseResponseListener {
    private var billingClient: BillingClient?

    private var purchaseListener: PurchaseListener? = null
    /**
     * Payload of the flow in progress, compared with each purchase's account identifier in
     * onPurchasesUpdated; reset to null when a launch starts and after a match is delivered.
     */
    private var pendingObfuscatedAccountId: String? = null

    /**
     * Registering this object as the listener routes every purchase result from launchBillingFlow
     * into onPurchasesUpdated below.
     */
    init {
        billingClient = BillingClient.newBuilder(activity)
            .setListener(this)
            .enablePendingPurchases()
            .build()
    }

    fun acknowledgePurchase(purchaseToken: String) {
        val billingOperation = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build()
        // The response goes to onAcknowledgePurchaseResponse; with a null client nothing is sent
        // and no response arrives.
        billingClient?.acknowledgePurchase(billingOperation, this)
    }

    fun consumePurchase(purchaseToken: String) {
        val billingOperation = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build()
        // The response goes to onConsumeResponse with the same token.
        billingClient?.consumeAsync(billingOperation, this)
    }

    fun endConnection() {
        try {
            // Exceptions are swallowed, so callers can invoke this during teardown without their
            // own try block.
            billingClient?.endConnection()
        } catch (e: Exception) {}
    }

    /**
     * False both when the client is null and when it is not yet connected.
     */
    fun isReady() = billingClient?.isReady ?: false

    fun isSubscriptionSupported(): Boolean {
        val response = billingClient?.isFeatureSupported(
            BillingClient.FeatureType.SUBSCRIPTIONS
        )
        return response?.responseCode == BillingClient.BillingResponseCode.OK ?: false
    }

    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {

    }

    override fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String) {
        // 결제 처리 완료 후 item consumptions임을 알림
    }

    fun launchPurchaseFlow(inAppProductID: String, payload: String, listener: PurchaseListener?) {
        // Clearing before the lookup means an update arriving meanwhile is not delivered to the
        // previous caller's listener.
        purchaseListener = null
        pendingObfuscatedAccountId = null
        val skuList: MutableList<String> = ArrayList()
        skuList.add(inAppProductID)
        val skuDetailsParamsBuilder = SkuDetailsParams.newBuilder()
        skuDetailsParamsBuilder.setSkusList(skuList).setType(BillingClient.SkuType.INAPP)
        CoroutineScope(Dispatchers.IO).launch {
            var response = billingClient?.querySkuDetails(skuDetailsParamsBuilder.build())
            // A null client or result is reported as ERROR, so the listener always receives some
            // code.
            var responseCode = response?.billingResult?.responseCode ?: BillingClient.BillingResponseCode.ERROR
            var skuDetailsList = response?.skuDetailsList
            // Only the first entry is used below, so an empty list counts as failure; on failure
            // no listener is stored and the error is posted on the main thread.
            if (responseCode != BillingClient.BillingResponseCode.OK || skuDetailsList == null || skuDetailsList.isEmpty()) {
                withContext(Dispatchers.Main) {
                    listener?.onBillingError(responseCode)
                }
                return@launch
            }
            // Stored only after a successful lookup, because onPurchasesUpdated relies on both
            // values.
            purchaseListener = listener
            pendingObfuscatedAccountId = payload
            val billingFlowParams = BillingFlowParams
                .newBuilder()
                .setSkuDetails(skuDetailsList[0])
                .setObfuscatedAccountId(payload)
                .build()
            // The purchase outcome arrives later through onPurchasesUpdated, not from this call's
            // return value.
            billingClient?.launchBillingFlow(activity, billingFlowParams)
        }
    }

    /**
     * Same flow as launchPurchaseFlow, except the details are queried as a subscription.
     */
    fun launchSubscriptionPurchaseFlow(inAppProductID: String, payload: String, listener: PurchaseListener?) {
        purchaseListener = null
        pendingObfuscatedAccountId = null
        val skuList: MutableList<String> = ArrayList()
        skuList.add(inAppProductID)
        val skuDetailsParamsBuilder = SkuDetailsParams.newBuilder()
        skuDetailsParamsBuilder.setSkusList(skuList).setType(BillingClient.SkuType.SUBS)
        CoroutineScope(Dispatchers.IO).launch {
            val response = billingClient?.querySkuDetails(skuDetailsParamsBuilder.build())
            val responseCode = response?.billingResult?.responseCode ?: BillingClient.BillingResponseCode.ERROR
            val skuDetailsList = response?.skuDetailsList
            if (responseCode != BillingClient.BillingResponseCode.OK || skuDetailsList == null || skuDetailsList.isEmpty()) {
                withContext(Dispatchers.Main) {
                    listener?.onBillingError(responseCode)
                }
                return@launch
            }
            purchaseListener = listener
            pendingObfuscatedAccountId = payload
            val billingFlowParams = BillingFlowParams
                .newBuilder()
                .setSkuDetails(skuDetailsList[0])
                .setObfuscatedAccountId(payload)
                .build()
            billingClient?.launchBillingFlow(activity, billingFlowParams)
        }
    }

    fun queryPurchases(skuType: String, listener: PurchaseListener) {
        // Runs on the main dispatcher, so the listener is called on the main thread while the
        // query suspends.
        CoroutineScope(Dispatchers.Main).launch {
            val purchasesResult = billingClient?.queryPurchasesAsync(skuType)
            val billingResult = purchasesResult?.billingResult
            val response = billingResult?.responseCode ?: BillingClient.BillingResponseCode.ERROR
            if (response == BillingClient.BillingResponseCode.OK) {
                val list = ArrayList<Purchase>()
                // A null purchase list becomes an empty list, so OK with nothing owned yields
                // onPurchasesUpdated with an empty list.
                purchasesResult?.purchasesList?.let { list.addAll(it) }
                listener.onPurchasesUpdated(list)
            } else {
                listener.onBillingError(response)
            }
        }
    }

    fun initialize(initializeCallBack: (success: Boolean, billingResult: BillingResult?) -> Unit) {
        // The callback arrives through InitializationListener; with a null client it never runs.
        billingClient?.startConnection(InitializationListener(initializeCallBack))
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, list: List<Purchase>?) {
        // Any non-OK code, and OK with a null or empty list, goes to onBillingError.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && list != null && list.isNotEmpty()) {
            // Example: pending payload "abc" and one purchase carrying "abc" gives a match, so the
            // listener gets the whole list and state is cleared; with no match nothing is called
            // and state is kept.
            val matchedPurchaseList = list.filter { purchase -> purchase.accountIdentifiers?.obfuscatedAccountId == pendingObfuscatedAccountId }
            if (matchedPurchaseList.isNotEmpty()) {
                purchaseListener?.onPurchasesUpdated(list)
                purchaseListener = null
                pendingObfuscatedAccountId = null
            }
        } else {
            purchaseListener?.onBillingError(billingResult.responseCode)
        }
    }
}
