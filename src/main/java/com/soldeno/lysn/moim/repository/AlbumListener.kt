/*
 * Passes the album from a moim response to the callback with the response's error code; a missing
 * response or a failure gives null with -1.
 */
package com.soldeno.lysn.moim.repository

import com.soldeno.lysn.data.model.api.IOnMoimBaseRequestListener
import com.soldeno.lysn.data.model.api.MoimBaseResponse
import com.soldeno.lysn.moim.domain.MoimAlbum

internal class AlbumListener(private val callback: MoimRepository.AlbumCallback) : IOnMoimBaseRequestListener<MoimAlbum> {
    override fun onResponse(moimResponse: MoimBaseResponse<MoimAlbum>?) {
        if (moimResponse == null) {
            callback.onResult(null, -1)
            return
        }
        // Null data is still forwarded with the server's code.
        callback.onResult(moimResponse.data, moimResponse.errorCode)
    }

    override fun onFailure(t: Throwable) {
        callback.onResult(null, -1)
    }
}
