/*
 * Generic envelope holding a trace id, typed data and a BubbleError, all nullable.
 */
package com.soldeno.lysn.data.model.api

class BubbleResponse<T> {

    var traceId: String? = null
    var data: T? = null
    var error: BubbleError? = null
}
