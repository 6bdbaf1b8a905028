package com.soldeno.lysn.moim.repository

import com.soldeno.lysn.data.model.api.IOnMoimBaseRequestListener
import com.soldeno.lysn.data.model.api.MoimBaseResponse
import com.soldeno.lysn.domains.BanWordAIPResponse
import com.soldeno.lysn.settings.BanWordsManageActivity

/**
 * Forwards the loaded ban words; the result is successful only when the list is not empty.
 */
class BanWordResponseListener2
constructor(
    private val callback: BanWordsManageActivity.BanWordLoadCallback?
) : IOnMoimBaseRequestListener<BanWordAIPResponse> {
    override fun onFailure(t: Throwable) {
        callback?.onLoaded(false, null, -1)
    }

    override fun onResponse(response: MoimBaseResponse<BanWordAIPResponse>?) {
        // An empty list gives false but is still passed on. A missing response or error code
        // becomes -1.
        callback?.onLoaded(
            response?.data?.banWords?.isNotEmpty() == true, response?.data?.banWords,
            response?.errorCode ?: -1
        )
    }
}
