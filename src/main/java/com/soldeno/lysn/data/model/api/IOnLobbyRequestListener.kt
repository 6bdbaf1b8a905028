package com.soldeno.lysn.data.model.api

/**
 * Result of a lobby API call. The response is null on a transport failure.
 */
interface IOnLobbyRequestListener<T> {
    fun onResult(isSuccess: Boolean, response: T?)
}
