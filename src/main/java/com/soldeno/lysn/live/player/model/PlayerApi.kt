/*
 * Declares the Retrofit endpoints for a live session on the player side: entering and leaving,
 * info and hash lookups, chat messages and reports, likes and store items. Each method returns an
 * unexecuted Call wrapping a LiveResponse, so the caller decides between execute() and enqueue();
 * the extensions in this package use execute(). Most routes carry liveID as a path segment.
 */
package com.soldeno.lysn.live.player.model

import com.soldeno.lysn.data.model.api.BaseRequest
import com.soldeno.lysn.live.broadcaster.model.RequestBroadcasterReportChat
import com.soldeno.lysn.live.broadcaster.model.RequestItemSubtract
import com.soldeno.lysn.live.model.LiveResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface PlayerApi {
    /**
     * When callers omit params, Kotlin supplies BaseRequest().toMap() as the query parameters.
     */
    @GET("/live/player/{liveID}/hash")
    fun getHash(
        @Path("liveID") liveID: String,
        @QueryMap params: Map<String, String> = BaseRequest().toMap()
    ): Call<LiveResponse<ResponseGetHash>>

    @POST("/live/player/{liveID}/enter")
    fun postPlayerEnter(
        @Path("liveID") liveID: String,
        @Body request: RequestPutLive
    ): Call<LiveResponse<ResponsePutLive>>

    /**
     * Omitting the body sends a default BaseRequest.
     */
    @POST("/live/player/{liveID}/leave")
    fun postPlayerLeave(
        @Path("liveID") liveID: String,
        @Body request: BaseRequest = BaseRequest()
    ): Call<LiveResponse<Map<Any, Any>>>

    @POST("/live/broadcaster/{liveID}/end")
    fun postBroadcasterEnd(
        @Path("liveID") liveID: String, @Body request: BaseRequest = BaseRequest()
    ): Call<LiveResponse<Map<Any, Any>>>

    /**
     * Keyed by hash and an X-API-KEY header rather than liveID; both callers here pass empty
     * strings when those values are null.
     */
    @GET("/live/player/info/{hash}")
    fun getLive(
        @Header("X-API-KEY") xApiKey: String, @Path("hash") hash: String
    ): Call<LiveResponse<PlayerLive>>

    @POST("/live/chat/{liveID}/message")
    fun postMessage(
        @Path("liveID") liveID: String, @Body request: RequestPostMessage
    ): Call<LiveResponse<Map<Any, Any>>>

    @POST("/live/chat/{liveID}/report")
    fun postPlayerReportChat(
        @Path("liveID") liveID: String, @Body request: RequestBroadcasterReportChat
    ): Call<LiveResponse<Map<Any, Any>>>

    /**
     * Unlike getHash, params has no default and must always be supplied.
     */
    @GET("/live/store/{liveID}/item-authority")
    fun getLiveItemAuthority(
        @Path("liveID") liveID: String,
        @QueryMap params: Map<String, String>
    ): Call<LiveResponse<ResponseLiveItemAuthority>>

    /**
     * likeType is rendered as a path segment, so passing 2 requests /live/like/{liveID}/2.
     */
    @POST("/live/like/{liveID}/{likeType}")
    fun postLike(
        @Path("liveID") liveID: String, @Path("likeType") likeType: Int,@Body request: RequestPostLike
    ): Call<LiveResponse<Map<Any, Any>>>

    @POST("/live/store/{liveID}/item-subtract")
    fun postLiveItemSubtract(
        @Path("liveID") liveID: String, @Body request: RequestItemSubtract
    ): Call<LiveResponse<ResponseLiveItemSubtract>>
}
