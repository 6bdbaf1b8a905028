/*
 * Adapts Retrofit results to the app's listener interfaces by returning anonymous Callback
 * objects. Retrofit calls onResponse for every HTTP reply, error codes included, and onFailure for
 * network or conversion errors. requestCallback and plainCallback route failures through
 * logApiFailure, which only logs JSON syntax errors. Each callback skips its listener when the
 * listener is null, but requestCallback still runs its optional success hook.
 */
package com.soldeno.lysn.api.v1

import com.soldeno.lysn.data.model.api.BaseResponse
import com.soldeno.lysn.data.model.api.BubbleResponse
import com.soldeno.lysn.data.model.api.IOnBubbleRequestListener
import com.soldeno.lysn.data.model.api.IOnMoimBaseRequestListener
import com.soldeno.lysn.data.model.api.IOnRequestListener
import com.soldeno.lysn.data.model.api.MoimBaseResponse
import com.soldeno.lysn.fcm.logJsonException
import com.google.gson.JsonSyntaxException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

fun <T> bubbleCallback(listener: IOnBubbleRequestListener<T>?): Callback<BubbleResponse<T>> {
    return object : Callback<BubbleResponse<T>> {
        override fun onResponse(call: Call<BubbleResponse<T>>, response: Response<BubbleResponse<T>>) {
            if (listener != null) {
                val statusCode = response.code()
                // Retrofit leaves body() null for non-2xx replies, so t and error are null there
                // while statusCode still holds the code, e.g. 404.
                val t = response.body()?.data
                val error = response.body()?.error
                listener.onResult(statusCode, t, error)
            }
        }

        override fun onFailure(call: Call<BubbleResponse<T>>, t: Throwable) {
            if (listener != null) {
                // Passing all three as null tells listeners there was no HTTP reply at all, since
                // a reply always has a status code.
                listener.onResult(null, null, null)
            }
        }
    }
}

/**
 * 기본 requestCallback 콜백 함수
 */
fun <T : BaseResponse> requestCallback(listener: IOnRequestListener<T>?, callback: ((Response<T>) -> Unit)? = null): Callback<T> {
    return object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {

            // Success needs a non-null body whose ret is exactly true; a null body or a null ret
            // both count as failure.
            val isSuccess = response.body()?.ret == true
            // The extra hook runs before the listener and only on success, so the listener sees
            // any state the hook sets.
            if (isSuccess) callback?.invoke(response)
            listener?.onResult(isSuccess, response.body())
        }

        override fun onFailure(call: Call<T>, e: Throwable) {
            logApiFailure(call, e)
            listener?.onResult(false, null)
        }

    }
}

/**
 * 기본 moimCallback 콜백 함수
 */
fun <T> moimCallback(listener: IOnMoimBaseRequestListener<T>?): Callback<MoimBaseResponse<T>> {
    return object : Callback<MoimBaseResponse<T>> {
        override fun onResponse(call: Call<MoimBaseResponse<T>>, response: Response<MoimBaseResponse<T>>) {

            // A 502 reply is swapped for a new response with errorCode -502, so the listener gets
            // a non-null object; for other non-2xx codes the body passed on may be null.
            if (response.code() == 502) {
                val temp = MoimBaseResponse<T>()
                temp.errorCode = -502
                listener?.onResponse(temp)
            } else {
                listener?.onResponse(response.body())
            }

        }

        override fun onFailure(call: Call<MoimBaseResponse<T>>, t: Throwable) {
            listener?.onFailure(t)
        }
    }
}

/**
 * 기본 plainCallback 콜백 함수
 */
fun <T : BaseResponse> plainCallback(listener: IOnRequestListener<T>?): Callback<T> {
    return object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            // Reports true for every HTTP reply, even a 500 with a null body, because ret is never
            // checked.
            listener?.onResult(true, response.body())
        }

        override fun onFailure(call: Call<T>, e: Throwable) {
            logApiFailure(call, e)
            listener?.onResult(false, null)
        }

    }
}

/**
 * Json 파싱 에러 발생시 로깅하는 함수
 * @param call Retrofit의 Call 객체
 * @param e 에러 객체
 */
fun <T> logApiFailure(call: Call<T>, e: Throwable) {
    // Any exception thrown while logging is caught here, so it cannot escape from onFailure.
    try {
        if (e is JsonSyntaxException) {
            val exceptionType = e.message
            val apiUrl = call.request()?.url?.toString()
            val method = call.request()?.method
            logJsonException("API", exceptionType, apiUrl, method)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
