/*
 * Declares the Retrofit lobby calls, which sit under /api/lobby without the v1 segment that the
 * other interfaces use. Two GET calls supply default query maps, so callers may omit the
 * parameters.
 */
package com.soldeno.lysn.api.v1

import com.soldeno.lysn.data.model.api.BaseLobbyBaseRequest
import com.soldeno.lysn.data.model.api.RequestGetLobbyStatus
import com.soldeno.lysn.data.model.api.RequestPostLobbySetToken
import com.soldeno.lysn.data.model.api.ResponseGetLobbySignupableCheck
import com.soldeno.lysn.data.model.api.ResponseGetLobbyStatus
import com.soldeno.lysn.data.model.api.ResponsePostLobbySetToken
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface LobbyApi {
    /**
     * The default map is built again from a new RequestGetLobbyStatus on each call that leaves out
     * params.
     */
    @GET("/api/lobby/status")
    fun getLobbyStatus(@QueryMap params: Map<String, String> = RequestGetLobbyStatus().toMap()): Call<ResponseGetLobbyStatus>

    /**
     * This default uses BaseLobbyBaseRequest rather than a request type specific to this call.
     */
    @GET("/api/lobby/signupableCheck")
    fun getLobbySignupableCheck(@QueryMap params: Map<String, String> = BaseLobbyBaseRequest().toMap()): Call<ResponseGetLobbySignupableCheck>

    @POST("/api/lobby/setToken")
    fun postLobbySetToken(@Body request: RequestPostLobbySetToken): Call<ResponsePostLobbySetToken>
}
