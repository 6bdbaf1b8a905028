/*
 * Drives a coin purchase screen: it loads the coin product list for the key kept in saved state,
 * and runs each purchase in three steps. First a server temp order, then the billing flow, then a
 * server confirmation followed by consuming the purchase. requestTempOrder obtains an osid and
 * dStoreOrderId pair and hands it to startPurchase. Purchases whose account id equals that
 * dStoreOrderId go to confirmOrder. Already-owned purchases found through queryPurchases go to
 * verifyPurchases instead, which consumes those whose order ids the server returns. All results
 * reach the UI through LiveData, and setLoadingDialog must supply the billing helper first, since
 * every billing call is skipped while it is null.
 */
package com.soldeno.lysn.live.store.coin.coin_charge

import android.app.Application
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.Purchase
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.moim.repository.StoreRepository
import com.soldeno.lysn.api.v1.ApiClient
import com.soldeno.lysn.billing.InAppBillingHelper
import com.soldeno.lysn.billing.PurchaseListener
import com.soldeno.lysn.data.model.api.BaseStoreResponse
import com.soldeno.lysn.data.model.api.IOnStoreRequestListener
import com.soldeno.lysn.data.model.api.RequestPostCheckPlayStoreOrder
import com.soldeno.lysn.data.model.api.RequestPostConfirmOrder
import com.soldeno.lysn.data.model.api.RequestPostTempOrder
import com.soldeno.lysn.fcm.AnalyticsEvents
import com.soldeno.lysn.live.store.coin.coin_charge.adapter.CoinChargeViewData
import com.soldeno.lysn.live.store.model.LiveStoreRepository
import com.soldeno.lysn.store.PurchaseInfo
import java.text.NumberFormat
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Holds the screen state as private MutableLiveData fields and exposes them read-only through the
 * interface. The store server calls go through the StoreRepository singleton, while the coin list
 * comes from the injected repository.
 */
