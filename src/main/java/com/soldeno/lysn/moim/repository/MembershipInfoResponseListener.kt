/*
 * Handles a membership info response. When data is present, it optionally broadcasts an update,
 * caches the moim with its user profiles and the matching drop-user record, then returns the
 * membership info with the error code. Failures and null responses report null with code 0, not
 * the -1 used by the other listeners here.
 */
package com.soldeno.lysn.moim.repository

import android.content.Context
import app.network.RequestManager
import com.soldeno.lysn.data.model.api.IOnMoimBaseRequestListener
import com.soldeno.lysn.data.model.api.MoimBaseResponse
import com.soldeno.lysn.moim.domain.MoimAPIResponseData

class MembershipInfoResponseListener(private val callback: MoimRepository.MembershipCallback, private val shouldBroadcast: Boolean, private val context: Context?, private val repository: MoimRepository) : IOnMoimBaseRequestListener<MoimAPIResponseData> {
    override fun onFailure(t: Throwable) {
        callback.onResult(null, 0)
    }

    override fun onResponse(response: MoimBaseResponse<MoimAPIResponseData>?) {
        when {
            // With no response there is no server error code, so 0 is reported, the same as a
            // transport failure.
            response == null -> callback.onResult(null, 0)
            response.data == null -> callback.onResult(null, response.errorCode)
            else -> {
                if (shouldBroadcast) {
                    RequestManager.broadcastUpdate(context)
                }

                // Caching runs before the callback, and the drop-user record is matched on the
                // cached moim's own index rather than on a constructor argument.
                repository.cacheMoim(response.data?.moimInfo)?.also { info->
                    info.addMoimUserInfoList(response.data?.moimUserProfileList)
                    response.data?.let { data ->
                        data.dropUserInfoList?.firstOrNull { dropUserInfo ->
                            info.moimIdx == dropUserInfo.moimIdx
                        }?.let { dropUserInfo -> info.addDropUserInfo(dropUserInfo) }
                    }
                }

                callback.onResult( response.data?.membershipInfo, response.errorCode)
            }
        }
    }
}
