/*
 * Has no constructor arguments, so both word lists start null and are assigned afterward.
 */
package com.soldeno.lysn.data.model.api

class RequestPostBanWords : BaseRequest() {
    var addBanWordList: List<String>? = null
    var delBanWordList: List<String>? = null
}
