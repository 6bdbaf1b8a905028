/*
 * Kept from shrinking by @Keep; isSuccess starts false, and the other three fields start null.
 */
package com.soldeno.lysn.data.model.api

import androidx.annotation.Keep

@Keep
class ResponseGetTranslated {
    var c_hash: String?=null
    var data: TranslateResult?=null
    var errorCode: String?=null
    var isSuccess: Boolean = false
}
