/*
 * Declares the Retrofit calls for bubble room messages; both return BubbleResponse, the type
 * bubbleCallback expects.
 */
package com.soldeno.lysn.api.v1

import com.soldeno.lysn.data.model.api.BubbleResponse
import com.soldeno.lysn.data.model.api.RequestPostBubbleRoomMessage
import com.soldeno.lysn.data.model.api.ResponseGetRoomMessage
import com.soldeno.lysn.data.model.api.ResponsePostBubbleRoomMessage
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

interface BubbleRoomApi {

    @GET
    fun getRoomMessage(
        @Url path: String,
        @Header("X-API-KEY") apiKey: String
    ): Call<BubbleResponse<ResponseGetRoomMessage>>

    /**
     * A leading slash makes Retrofit resolve the path from the host root, ignoring any path in the
     * base URL.
     */
    @POST("/api/v1/bubble/room/message")
    fun postRoomMessage(
        @Body request: RequestPostBubbleRoomMessage
    ): Call<BubbleResponse<ResponsePostBubbleRoomMessage>>


}
