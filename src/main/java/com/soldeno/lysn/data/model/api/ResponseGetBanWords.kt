/*
 * Response holding a nullable BanWord list that starts null.
 */
package com.soldeno.lysn.data.model.api

import com.soldeno.lysn.domains.BanWord

class ResponseGetBanWords : BaseResponse() {
    var banWords: List<BanWord>? = null
}
