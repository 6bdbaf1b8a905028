/*
 * Forwards an album response to the album callback as its data and error code, and reports null
 * with -1 when the request fails or no response arrives.
 */
package com.soldeno.lysn.moim.repository

import com.soldeno.lysn.data.model.api.IOnMoimBaseRequestListener
import com.soldeno.lysn.data.model.api.MoimBaseResponse
import com.soldeno.lysn.moim.domain.MoimAlbum

class AlbumResponseListener(private val callback: MoimRepository.AlbumCallback) : IOnMoimBaseRequestListener<MoimAlbum> {
    override fun onFailure(t: Throwable) {
        callback.onResult(null, -1)
    }

    override fun onResponse(response: MoimBaseResponse<MoimAlbum>?) {
        when(response) {
            // A missing response is reported exactly like a transport failure, so the callback
            // cannot tell the two apart.
            null -> callback.onResult(null, -1)
            else -> callback.onResult(response.data, response.errorCode)
        }

    }

}
