/*
 * Relays the reply for a star-user confirmation to the listener. When the body carries a user-info
 * list, that list is first saved into the shared UserRepository instance. Transport failures are
 * logged and reported as false with no body.
 */
package com.soldeno.lysn.moim.repository

import com.soldeno.lysn.data.model.api.IOnRequestListener
import com.soldeno.lysn.data.model.api.ResponseGetConfirmStarUser
import com.soldeno.lysn.api.v1.logApiFailure
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ConfirmStarUserCallback(
    private val listener: IOnRequestListener<ResponseGetConfirmStarUser>
) : Callback<ResponseGetConfirmStarUser> {
    override fun onFailure(call: Call<ResponseGetConfirmStarUser>, t: Throwable) {
        logApiFailure(call, t)
        listener.onResult(false, null)
    }

    override fun onResponse(
        call: Call<ResponseGetConfirmStarUser>,
        response: Response<ResponseGetConfirmStarUser>
    ) {
        response.body()?.userInfoList?.let { userInfoList ->
            UserRepository.getInstance().saveUserInfoList(userInfoList)
        }

        // Any HTTP reply counts as success here, even one with a null body.
        listener.onResult(true, response.body())
    }
}