internal class CoinChargeViewModelImpl constructor(
    private val repository: LiveStoreRepository,
    stateHandle: SavedStateHandle,
    private val application: Application,
) : ViewModel(), CoinChargeViewModel {

    /**
     * Stays null until setLoadingDialog runs; every use goes through a null check or a safe call,
     * so billing actions requested earlier do nothing.
     */
    var billingHelper: InAppBillingHelper? = null
        private set

    private val _loading = MutableLiveData<Boolean>()
    override val loading: LiveData<Boolean> = _loading

    private val _empty = MutableLiveData<Boolean>()
    private val empty: LiveData<Boolean> = _empty

    private val _coinList = MutableLiveData<List<CoinChargeViewData>>()
    private val coinList: LiveData<List<CoinChargeViewData>> = _coinList

    private val _selectedProduct = MutableLiveData<CoinChargeViewData>()
    override val selectedProduct: LiveData<CoinChargeViewData> = _selectedProduct

    private val _networkError = MutableLiveData<Boolean>()
    private val networkError: LiveData<Boolean> = _networkError

    private val _billingError = MutableLiveData<Boolean>()
    private val billingError: LiveData<Boolean> = _billingError

    private val _errorMessage = MutableLiveData<String>()
    private val errorMessage: LiveData<String> = _errorMessage

    private val _productId = MutableLiveData<String>()
    private val productId: LiveData<String> = _productId

    /**
     * Backs errorAction and holds a listener that re-verifies owned purchases or queries them
     * again. It is set by initialization, by an already-owned error, or by a failed verification.
     */
    private val _retryAction = MutableLiveData<View.OnClickListener>()
    override val errorAction: LiveData<View.OnClickListener> = _retryAction

    private val _canceled = MutableLiveData<Boolean>()
    private val canceled: LiveData<Boolean> = _canceled

    private val _inAppNotSupported = MutableLiveData<Boolean>()
    private val inAppNotSupported: LiveData<Boolean> = _inAppNotSupported

    private val _responseCode = MutableLiveData<Int>()
    private val responseCode: LiveData<Int> = _responseCode

    /**
     * Backs retryClick and is only set when confirmOrder fails; its listener repeats that exact
     * confirmation.
     */
    private val _errorAction = MutableLiveData<View.OnClickListener>()
    private val retryClickAction: LiveData<View.OnClickListener> = _errorAction

    private val _purchaseResult = MutableLiveData<CoinChargeEvent>()
    private val purchaseResult: LiveData<CoinChargeEvent> = _purchaseResult

    /**
     * When this saved-state entry is absent, requestCoinList loads nothing and result events are
     * built with an empty key.
     */
    private val shareData: CoinChargeEvent? = stateHandle.get<CoinChargeEvent>("coin_charge_share_data")

    init {
        // Loading starts as soon as the view model is constructed, before any billing helper
        // exists.
        requestCoinList()
    }

    override fun setLoadingDialog(helper: InAppBillingHelper) {
        billingHelper = helper
        // When isSuccess is null nothing is logged or queried; only a successful init that also
        // has a response code goes on to look for existing in-app purchases.
        helper.initialize { isSuccess, responseCode ->
            isSuccess?.let { success ->
                if (success && responseCode != null) {
                    AnalyticsEvents.logStoreCanPayment(success, responseCode.responseCode)
                    billingHelper?.queryPurchases(
                        "inapp",
                        object : PurchaseListener {
                            override fun onPurchasesUpdated(purchaseList: List<Purchase>) {
                                // Owned purchases are not verified here; they only become a retry
                                // action, so verification waits until the UI runs that listener.
                                if (purchaseList.isNotEmpty()) {
                                    _retryAction.value =
                                        View.OnClickListener { verifyPurchases(purchaseList) }
                                }
                            }

                            // Query errors at init are ignored, leaving the retry action
                            // unchanged.
                            override fun onBillingError(responseCode: Int) {}
                        }
                    )
                } else {
                    // Logs the failed or code-less init, passing a null code when none came back.
                    AnalyticsEvents.logStoreCanPayment(success, responseCode?.responseCode)
                }
            }
        }
    }

    /**
     * The getters below re-expose private fields under interface names: networkError as
     * showProgress, inAppNotSupported as dialogVisible, empty as dismiss, purchaseResult as
     * chargeResult, billingError as hideProgress, errorMessage as toastMessage and canceled as
     * progressVisible.
     */
    override val showProgress: LiveData<Boolean>
        get() = networkError

    override val dialogVisible: LiveData<Boolean>
        get() = inAppNotSupported

    override val dismiss: LiveData<Boolean>
        get() = empty

    override val chargeResult: LiveData<CoinChargeEvent>
        get() = purchaseResult

    override val hideProgress: LiveData<Boolean>
        get() = billingError

    override val toastMessage: LiveData<String>
        get() = errorMessage

    override val progressVisible: LiveData<Boolean>
        get() = canceled

    override fun confirmProduct(item: CoinChargeViewData) {
        // Each failed check returns without selecting; checkNetwork also raises the network-error
        // flag, while a failed services check only returns.
        if (!AppUtils.checkGooglePlayServices(application)) return
        if (!checkNetwork()) return
        _selectedProduct.value = item
    }

    override val productClick: LiveData<String>
        get() = productId

    override val errorCode: LiveData<Int>
        get() = responseCode

    /**
     * Checks network first, then whether a helper was set, then whether it is ready, stopping at
     * the first failure. It only logs and raises flags and returns nothing to its caller.
     */
    fun validateBillingState() {
        if (!AppUtils.isNetworkAvailable(application)) {
            AnalyticsEvents.logTempOrderScriptMessage("inapp", false, "network not available")
            _networkError.value = true
            return
        }

        val helper = billingHelper
        if (helper == null) {
            AnalyticsEvents.logTempOrderScriptMessage("inapp", false, "billing not init")
            _billingError.value = true
            return
        }

        if (!helper.isReady()) {
            AnalyticsEvents.logTempOrderScriptMessage("inapp", false, "billing client not ready")
            _billingError.value = true
        }
    }

    override fun purchase(productID: String) {
        requestTempOrder(productID)
    }

    override fun selectProductItem(product: CoinChargeViewData) {
        // The checks above report through LiveData only, and the temp order request follows them
        // in every case.
        validateBillingState()
        requestTempOrder(product.productID)
    }

    override val retryClick: LiveData<View.OnClickListener>
        get() = retryClickAction

    override val productList: LiveData<List<CoinChargeViewData>>
        get() = coinList

    /**
     * Raises the network-error flag as a side effect, so callers only need to return on false.
     */
    private fun checkNetwork(): Boolean {
        if (!AppUtils.isNetworkAvailable(application)) {
            _networkError.value = true
            return false
        }
        return true
    }

    private fun startPurchase(osid: String, dStoreOrderId: String, productId: String) {
        // A missing or not-ready helper ends the purchase without any log or UI signal.
        val helper = billingHelper ?: return
        if (helper.isReady()) {
            AnalyticsEvents.logStorePurchaseStart(
                "inapp",
                productId,
                osid,
                dStoreOrderId
            )
            helper.launchPurchaseFlow(osid, dStoreOrderId, object : PurchaseListener {
                override fun onPurchasesUpdated(purchaseList: List<Purchase>) {
                    AnalyticsEvents.logStorePurchaseEnd(
                        "inapp",
                        true,
                        null,
                        productId,
                        osid,
                        dStoreOrderId,
                        if (purchaseList.isEmpty()) "purchaseList is Empty" else null
                    )

                    // A purchase without account identifiers ends the whole loop, so later
                    // purchases in the same list are not confirmed.
                    for (purchase in purchaseList) {
                        if (purchase.accountIdentifiers == null) {
                            return
                        } else {
                            val identifiers = purchase.accountIdentifiers
                            val obfuscatedAccountId = identifiers?.obfuscatedAccountId
                            // only purchases made for this temp order are confirmed
                            if (!obfuscatedAccountId.isNullOrEmpty() &&
                                obfuscatedAccountId == dStoreOrderId
                            ) {
                                // The device id passed to the server is always 0 on this path.
                                confirmOrder(0, productId, purchase)
                            }
                        }
                    }
                }

                override fun onBillingError(responseCode: Int) {
                    handlePurchaseError(osid, dStoreOrderId, productId, responseCode)
                }
            })
        }
    }

    private fun handlePurchaseError(
        osid: String,
        dStoreOrderId: String,
        productId: String,
        responseCode: Int
    ) {
        var message: String? = null

        // Maps a billing error to one UI signal; for example USER_CANCELED sets the canceled flag,
        // seen as progressVisible, and logs "user canceled". postValue lets these be set whichever
        // thread delivers the callback.
        when (responseCode) {
            BillingResponseCode.ITEM_ALREADY_OWNED -> {
                // An already-owned item gets a retry listener that queries owned purchases and
                // verifies them.
                _retryAction.postValue(View.OnClickListener { onPurchaseRetry(it) })
                message = "item already owned"
            }
            BillingResponseCode.USER_CANCELED -> {
                _canceled.postValue(true)
                message = "user canceled"
            }
            BillingResponseCode.FEATURE_NOT_SUPPORTED -> {
                _inAppNotSupported.postValue(true)
                message = "inapp not support"
            }
            else -> {
                // Any other code is published as errorCode and logged with a null message.
                _responseCode.postValue(responseCode)
            }
        }
        AnalyticsEvents.logStorePurchaseEnd(
            "inapp",
            false,
            responseCode,
            productId,
            osid,
            dStoreOrderId,
            message
        )
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onPurchaseRetry(view: View) {
        queryPurchases()
    }

    /**
     * Toggles loading around the query and logs the restore on both outcomes. An empty result
     * stops after logging success, and a non-empty one goes straight to server verification.
     */
    private fun queryPurchases() {
        AnalyticsEvents.logRestoreStart("inapp")
        _loading.value = true
        billingHelper?.queryPurchases(
            "inapp",
            object : PurchaseListener {
                override fun onPurchasesUpdated(purchaseList: List<Purchase>) {
                    _loading.value = false
                    AnalyticsEvents.logRestoreComplete(true, "inapp", null)
                    if (purchaseList.isEmpty()) return
                    verifyPurchases(purchaseList)
                }

                override fun onBillingError(responseCode: Int) {
                    _loading.value = false
                    AnalyticsEvents.logRestoreComplete(false, "inapp", responseCode)
                }
            }
        )
    }

    /**
     * Null prices become an empty string. A Korean-language default locale keeps its own grouping;
     * any other locale is formatted in English, so 1200.5 becomes "1,200.5".
     */
    private fun formatPrice(price: Float?): String {
        if (price == null) return ""
        val numberFormat = if (Locale.KOREA.language == Locale.getDefault().language) {
            NumberFormat.getInstance(Locale.getDefault())
        } else {
            NumberFormat.getInstance(Locale.ENGLISH)
        }
        return numberFormat.format(price)
    }

    /**
     * Sends every purchase's original JSON to the server as one JSON array of single-key maps.
     * Each non-empty order id the server returns is matched against purchase.orderId, first match
     * only. For example, purchases with order ids "x" and "y" and a reply of ["y", ""] consume
     * only the "y" purchase.
     */
    private fun verifyPurchases(purchases: List<Purchase>) {
        if (purchases.isEmpty()) return
        _loading.value = true

        val requestBody = RequestPostCheckPlayStoreOrder().apply {
            val dataList = mutableListOf<Map<String, String>>()
            for (it in purchases) {
                val map = HashMap<String, String>()
                map["mOriginalJson"] = it.originalJson
                dataList.add(map)
            }
            inAppDataList = ApiClient.gson.toJson(dataList)
        }

        StoreRepository.getInstance().checkPlayStoreOrder(
            requestBody,
            object : IOnStoreRequestListener<ArrayList<String>> {
                override fun onResult(
                    success: Boolean,
                    response: BaseStoreResponse<ArrayList<String>>?
                ) {
                    _loading.value = false
                    var isSuccess = false
                    if (success) {
                        val consumePurchases = ArrayList<Purchase>()
                        // With no response body the loading flag is already off and no retry
                        // action is set.
                        if (response == null) return
                        response.contents?.let { orderIds ->
                            purchases.let { purchases ->
                                response.contents?.let {
                                    for (it1 in orderIds) {
                                        if (it1.isEmpty()) continue

                                        for (purchase in purchases) {
                                            if (it1 == purchase.orderId) {
                                                consumePurchases.add(purchase)
                                                break
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // Each consumed purchase posts its own result event and dismiss flag, so
                        // two matches post twice.
                        for (purchase in consumePurchases) {
                            billingHelper?.consumePurchase(purchase.purchaseToken)
                            val shareEvent = shareData?.getKey() ?: ""
                            _purchaseResult.value = CoinChargeEvent(shareEvent)
                            _empty.value = true
                            isSuccess = true
                        }

                        if (isSuccess && consumePurchases.size == 1
                            && consumePurchases[0].accountIdentifiers?.obfuscatedAccountId != null
                        ) return
                    }

                    // Reached on a failed call or when no order id matched; the UI then gets a
                    // listener that queries owned purchases again.
                    if (isSuccess) return
                    _retryAction.value = View.OnClickListener { queryPurchases() }
                }
            })
    }

    /**
     * Confirms one purchase with the server using its original JSON and account id. The purchase
     * is consumed only after the server reports success.
     */
    private fun confirmOrder(
        deviceID: Int,
        productId: String,
        purchase: Purchase
    ) {
        // A purchase without account identifiers is confirmed with an empty store order id.
        val dStoreOrderId = if (purchase.accountIdentifiers != null) {
            purchase.accountIdentifiers!!.obfuscatedAccountId
        } else {
            ""
        }
        _loading.value = true
        val request = RequestPostConfirmOrder().apply {
            productID = productId
            dStoreOrderID = dStoreOrderId
            inAppData = purchase.originalJson
        }
        StoreRepository.getInstance().confirmOrder(
            deviceID,
            request,
            object : IOnStoreRequestListener<PurchaseInfo> {
                override fun onResult(
                    success: Boolean,
                    response: BaseStoreResponse<PurchaseInfo>?
                ) {
                    _loading.value = false
                    if (success) {
                        billingHelper?.consumePurchase(purchase.purchaseToken)
                        AnalyticsEvents.logConfirmOrderScript(
                            "inapp",
                            productId,
                            request.dStoreOrderID
                        )
                        val shareEvent = shareData?.getKey() ?: ""
                        _purchaseResult.value = CoinChargeEvent(shareEvent)
                        _empty.value = true
                    } else {
                        // The retry listener captures the same device id, product and purchase, so
                        // repeated failures keep producing a fresh retry for that purchase.
                        _errorAction.value = View.OnClickListener {
                            confirmOrder(
                                deviceID,
                                productId,
                                purchase
                            )
                        }
                    }
                }
            }
        )
    }

    /**
     * Asks the server for a temp order and starts the billing flow only when the reply carries
     * both a store order id and an osid. Everything else falls through to the error branch below.
     */
    fun requestTempOrder(productID: String) {
        AnalyticsEvents.logTempOrderScriptMessage("inapp", true, null)
        val request = RequestPostTempOrder().apply {
            this.productID = productID
        }
        StoreRepository.getInstance().requestTempOrder(
            "inapp",
            request,
            object : IOnStoreRequestListener<PurchaseInfo> {
                override fun onResult(
                    success: Boolean,
                    response: BaseStoreResponse<PurchaseInfo>?
                ) {
                    if (success && response != null && response.contents != null) {
                        val dStoreOrderId = response.contents!!.getdStoreOrderID()
                        val osid = response.contents!!.getOSID()
                        if (dStoreOrderId != null && osid != null) {
                            startPurchase(osid, dStoreOrderId, productID)
                            return
                        }
                    }
                    // Only these two server codes produce a toast, using the server message when
                    // present and a generic string otherwise.
                    if (response != null &&
                        ("100007" == response.code ||
                                "100011" == response.code)
                    ) {
                        var errorMessage = application.getString(
                            R.string.wibeetalk_moim_error_code_unknown
                        )
                        response.message?.let { errorMessage = it }
                        _errorMessage.value = errorMessage
                    } else {
                        // Any other outcome, including a successful reply missing either id,
                        // publishes the product id as productClick.
                        _productId.value = productID
                    }
                }
            }
        )
    }

    /**
     * Runs in viewModelScope, so it is cancelled with the view model. Without shareData it returns
     * before touching the loading flag.
     */
    fun requestCoinList() {
        viewModelScope.launch {
            if (shareData == null) return@launch
            _loading.value = true
            val response = repository.requestCoinList(shareData.getKey())
            _loading.value = false
            // A null response and an empty list both raise the empty flag, which the screen sees
            // as dismiss.
            if (response == null) {
                _empty.value = true
                return@launch
            } else if (response.coinList.isEmpty()) {
                _empty.value = true
                return@launch
            }
            val monetaryUnit = response.monetaryUnit
            // Each item becomes a row with its formatted coin count and a price string of unit
            // plus number, such as "USD 4.99" for unit "USD" and price 4.99. The last flag is true
            // only for the final index, index 2 in a three-item list.
            _coinList.value = response.coinList.mapIndexed { index, item ->
                CoinChargeViewData(
                    item.productID ?: "",
                    String.format(
                        application.getString(R.string.wibeetalk_moim_count),
                        item.productName?.toInt() ?: ""
                    ),
                    formatPrice(item.coinPoint?.toFloat()),
                    "$monetaryUnit ${formatPrice(item.price?.toFloat())}",
                    monetaryUnit,
                    index,
                    response.coinList.size - 1 == index
                )
            }
        }
    }
}
