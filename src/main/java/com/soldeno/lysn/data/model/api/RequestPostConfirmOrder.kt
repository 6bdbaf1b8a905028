/*
 * Store request whose order ID, product ID and in-app data are assigned after construction.
 */
package com.soldeno.lysn.data.model.api

class RequestPostConfirmOrder() : BaseStoreRequest() {
    var dStoreOrderID: String? = null
    var productID: String? = null
    var inAppData: String? = null
}
