/*
 * Request extending BaseRequest with one optional nickname that defaults to null.
 */
package com.soldeno.lysn.data.model.api

data class RequestStarTalkUserProfile (
    val nickname : String? = null
):BaseRequest()
