/*
 * Forwards the reply to a chat-room invite request to an IOnRequestListener, with no local side
 * effects.
 */
package com.soldeno.lysn.moim.repository

import com.soldeno.lysn.data.model.api.IOnRequestListener
import com.soldeno.lysn.data.model.api.ResponsePostChatRoomsInvite
import com.soldeno.lysn.api.v1.logApiFailure
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class PostChatRoomsInviteCallback(private val listener: IOnRequestListener<ResponsePostChatRoomsInvite>) :
    Callback<ResponsePostChatRoomsInvite> {
    /**
     * Transport failure is logged, then reported as false with a null body.
     */
    override fun onFailure(call: Call<ResponsePostChatRoomsInvite>, t: Throwable) {
        logApiFailure(call, t)
        listener.onResult(false, null)
    }

    override fun onResponse(
        call: Call<ResponsePostChatRoomsInvite>,
        response: Response<ResponsePostChatRoomsInvite>
    ) {
        // A null body, as on an HTTP error status, also yields false.
        listener.onResult(response.body()?.ret ?: false, response.body())
    }
}
