/*
 * Wraps the signup lobby endpoints, reached through a separate base URL, in a shared singleton
 * with a lazily built Retrofit service. Each asynchronous method first checks connectivity; when
 * offline it posts a false, null result to the main Looper instead of making a request. Once a
 * request is made, any HTTP response, even one with a null body, is reported as true, and only
 * transport failures report false. getLobbyStatusNow is the blocking variant for callers already
 * off the main thread.
 */
package com.soldeno.lysn.api

import android.os.Handler
import android.os.Looper
import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.ServerUrls
import com.soldeno.lysn.api.v1.ApiClient
import com.soldeno.lysn.api.v1.logApiFailure
import com.soldeno.lysn.data.model.api.IOnLobbyRequestListener
import com.soldeno.lysn.data.model.api.RequestGetLobbyStatus
import com.soldeno.lysn.data.model.api.RequestPostLobbySetToken
import com.soldeno.lysn.data.model.api.ResponseGetLobbySignupableCheck
import com.soldeno.lysn.data.model.api.ResponseGetLobbyStatus
import com.soldeno.lysn.data.model.api.ResponsePostLobbySetToken
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LobbyApi {
    /**
     * Uses the lobby signup URL rather than the main server URL, read once on first access.
     */
    private val lobbyClient: com.soldeno.lysn.api.v1.LobbyApi by lazy {
        ApiClient().createRetrofit(ServerUrls.getSignUpLobbyApi()).create(com.soldeno.lysn.api.v1.LobbyApi::class.java)
    }

    companion object {
        @Volatile
        private var instance: LobbyApi? = null

        /**
         * Same double-checked locking as the other API singletons: one LobbyApi however many
         * threads call this first.
         */
        fun getInstance(): LobbyApi {
            return instance ?: synchronized(this) {
                instance ?: LobbyApi().also { instance = it }
            }
        }
    }

    fun checkSignupable(listener: IOnLobbyRequestListener<ResponseGetLobbySignupableCheck>) {
        if (!AppUtils.isNetworkConnected()) {
            // Posting instead of calling directly keeps the listener asynchronous and on the main
            // thread even when no request is sent.
            Handler(Looper.getMainLooper()).post { notifySignupableFailure(listener) }
            return
        }
        val call = lobbyClient.getLobbySignupableCheck()
        call.enqueue(object : Callback<ResponseGetLobbySignupableCheck> {
            override fun onFailure(call: Call<ResponseGetLobbySignupableCheck>, t: Throwable) {
                logApiFailure(call, t)
                listener.onResult(false, null)
            }

            override fun onResponse(
                call: Call<ResponseGetLobbySignupableCheck>,
                response: Response<ResponseGetLobbySignupableCheck>
            ) {
                // Success here only means a response arrived; a non-2xx status yields true with a
                // null body, so listeners must check the body.
                listener.onResult(true, response.body())
            }
        })
    }

    fun getLobbyStatus(
        requestData: RequestGetLobbyStatus,
        listener: IOnLobbyRequestListener<ResponseGetLobbyStatus>
    ) {
        if (!AppUtils.isNetworkConnected()) {
            Handler(Looper.getMainLooper()).post { notifyStatusFailure(listener) }
            return
        }
        // The request fields go out as query parameters via toMap().
        val call = lobbyClient.getLobbyStatus(requestData.toMap())
        call.enqueue(object : Callback<ResponseGetLobbyStatus> {
            override fun onFailure(call: Call<ResponseGetLobbyStatus>, t: Throwable) {
                logApiFailure(call, t)
                listener.onResult(false, null)
            }

            override fun onResponse(
                call: Call<ResponseGetLobbyStatus>,
                response: Response<ResponseGetLobbyStatus>
            ) {
                // As with checkSignupable, true with a possibly null body.
                listener.onResult(true, response.body())
            }
        })
    }

    fun getLobbyStatusNow(): ResponseGetLobbyStatus? {
        // Returns null when offline; otherwise execute() blocks the calling thread and throws on
        // network failure.
        if (!AppUtils.isNetworkConnected()) return null
        // Uses the no-argument form of getLobbyStatus, so no request fields are sent.
        val call = lobbyClient.getLobbyStatus()
        return call.execute().body()
    }

    fun setLobbyToken(listener: IOnLobbyRequestListener<ResponsePostLobbySetToken>) {
        if (!AppUtils.isNetworkConnected()) {
            Handler(Looper.getMainLooper()).post { notifySetTokenFailure(listener) }
            return
        }
        // RequestPostLobbySetToken is built with no arguments, so its contents come from that
        // class alone.
        val call = lobbyClient.postLobbySetToken(RequestPostLobbySetToken())
        call.enqueue(object : Callback<ResponsePostLobbySetToken> {
            override fun onFailure(call: Call<ResponsePostLobbySetToken>, t: Throwable) {
                logApiFailure(call, t)
                listener.onResult(false, null)
            }

            override fun onResponse(
                call: Call<ResponsePostLobbySetToken>,
                response: Response<ResponsePostLobbySetToken>
            ) {
                listener.onResult(true, response.body())
            }
        })
    }

    /**
     * Each of these helpers sends false with a null body, matching the offline and
     * transport-failure outcomes.
     */
    private fun notifySignupableFailure(listener: IOnLobbyRequestListener<ResponseGetLobbySignupableCheck>) {
        listener.onResult(false, null)
    }

    private fun notifyStatusFailure(listener: IOnLobbyRequestListener<ResponseGetLobbyStatus>) {
        listener.onResult(false, null)
    }

    private fun notifySetTokenFailure(listener: IOnLobbyRequestListener<ResponsePostLobbySetToken>) {
        listener.onResult(false, null)
    }
}
