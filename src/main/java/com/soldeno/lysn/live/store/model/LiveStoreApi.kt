/*
 * Retrofit declarations for the live store, covering lobby entry and passing, coin and item lists,
 * and the item purchase check and order. Lobby calls build a fresh base request by default. List
 * calls send a query map from a plain base request, with the live ID in the path. Check and order
 * responses keep the full store envelope rather than only the payload.
 */
package com.soldeno.lysn.live.store.model

import com.soldeno.lysn.data.model.api.BaseRequest
import com.soldeno.lysn.data.model.api.BaseStoreResponse
import com.soldeno.lysn.live.model.LiveResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface LiveStoreApi {
    /**
     * Codes are strings, not numbers, so compare them against the response's code field as
     * strings.
     */
    companion object {
        const val RESPONSE_CODE_SUCCESS = "success"
        const val RESPONSE_NOT_ENOUGH_COIN = "10011"
        const val RESPONSE_EXPIRED_SUBSCRIBE = "10012"
        const val RESPONSE_IS_BLOCK_USER = "10013"
        const val RESPONSE_ETC = "10019"
    }

    /**
     * Kotlin evaluates the default body at each call, so user fields reflect the moment of
     * calling.
     */
    @POST("/dontalkshop/startalk/enterLobby")
    fun postEnterLobby(
        @Body request: BaseLiveStoreRequest = BaseLiveStoreRequest()
    ): Call<ResponsePostEnterLobby>

    @POST("/dontalkshop/startalk/passLobby")
    fun postPassLobby(
        @Body request: BaseLiveStoreRequest = BaseLiveStoreRequest(),
    ): Call<ResponsePostPassLobby>

    /**
     * Callers passing their own options replace the whole default map rather than adding to it.
     */
    @GET("/live/store/{liveID}/coin-list")
    fun getLiveCoinList(
        @Path("liveID") liveId: String,
        @QueryMap options: Map<String, String> = BaseRequest().toMap()
    ): Call<LiveResponse<ResponseGetCoinList>>

    @GET("/live/store/{liveID}/item-list")
    fun getLiveItemList(
        @Path("liveID") liveId: String,
        @QueryMap options: Map<String, String> = BaseRequest().toMap()
    ): Call<LiveResponse<ResponseGetItemList>>

    /**
     * Takes its own request type, which still inherits the user credentials from the base request.
     */
    @POST("/dontalkshop/live/checkForLiveItemBuying")
    fun postCheckForLiveItemBuying(
        @Body request: RequestPostCheckForLiveItemBuying
    ): Call<BaseStoreResponse<ResponsePostCheckForLiveItemBuying>>

    @POST("/dontalkshop/live/orderLiveItem")
    fun postOrderLiveItem(
        @Body request: RequestPostOrderLiveItem
    ): Call<BaseStoreResponse<ResponsePostOrderLiveItem>>
}
