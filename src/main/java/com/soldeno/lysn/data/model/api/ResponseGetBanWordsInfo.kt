/*
 * Response giving a nullable ban-words URL and an Int version that defaults to 0 when unset.
 */
package com.soldeno.lysn.data.model.api

class ResponseGetBanWordsInfo : BaseResponse() {
    var banWordsUrl:String? = null
    var banWordsVersion:Int = 0
}
