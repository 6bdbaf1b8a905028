/*
 * Relays a moim request outcome to a MoimResponseCallback and, for a non-null response, may
 * broadcast an update through RequestManager before reporting success. Success here does not
 * depend on the response carrying data.
 */
package com.soldeno.lysn.moim.repository

import android.content.Context
import app.network.RequestManager
import com.soldeno.lysn.data.model.api.IOnMoimBaseRequestListener
import com.soldeno.lysn.data.model.api.MoimBaseResponse
import com.soldeno.lysn.moim.domain.MoimAPIResponseData

class DismissingResponseListener(
    private val callback: MoimRepository.MoimResponseCallback,
    private val shouldBroadcast: Boolean,
    private val context: Context
) : IOnMoimBaseRequestListener<MoimAPIResponseData> {

    override fun onFailure(t: Throwable) {
        callback.onResult(false, null)
    }

    override fun onResponse(response: MoimBaseResponse<MoimAPIResponseData>?) {
        if (response == null) {
            callback.onResult(false, null)
            return
        }

        // The broadcast happens only when shouldBroadcast was set at construction, and it is
        // issued before the callback runs.
        if (shouldBroadcast) {
            RequestManager.broadcastUpdate(context)
        }
        callback.onResult(true, response)
    }
}
