/*
 * Request body carrying one orderID string, mutable after construction.
 */
package com.soldeno.lysn.data.model.api

class RequestPostStarTalkSubscribeDelete(orderID: String) : BaseRequest() {
    var orderID: String

    init {
        this.orderID = orderID
    }
}
