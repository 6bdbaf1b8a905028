/*
 * Store request whose in-app data is set after construction as one string.
 */
package com.soldeno.lysn.data.model.api

class RequestPostCheckPlayStoreOrder() : BaseStoreRequest() {
    var inAppDataList: String? = null
}
