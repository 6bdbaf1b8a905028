/*
 * Retrofit endpoints for the two-step replay lookup. The first call turns a live ID into a hash,
 * with query parameters defaulting to BaseRequest().toMap(). The second call exchanges the hash
 * for replay info.
 */
package com.soldeno.lysn.live.replay.model

import com.soldeno.lysn.data.model.api.BaseRequest
import com.soldeno.lysn.live.model.LiveResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.QueryMap

internal interface ReplayApi {
    /**
     * The leading slash resolves against the host root, which drops any path in the base URL.
     */
    @GET("/live/player/replay/{hash}")
    fun getReplayInfo(
        @Header("X-API-KEY") xApiKey: String,
        @Path("hash") hash: String
    ): Call<LiveResponse<ResponseReplayInfo>>

    @GET("/live/player/{liveID}/replay/hash")
    fun getReplayHash(
        @Path("liveID") liveID: String,
        @QueryMap params: Map<String, String> = BaseRequest().toMap()
    ): Call<LiveResponse<ResponseGetReplayHash>>
}
