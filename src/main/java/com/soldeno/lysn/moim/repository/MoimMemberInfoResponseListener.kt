/*
 * Processes a moim's member-info response. It caches the returned moim info and copies the
 * manager, sub-managers, new profiles and one matching drop entry onto it. It then passes the
 * new-member list, paging, search index and counts to an eight-argument UserListCallback whose
 * last argument is a code.
 */
package com.soldeno.lysn.moim.repository

import android.content.Context
import com.soldeno.lysn.data.model.api.IOnMoimBaseRequestListener
import com.soldeno.lysn.data.model.api.MoimBaseResponse
import com.soldeno.lysn.domains.ErrorCode
import com.soldeno.lysn.moim.domain.MoimAPIResponseData

class MoimMemberInfoResponseListener(
    private val callback: MoimRepository.UserListCallback,
    private val context: Context,
    private val repository: MoimRepository,
    private val moimIdx: Long
) : IOnMoimBaseRequestListener<MoimAPIResponseData> {

    override fun onFailure(t: Throwable) {
        callback.onResult(false, null, null, null, -1, -1, -1, -1)
    }

    override fun onResponse(response: MoimBaseResponse<MoimAPIResponseData>?) {
        if (response == null) {
            // A null response counts as success, with every field empty and code -1.
            callback.onResult(true, null, null, null, -1, -1, -1, -1)
            return
        }
        val data = response.data
        if (data == null) {
            ErrorCode.onShowErrorToast(context, response.errorCode, response.detail)
            // With no data, the response's errorCode is shown as a toast and passed as the last
            // argument.
            callback.onResult(true, null, null, null, -1, -1, -1, response.errorCode)
            return
        }

        // The result of cacheMoim is preferred; when it is null, the existing cached entry for
        // moimIdx is used instead.
        val moimInfo = repository.cacheMoim(data.moimInfo) ?: repository.getMoimInfoById(moimIdx)
        moimInfo?.let { info ->
            data.manager?.let { info.manager = it }
            data.subManagers?.let { info.subManagers = it }
            // addedUserList holds whatever addMoimUserInfoList returns and stays null when the
            // response has no profile list.
            var addedUserList: ArrayList<String>? = null
            data.moimUserProfileList?.let { addedUserList = info.addMoimUserInfoList(it) }
            // Only the first drop entry belonging to this moim is recorded
            data.dropUserInfoList?.firstOrNull { drop -> moimIdx == drop.moimIdx }?.let { drop ->
                info.addDropUserInfo(drop)
            }
            callback.onResult(
                true,
                addedUserList,
                data.newMemberList,
                data.pageInfo,
                data.searchIdx,
                data.moimJoinRequestTotalCount,
                data.myInviteTotalCount,
                0
            )
            return
        }

        // With no moim info available, nothing is updated and the added-user list is null, but the
        // other fields are still reported with code 0.
        callback.onResult(
            true,
            null,
            data.newMemberList,
            data.pageInfo,
            data.searchIdx,
            data.moimJoinRequestTotalCount,
            data.myInviteTotalCount,
            0
        )
    }
}
