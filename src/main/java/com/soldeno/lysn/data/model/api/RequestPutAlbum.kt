package com.soldeno.lysn.data.model.api

/**
 *
 * @param useFlag
 * 1:활성 2:비활성 3:삭제
 */
class RequestPutAlbum(
    val albumIdx: Long,
    val albumName: String,
    var menuAuth: Map<String, Int>? = null,
    val useFlag: Int? = null,
) : BaseRequest() {
}
