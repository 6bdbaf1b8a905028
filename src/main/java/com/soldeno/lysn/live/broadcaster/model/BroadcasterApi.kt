/*
 * Declares the Retrofit endpoints for a broadcast's lifecycle (ready, reready, start, restart,
 * end) and for stats, end-reason messages, the teenager check and chat reports. Each method
 * returns an unexecuted Call wrapping LiveResponse, so the caller decides whether to execute it
 * synchronously or enqueue it. GET methods send BaseRequest fields as query parameters, while
 * POSTs without their own body type send a BaseRequest as the body.
 */
package com.soldeno.lysn.live.broadcaster.model

import com.soldeno.lysn.data.model.api.BaseRequest
import com.soldeno.lysn.live.model.LiveResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface BroadcasterApi {
    /**
     * Default arguments run on each call, so every request builds a new BaseRequest map.
     */
    @GET("/live/broadcaster/endreason-msg/{endReason}")
    fun getBroadcasterEndReasonMsg(
        @Path("endReason") endReason: Int,
        @QueryMap queryMap: Map<String, String> = BaseRequest().toMap()
    ): Call<LiveResponse<LiveEndReasonMsg>>

    @GET("/live/broadcaster/check-teenager")
    fun getBroadcasterTeenagerCheck(
        @QueryMap queryMap: Map<String, String> = BaseRequest().toMap()
    ): Call<LiveResponse<TeenagerBubble>>

    /**
     * Despite the name, this reads the stats path and returns BroadcasterStats.
     */
    @GET("/live/broadcaster/{liveID}/stats")
    fun getBroadcasterState(
        @Path("liveID") liveID: String,
        @QueryMap queryMap: Map<String, String> = BaseRequest().toMap()
    ): Call<LiveResponse<BroadcasterStats>>

    /**
     * Without liveID this reads the base broadcaster path; the overload below fetches one
     * broadcast by ID.
     */
    @GET("/live/broadcaster")
    fun getBroadcaster(
        @QueryMap queryMap: Map<String, String> = BaseRequest().toMap()
    ): Call<LiveResponse<BroadcasterLive>>

    @GET("/live/broadcaster/{liveID}")
    fun getBroadcaster(
        @Path("liveID") liveID: String,
        @QueryMap queryMap: Map<String, String> = BaseRequest().toMap()
    ): Call<LiveResponse<BroadcasterLive>>

    @POST("/live/broadcaster/{liveID}/settings")
    fun postBroadcasterSettings(
        @Path("liveID") liveID: String,
        @Body broadcasterSettings: RequestBroadcasterSettings
    ): Call<LiveResponse<Map<Any, Any>>>

    /**
     * Unlike the other endpoints, the report path is under /live/chat.
     */
    @POST("/live/chat/{liveID}/report")
    fun postBroadcasterReportChat(
        @Path("liveID") liveID: String,
        @Body broadcasterSettings: RequestBroadcasterReportChat
    ): Call<LiveResponse<Map<Any, Any>>>

    @POST("/live/broadcaster/{liveID}/start")
    fun postBroadcasterStart(
        @Path("liveID") liveID: String,
        @Body request: BaseRequest = BaseRequest()
    ): Call<LiveResponse<BroadcasterLive>>

    @POST("/live/broadcaster/{liveID}/end")
    fun postBroadcasterEnd(
        @Path("liveID") liveID: String,
        @Body request: BaseRequest = BaseRequest()
    ): Call<LiveResponse<Map<Any, Any>>>

    @POST("/live/broadcaster/{liveID}/reready")
    fun postBroadcastReready(
        @Path("liveID") liveID: String,
        @Body request: BaseRequest = BaseRequest()
    ): Call<LiveResponse<BroadcasterLive>>

    @POST("/live/broadcaster/{liveID}/restart")
    fun postBroadcastRestart(
        @Path("liveID") liveID: String,
        @Body request: BaseRequest = BaseRequest()
    ): Call<LiveResponse<Map<Any, Any>>>

    /**
     * This is the only POST whose body has no default, so chatFlag must be supplied.
     */
    @POST("/live/broadcaster")
    fun postBroadcaster(@Body broadcaster: RequestPostBroadcaster): Call<LiveResponse<BroadcasterLive>>
}
