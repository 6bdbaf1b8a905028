/*
 * Wraps the store order and package endpoints in one shared singleton and reports every result
 * through an IOnStoreRequestListener callback. Each public method first checks network
 * availability. When offline, it posts a failure to the listener through a Handler instead of
 * calling it inline. When online, it enqueues a Retrofit call on the lazily built StoreOrderApi
 * and hands the listener to a matching private Callback class. Every callback turns a missing body
 * or a transport failure into onResult(false, null), and otherwise passes the body with a success
 * flag that is true only when its code equals "success". The order, restore and confirm flows also
 * log analytics start and end events around the request.
 */
package com.soldeno.lysn.moim.repository

import android.os.Handler
import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.ServerUrls
import com.soldeno.lysn.api.v1.ApiClient
import com.soldeno.lysn.api.v1.StoreOrderApi
import com.soldeno.lysn.api.v1.logApiFailure
import com.soldeno.lysn.data.model.api.BaseStoreRequest
import com.soldeno.lysn.data.model.api.IOnStoreRequestListener
import com.soldeno.lysn.data.model.api.RequestPostCheckPlayStoreOrder
import com.soldeno.lysn.data.model.api.RequestPostConfirmOrder
import com.soldeno.lysn.data.model.api.RequestPostPackageDeleteId
import com.soldeno.lysn.data.model.api.RequestPostSetAppStoreRestoreOrder
import com.soldeno.lysn.data.model.api.RequestPostTempOrder
import com.soldeno.lysn.data.model.api.ResponsePostCheckPlayStoreOrder
import com.soldeno.lysn.data.model.api.ResponsePostConfirmOrder
import com.soldeno.lysn.data.model.api.ResponsePostGetPackageInfo
import com.soldeno.lysn.data.model.api.ResponsePostGetPackageItemInfo
import com.soldeno.lysn.data.model.api.ResponsePostPackageDeleteId
import com.soldeno.lysn.data.model.api.ResponsePostPackageEmoticonList
import com.soldeno.lysn.data.model.api.ResponsePostPackageIdInfoList
import com.soldeno.lysn.data.model.api.ResponsePostSetAppStoreRestoreOrder
import com.soldeno.lysn.data.model.api.ResponsePostTempOrder
import com.soldeno.lysn.domains.AvailablePackageInfo
import com.soldeno.lysn.domains.PackageInfo
import com.soldeno.lysn.domains.PackageItemInfo
import com.soldeno.lysn.domains.RecommendEmoticonInfo
import com.soldeno.lysn.fcm.AnalyticsEvents.logConfirmOrderEnd
import com.soldeno.lysn.fcm.AnalyticsEvents.logConfirmOrderStart
import com.soldeno.lysn.fcm.AnalyticsEvents.logRestoreCheckStoreOrderEnd
import com.soldeno.lysn.fcm.AnalyticsEvents.logRestoreCheckStoreOrderStart
import com.soldeno.lysn.fcm.AnalyticsEvents.logRestoreSetAppStoreRestoreOrderEnd
import com.soldeno.lysn.fcm.AnalyticsEvents.logRestoreSetAppStoreRestoreOrderStart
import com.soldeno.lysn.fcm.AnalyticsEvents.logSetOrderTempOrderEnd
import com.soldeno.lysn.fcm.AnalyticsEvents.logSetOrderTempOrderStart
import com.soldeno.lysn.store.PurchaseInfo
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds no state apart from the lazily created API client, so one instance from getInstance can
 * serve every caller.
 */
class StoreRepository {
    
    /**
     * The failure helpers here do not capture a repository instance, so the Handler-posted lambdas
     * in the request methods only hold on to the listener.
     */
    companion object {
        // 싱글톤 인스턴스
        @Volatile
        private var INSTANCE: StoreRepository? = null
        
        /**
         * Double-checked locking: the first read of the volatile INSTANCE skips the lock once it
         * is set, and the second read inside synchronized stops two threads that race past the
         * first check from each creating an instance.
         */
        fun getInstance(): StoreRepository {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: StoreRepository().also { INSTANCE = it }
            }
        }

        // 네트워크를 사용할 수 없을 때 실패를 알리는 함수들
        private fun failSetAppStoreRestoreOrder(listener: IOnStoreRequestListener<Any>) {
            // Every failure helper in this companion reports failure with a null payload, so
            // callers cannot tell an offline failure from a server or transport failure by the
            // arguments alone.
            listener.onResult(false, null)
        }

