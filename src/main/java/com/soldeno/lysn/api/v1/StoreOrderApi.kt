/*
 * Declares the store's package and order endpoints as a Retrofit interface in which every method
 * is a POST with a JSON body, including lookups that only read data. Lookups send a
 * BaseStoreRequest, and single-package or single-item lookups also put the ID in the path. Package
 * deletion and each order step send their own request type. Replies are typed per endpoint rather
 * than wrapped in a shared envelope, and every method returns an unexecuted Call.
 */
package com.soldeno.lysn.api.v1

import com.soldeno.lysn.data.model.api.BaseStoreRequest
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
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Path
import retrofit2.http.POST

interface StoreOrderApi {
    /**
     * packageID is URL-encoded into the path, so callers need not escape it. The BaseStoreRequest
     * body is still sent even though the path already names the package.
     */
    @POST("/client/getPackage/packageInfo/{packageID}")
    fun getPackageInfo(@Path("packageID") packageID: String, @Body request: BaseStoreRequest): Call<ResponsePostGetPackageInfo>

    @POST("/client/getAvailablePackage/emoticonList")
    fun getPackageEmoticonList(@Body request: BaseStoreRequest): Call<ResponsePostPackageEmoticonList>

    @POST("/client/getAvailablePackage/idInfoList")
    fun getPackageIdInfoList(@Body request: BaseStoreRequest): Call<ResponsePostPackageIdInfoList>

    @POST("/client/getPackageItem/packageItemInfo/{itemID}")
    fun getPackageItemInfo(@Path("itemID") itemID: String, @Body request: BaseStoreRequest): Call<ResponsePostGetPackageItemInfo>

    @POST("/client/getAvailablePackage/deleteID")
    fun postPackageDeleteId(@Body request: RequestPostPackageDeleteId): Call<ResponsePostPackageDeleteId>

    @POST("/client/setOrder/checkPlayStoreOrder")
    fun postCheckPlayStoreOrder(@Body request: RequestPostCheckPlayStoreOrder): Call<ResponsePostCheckPlayStoreOrder>

    @POST("/client/setOrder/confirmOrder")
    fun postConfirmOrder(@Body request: RequestPostConfirmOrder): Call<ResponsePostConfirmOrder>

    /**
     * Paths are sent exactly as written, so this path's trailing slash, which the other order
     * paths lack, must be kept when editing.
     */
    @POST("/client/setOrder/setAppStoreRestoreOrder/")
    fun postSetAppStoreRestoreOrder(@Body request: RequestPostSetAppStoreRestoreOrder): Call<ResponsePostSetAppStoreRestoreOrder>

    @POST("/client/setOrder/tempOrder")
    fun postTempOrder(@Body request: RequestPostTempOrder): Call<ResponsePostTempOrder>
}
