/*
 * Request extending BaseRequest that carries one non-nullable starBgImg string with a default.
 */
package com.soldeno.lysn.data.model.api

data class RequestPostRoomProfile(
    val starBgImg: String = "",
): BaseRequest()
