package com.soldeno.lysn.data.model.api

/**
 * Callback pair. Either the response or the failure cause may be null.
 */
interface IOnMoimBaseRequestListener<T> {
    fun onResponse(response: MoimBaseResponse<T>?)
    fun onFailure(message: Throwable?)
}
