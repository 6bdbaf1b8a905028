package com.soldeno.lysn.moim.repository

import com.soldeno.lysn.data.model.api.IOnMoimBaseRequestListener
import com.soldeno.lysn.data.model.api.MoimBaseResponse
import com.soldeno.lysn.moim.domain.MoimAlbum

class AlbumListener constructor(private val callback: MoimRepository.AlbumCallback) : IOnMoimBaseRequestListener<MoimAlbum> {
    /**
     * -1 covers both a null response and a transport failure; otherwise the server's own code is
     * passed on, possibly with null data.
     */
    override fun onResponse(result: MoimBaseResponse<MoimAlbum>?) {
        if (result == null) {
            callback.onResult(null, -1)
        } else {
            callback.onResult(result.data, result.errorCode)
        }
    }

    override fun onFailure(t: Throwable) {
        callback.onResult(null, -1)
    }

}