        private fun failTempOrder(listener: IOnStoreRequestListener<PurchaseInfo>) {
            listener.onResult(false, null)
        }

        private fun failCheckPlayStoreOrder(listener: IOnStoreRequestListener<ArrayList<String>>) {
            listener.onResult(false, null)
        }

        private fun failConfirmOrder(listener: IOnStoreRequestListener<PurchaseInfo>) {
            listener.onResult(false, null)
        }

        private fun failPackageInfo(listener: IOnStoreRequestListener<PackageInfo>) {
            listener.onResult(false, null)
        }

        private fun failPackageItemInfo(listener: IOnStoreRequestListener<PackageItemInfo>) {
            listener.onResult(false, null)
        }

        /**
         * The delete listener is nullable, so a delete can be fired without a listener, and this
         * helper then does nothing.
         */
        private fun failPackageDelete(listener: IOnStoreRequestListener<String>?) {
            listener?.onResult(false, null)
        }

        private fun failEmoticonList(listener: IOnStoreRequestListener<RecommendEmoticonInfo>) {
            listener.onResult(false, null)
        }

        private fun failAvailablePackages(listener: IOnStoreRequestListener<List<AvailablePackageInfo>>) {
            listener.onResult(false, null)
        }
    }
    
    // 내부적으로만 사용하는 StoreOrderApi 인스턴스
    private val storeClient: com.soldeno.lysn.api.v1.StoreOrderApi by lazy {
        // The base URL is read from ServerUrls only on the first request made through this
        // instance, because the client is built lazily and then kept for the life of the
        // singleton.
        val retrofit = ApiClient().createRetrofit(ServerUrls.getServerStoreDomain())
        retrofit.create(com.soldeno.lysn.api.v1.StoreOrderApi::class.java)
    }

    fun setAppStoreRestoreOrder(
        request: RequestPostSetAppStoreRestoreOrder,
        listener: IOnStoreRequestListener<Any>
    ) {
        // The start event is logged before the network check, so the offline path still logs a
        // matching end event with "network not available" as its message.
        logRestoreSetAppStoreRestoreOrderStart()
        if (!AppUtils.isNetworkAvailable()) {
            logRestoreSetAppStoreRestoreOrderEnd(false, null, "network not available")
            // The failure is posted rather than called directly, so the listener always runs after
            // this method has returned, just as it does when the request goes out. A Handler built
            // this way attaches to the calling thread's Looper, so this method must be called from
            // a thread that has one.
            Handler().post { failSetAppStoreRestoreOrder(listener) }
            return
        }
        // The listener reaches the server result only through SetAppStoreRestoreOrderCallback, and
        // its first argument is true only when the response code is "success".
        storeClient.postSetAppStoreRestoreOrder(request).enqueue(SetAppStoreRestoreOrderCallback(listener))
    }

    fun requestTempOrder(
        purchase_type: String,
        request: RequestPostTempOrder,
        listener: IOnStoreRequestListener<PurchaseInfo>
    ) {
        // Logs the purchase type and product ID so the end events logged offline, on failure or on
        // a response can be matched to this start.
        logSetOrderTempOrderStart(purchase_type, request.productID)
        if (!AppUtils.isNetworkAvailable()) {
            // The two trailing nulls stand in for the OSID and store order ID, which only exist
            // once a server response arrives in TempOrderCallback.
            logSetOrderTempOrderEnd(false, purchase_type, null, "network not available", request.productID, null, null)
            Handler().post { failTempOrder(listener) }
            return
        }
        // The request and purchase type are handed to the callback so that its end event can
        // repeat the product ID even when the response has no body.
        storeClient.postTempOrder(request).enqueue(TempOrderCallback(purchase_type, request, listener))
    }

    fun checkPlayStoreOrder(
        request: RequestPostCheckPlayStoreOrder,
        listener: IOnStoreRequestListener<ArrayList<String>>
    ) {
        logRestoreCheckStoreOrderStart()
        if (!AppUtils.isNetworkAvailable()) {
            logRestoreCheckStoreOrderEnd(false, null, "network not available")
            Handler().post { failCheckPlayStoreOrder(listener) }
            return
        }
        storeClient.postCheckPlayStoreOrder(request).enqueue(CheckPlayStoreOrderCallback(listener))
    }

    fun confirmOrder(
        type: Int,
        request: RequestPostConfirmOrder,
        listener: IOnStoreRequestListener<PurchaseInfo>
    ) {
        // Only type 2 maps to "subs", and every other value maps to "inapp". For example, type 1
        // gives "inapp" and type 2 gives "subs".
        val orderType = if (type == 2) "subs" else "inapp"
        logConfirmOrderStart(orderType, request.productID, request.dStoreOrderID)
        if (!AppUtils.isNetworkAvailable()) {
            logConfirmOrderEnd(orderType, false, null, "network not available", request.productID, request.dStoreOrderID)
            Handler().post { failConfirmOrder(listener) }
            return
        }
        // The confirm callback logs the product and store order IDs taken from this request, not
        // from the response, so they are present even when the body is null.
        storeClient.postConfirmOrder(request).enqueue(ConfirmOrderCallback(orderType, request, listener))
    }

    /**
     * None of the package methods log analytics events. They only check the network and then send
     * the request.
     */
    fun getPackageInfo(packageId: String, listener: IOnStoreRequestListener<PackageInfo>) {
        if (!AppUtils.isNetworkAvailable()) {
            Handler().post { failPackageInfo(listener) }
            return
        }
        // An empty BaseStoreRequest goes as the body, and the package ID is passed as a separate
        // argument to the API method.
        storeClient.getPackageInfo(packageId, BaseStoreRequest()).enqueue(PackageInfoCallback(listener))
    }

    fun getPackageItemInfo(itemId: String, listener: IOnStoreRequestListener<PackageItemInfo>) {
        if (!AppUtils.isNetworkAvailable()) {
            Handler().post { failPackageItemInfo(listener) }
            return
        }
        storeClient.getPackageItemInfo(itemId, BaseStoreRequest()).enqueue(PackageItemInfoCallback(listener))
    }

    fun deletePackage(
        request: RequestPostPackageDeleteId,
        listener: IOnStoreRequestListener<String>?
    ) {
        if (!AppUtils.isNetworkAvailable()) {
            // With a null listener, the offline path posts a task that does nothing.
            Handler().post { failPackageDelete(listener) }
            return
        }
        // The delete request is sent even when the listener is null, and the response is then
        // dropped by PackageDeleteCallback.
        storeClient.postPackageDeleteId(request).enqueue(PackageDeleteCallback(listener))
    }

    fun getPackageEmoticonList(listener: IOnStoreRequestListener<RecommendEmoticonInfo>) {
        if (!AppUtils.isNetworkAvailable()) {
            Handler().post { failEmoticonList(listener) }
            return
        }
        storeClient.getPackageEmoticonList(BaseStoreRequest()).enqueue(PackageEmoticonListCallback(listener))
    }

    fun getAvailablePackages(listener: IOnStoreRequestListener<List<AvailablePackageInfo>>) {
        if (!AppUtils.isNetworkAvailable()) {
            Handler().post { failAvailablePackages(listener) }
            return
        }
        storeClient.getPackageIdInfoList(BaseStoreRequest()).enqueue(AvailablePackagesCallback(listener))
    }

    // 내부 콜백 클래스들
    private class SetAppStoreRestoreOrderCallback(
        private val listener: IOnStoreRequestListener<Any>
    ) : Callback<ResponsePostSetAppStoreRestoreOrder> {
        
        /**
         * A transport error, such as a timeout or no connection, comes here. It is logged through
         * logApiFailure, and the end event carries the throwable's message.
         */
        override fun onFailure(call: Call<ResponsePostSetAppStoreRestoreOrder>, t: Throwable) {
            logApiFailure(call, t)
            logRestoreSetAppStoreRestoreOrderEnd(false, null, t.message)
            listener.onResult(false, null)
        }

        override fun onResponse(
            call: Call<ResponsePostSetAppStoreRestoreOrder>,
            response: Response<ResponsePostSetAppStoreRestoreOrder>
        ) {
            // The end event's first argument is true whenever any HTTP response arrived, even an
            // error response or a code other than "success". The server outcome is only visible in
            // the logged code and message.
            logRestoreSetAppStoreRestoreOrderEnd(true, response.body()?.getCode(), response.body()?.getMessage())
            val postSetAppStoreRestoreOrder = response.body()
            // Retrofit gives a null body for non-2xx responses or an empty body, and both cases
            // are reported as plain failure.
            if (postSetAppStoreRestoreOrder == null) {
                listener.onResult(false, null)
            } else {
                // The whole response object is handed over even when the code is not "success", so
                // a listener can still read the server's message when the flag is false.
                listener.onResult(
                    postSetAppStoreRestoreOrder.getCode() == "success",
                    postSetAppStoreRestoreOrder
                )
            }
        }
    }

    private class TempOrderCallback(
        private val purchaseType: String,
        private val order: RequestPostTempOrder,
        private val listener: IOnStoreRequestListener<PurchaseInfo>
    ) : Callback<ResponsePostTempOrder> {
        
        override fun onFailure(call: Call<ResponsePostTempOrder>, t: Throwable) {
            logApiFailure(call, t)
            logSetOrderTempOrderEnd(false, purchaseType, null, t.message, order.productID, null, null)
            listener.onResult(false, null)
        }

        override fun onResponse(call: Call<ResponsePostTempOrder>, response: Response<ResponsePostTempOrder>) {
            // The OSID and store order ID are read through safe calls on contents, so a missing
            // body or missing contents logs nulls instead of throwing.
            logSetOrderTempOrderEnd(true, purchaseType, response.body()?.getCode(), response.body()?.getMessage(), order.productID, response.body()?.contents?.getOSID(), response.body()?.contents?.getdStoreOrderID())
            val postTempOrder = response.body()
            if (postTempOrder == null) {
                listener.onResult(false, null)
            } else {
                listener.onResult(
                    postTempOrder.getCode() == "success",
                    postTempOrder
                )
            }
        }
    }

    private class CheckPlayStoreOrderCallback(
        private val listener: IOnStoreRequestListener<ArrayList<String>>
    ) : Callback<ResponsePostCheckPlayStoreOrder> {
        
        override fun onFailure(call: Call<ResponsePostCheckPlayStoreOrder>, t: Throwable) {
            logApiFailure(call, t)
            logRestoreCheckStoreOrderEnd(false, null, t.message)
            listener.onResult(false, null)
        }

        override fun onResponse(
            call: Call<ResponsePostCheckPlayStoreOrder>,
            response: Response<ResponsePostCheckPlayStoreOrder>
        ) {
            logRestoreCheckStoreOrderEnd(true, response.body()?.getCode(), response.body()?.getMessage())
            val postCheckPlayStoreOrder = response.body()
            // Same rule as the other callbacks: an absent body fails with null, and otherwise
            // success means the code equals "success".
            if (postCheckPlayStoreOrder == null) {
                listener.onResult(false, null)
            } else {
                listener.onResult(
                    postCheckPlayStoreOrder.getCode() == "success",
                    postCheckPlayStoreOrder
                )
            }
        }
    }

    private class ConfirmOrderCallback(
        private val orderType: String,
        private val order: RequestPostConfirmOrder,
        private val listener: IOnStoreRequestListener<PurchaseInfo>
    ) : Callback<ResponsePostConfirmOrder> {
        
        override fun onFailure(call: Call<ResponsePostConfirmOrder>, t: Throwable) {
            logApiFailure(call, t)
            logConfirmOrderEnd(orderType, false, null, t.message, order.productID, order.dStoreOrderID)
            listener.onResult(false, null)
        }

        override fun onResponse(call: Call<ResponsePostConfirmOrder>, response: Response<ResponsePostConfirmOrder>) {
            // As with the temp order, true here only means a response was received, while the code
            // and message record whether the server accepted the confirmation.
            logConfirmOrderEnd(orderType, true, response.body()?.getCode(), response.body()?.getMessage(), order.productID, order.dStoreOrderID)
            val postConfirmOrder = response.body()
            if (postConfirmOrder == null) {
                listener.onResult(false, null)
            } else {
                listener.onResult(
                    postConfirmOrder.getCode() == "success",
                    postConfirmOrder
                )
            }
        }
    }

    private class PackageInfoCallback(
        private val listener: IOnStoreRequestListener<PackageInfo>
    ) : Callback<ResponsePostGetPackageInfo> {
        
        /**
         * The package callbacks log only through logApiFailure and send no analytics end event.
         */
        override fun onFailure(call: Call<ResponsePostGetPackageInfo>, t: Throwable) {
            logApiFailure(call, t)
            listener.onResult(false, null)
        }

        override fun onResponse(
            call: Call<ResponsePostGetPackageInfo>,
            response: Response<ResponsePostGetPackageInfo>
        ) {
            val postPackageInfo = response.body()
            if (postPackageInfo == null) {
                listener.onResult(false, null)
            } else {
                // The flag and payload follow the same "success" code rule as the order callbacks.
                listener.onResult(
                    postPackageInfo.getCode() == "success",
                    postPackageInfo
                )
            }
        }
    }

    private class PackageItemInfoCallback(
        private val listener: IOnStoreRequestListener<PackageItemInfo>
    ) : Callback<ResponsePostGetPackageItemInfo> {
        
        override fun onFailure(call: Call<ResponsePostGetPackageItemInfo>, t: Throwable) {
            logApiFailure(call, t)
            listener.onResult(false, null)
        }

        override fun onResponse(
            call: Call<ResponsePostGetPackageItemInfo>,
            response: Response<ResponsePostGetPackageItemInfo>
        ) {
            val postPackageItemInfo = response.body()
            if (postPackageItemInfo == null) {
                listener.onResult(false, null)
            } else {
                listener.onResult(
                    postPackageItemInfo.getCode() == "success",
                    postPackageItemInfo
                )
            }
        }
    }

    private class PackageDeleteCallback(
        private val listener: IOnStoreRequestListener<String>?
    ) : Callback<ResponsePostPackageDeleteId> {
        
        override fun onFailure(call: Call<ResponsePostPackageDeleteId>, t: Throwable) {
            logApiFailure(call, t)
            listener?.onResult(false, null)
        }

        override fun onResponse(
            call: Call<ResponsePostPackageDeleteId>,
            response: Response<ResponsePostPackageDeleteId>
        ) {
            val postPackageDeleteId = response.body()
            // Checking the listener here lets the else branch call it without a safe call. When
            // the listener is null, the safe call above does nothing.
            if (postPackageDeleteId == null || listener == null) {
                listener?.onResult(false, null)
            } else {
                // A successful delete passes the response object itself, with the flag taken from
                // its code.
                listener.onResult(
                    postPackageDeleteId.getCode() == "success",
                    postPackageDeleteId
                )
            }
        }
    }

    private class PackageEmoticonListCallback(
        private val listener: IOnStoreRequestListener<RecommendEmoticonInfo>
    ) : Callback<ResponsePostPackageEmoticonList> {
        
        override fun onFailure(call: Call<ResponsePostPackageEmoticonList>, t: Throwable) {
            logApiFailure(call, t)
            listener.onResult(false, null)
        }

        override fun onResponse(
            call: Call<ResponsePostPackageEmoticonList>,
            response: Response<ResponsePostPackageEmoticonList>
        ) {
            val packageEmoticonList = response.body()
            // A null body from an error response or empty reply is reported as failure with no
            // payload.
            if (packageEmoticonList == null) {
                listener.onResult(false, null)
            } else {
                listener.onResult(
                    packageEmoticonList.getCode() == "success",
                    packageEmoticonList
                )
            }
        }
    }

    private class AvailablePackagesCallback(
        private val listener: IOnStoreRequestListener<List<AvailablePackageInfo>>
    ) : Callback<ResponsePostPackageIdInfoList> {
        
        override fun onFailure(call: Call<ResponsePostPackageIdInfoList>, t: Throwable) {
            logApiFailure(call, t)
            listener.onResult(false, null)
        }

        override fun onResponse(
            call: Call<ResponsePostPackageIdInfoList>,
            response: Response<ResponsePostPackageIdInfoList>
        ) {
            // The body may be null, as with the other endpoints, and the null check below maps
            // that to failure before the code is read.
            val packageInfoList = response.body()
            if (packageInfoList == null) {
                listener.onResult(false, null)
            } else {
                // Even a list response with code "success" is passed through whole, and any
                // unpacking of its entries is left to the listener.
                listener.onResult(
                    packageInfoList.getCode() == "success",
                    packageInfoList
                )
            }
        }
    }
}
