/*
 * Store request extending BaseStoreRequest with a nullable productID that callers assign later.
 */
package com.soldeno.lysn.data.model.api

class RequestPostTempOrder() : BaseStoreRequest(){
    var productID: String? = null
}
