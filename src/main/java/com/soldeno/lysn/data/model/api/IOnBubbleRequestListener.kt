package com.soldeno.lysn.data.model.api

/**
 * Result of a bubble API call: the HTTP status (null on a transport failure), the data and the
 * error of the envelope.
 */
interface IOnBubbleRequestListener<T> {
    fun onResult(code: Int?, data: T?, error: BubbleError?)
}
