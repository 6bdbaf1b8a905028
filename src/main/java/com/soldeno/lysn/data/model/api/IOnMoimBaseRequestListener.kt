package com.soldeno.lysn.data.model.api

/**
 * Callback pair. The response may be null; a failure always carries its cause.
 */
interface IOnMoimBaseRequestListener<T> {
    fun onResponse(response: MoimBaseResponse<T>?)
    fun onFailure(t: Throwable)
}
