/*
 * Request listener that calls the callback's onSuccess whenever a profile update returns, whether
 * or not it succeeded; a null callback does nothing.
 */
package com.soldeno.lysn.moim.repository

import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.data.model.api.IOnRequestListener
import com.soldeno.lysn.data.model.api.ResponsePutMyUserProfile

class ProfileUpdateListener(private val callback: AppUtils.ActionCallback?) : IOnRequestListener<ResponsePutMyUserProfile> {

    override fun onResult(isSuccess: Boolean, response: ResponsePutMyUserProfile?) {
        callback?.onSuccess()
    }
}
