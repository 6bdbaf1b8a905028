/*
 * Response extending BaseResponse. starBgImgUrl is nullable but has no default, so every
 * constructor call must pass it.
 */
package com.soldeno.lysn.data.model.api

data class ResponsePostRoomProfile(
    val starBgImgUrl: String?,
): BaseResponse()
