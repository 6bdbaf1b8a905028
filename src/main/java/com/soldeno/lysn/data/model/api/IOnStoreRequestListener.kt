package com.soldeno.lysn.data.model.api

/**
 * Result of a store API call. The response is null when no body arrived.
 */
interface IOnStoreRequestListener<T> {
    fun onResult(isSuccess: Boolean, response: BaseStoreResponse<T>?)
}
