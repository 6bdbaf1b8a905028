/*
 * Store request extending BaseStoreRequest with a nullable inAppDataList string that callers set
 * after construction.
 */
package com.soldeno.lysn.data.model.api

class RequestPostSetAppStoreRestoreOrder : BaseStoreRequest() {
    var inAppDataList: String? = null
}
