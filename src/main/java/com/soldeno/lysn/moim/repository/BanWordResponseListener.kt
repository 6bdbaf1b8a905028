/*
 * Turns a ban word response into a load result for the optional callback: success only when the
 * list is present and non-empty, with -1 as the code on failure or when no error code arrives.
 */
package com.soldeno.lysn.moim.repository

import com.soldeno.lysn.data.model.api.IOnMoimBaseRequestListener
import com.soldeno.lysn.data.model.api.MoimBaseResponse
import com.soldeno.lysn.domains.BanWordAIPResponse
import com.soldeno.lysn.settings.BanWordsManageActivity

class BanWordResponseListener(private val callback: BanWordsManageActivity.BanWordLoadCallback?) : IOnMoimBaseRequestListener<BanWordAIPResponse> {
    override fun onFailure(t: Throwable) {
        if (callback != null) {
            callback.onLoaded(false, null, -1)
        }
    }

    override fun onResponse(response: MoimBaseResponse<BanWordAIPResponse>?) {
        if (callback != null) {
            // Example: an empty banWords list yields false but still passes the empty list and the
            // server's error code.
            callback.onLoaded(response?.data?.banWords?.isNullOrEmpty() == false, response?.data?.banWords, response?.errorCode ?: -1)
        }
    }
}
