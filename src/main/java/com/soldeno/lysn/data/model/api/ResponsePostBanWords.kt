/*
 * Adds one nullable list of BanWord entries to the inherited BaseResponse members.
 */
package com.soldeno.lysn.data.model.api

import com.soldeno.lysn.domains.BanWord

class ResponsePostBanWords : BaseResponse() {
    var banWords: List<BanWord>? = null
}
