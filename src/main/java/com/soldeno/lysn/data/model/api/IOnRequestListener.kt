package com.soldeno.lysn.data.model.api

/**
 * Result of a main API call. The response is null on a transport failure.
 */
fun interface IOnRequestListener<T> {
    fun onResult(isSuccess: Boolean, response: T?)
}
