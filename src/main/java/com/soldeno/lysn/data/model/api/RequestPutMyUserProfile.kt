package com.soldeno.lysn.data.model.api

/**
 * Profile fields to update; a field left null is not changed.
 */
class RequestPutMyUserProfile : BaseRequest() {
    var multiProfile: String? = null
    var multiProfileBG: String? = null
    var phoneNo: String? = null
    var username: String? = null
    var profileMessage: String? = null
}
