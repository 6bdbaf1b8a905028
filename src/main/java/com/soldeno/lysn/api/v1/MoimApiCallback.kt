package com.soldeno.lysn.api.v1

import com.soldeno.lysn.data.model.api.MoimBaseResponse
import com.soldeno.lysn.domains.ErrorCode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Callback of moim server calls: onSuccess gets a body without an error code, onMoimError the
 * server's code (-502 for a bad gateway, -1 when no code came back).
 */
interface MoimApiCallback<T> : Callback<T> {
    fun onSuccess(response: T?)
    fun onMoimError(errorCode: Int)

    override fun onResponse(call: Call<T>, response: Response<T>) {
        if (response.code() == 502) {
            onMoimError(ErrorCode.ERROR_CODE_BAD_GATEWAY)
            return
        }
        val body = response.body()
        val errorCode = (body as? MoimBaseResponse<*>)?.errorCode ?: ErrorCode.ERROR_CODE_UNKNOWN
        if (errorCode != ErrorCode.ERROR_CODE_NONE) onMoimError(errorCode) else onSuccess(body)
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        logApiFailure(call, t)
        onMoimError(ErrorCode.ERROR_CODE_UNKNOWN)
    }
}

fun <T> moimCallback(callback: MoimApiCallback<T>): Callback<T> = callback
