/*
 * Store request extending BaseStoreRequest with a productID that callers set after construction.
 */
package com.soldeno.lysn.data.model.api

class RequestPostTempGiftOrder : BaseStoreRequest() {
    var productID: String? = null
}
