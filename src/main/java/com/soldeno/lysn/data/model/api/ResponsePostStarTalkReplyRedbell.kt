/*
 * Reading idx never yields null; an unset value reads as an empty string.
 */
package com.soldeno.lysn.data.model.api

class ResponsePostStarTalkReplyRedbell : BaseResponse(){
    var idx: String? = null
        get() {
            return field ?: ""
        }
}
