/*
 * Singleton Retrofit response handler that discards the response, for callers that must pass one.
 */
package com.soldeno.lysn.moim.repository

import com.soldeno.lysn.data.model.api.BaseResponse
import retrofit2.Response

object IgnoreResponseAction : ((Response<BaseResponse>) -> Unit) {
    override fun invoke(it: Response<BaseResponse>) {
        /* do nothing */
    }
}
