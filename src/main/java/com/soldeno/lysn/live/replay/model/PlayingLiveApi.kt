/*
 * A Retrofit call for the currently playing live list. The hash path is sent unescaped, so slashes
 * in it stay path separators.
 */
package com.soldeno.lysn.live.replay.model

import com.soldeno.lysn.live.model.LiveResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

internal interface PlayingLiveApi {
    @GET("{hash}")
    fun getPlayingLive(
        @Header("X-API-KEY") xApiKey: String,
        @Path("hash", encoded = true) hash: String
    ): Call<LiveResponse<List<ResponsePlayingLiveInfo>>>
}
