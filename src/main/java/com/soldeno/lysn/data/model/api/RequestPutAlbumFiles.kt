/*
 * Request body that sends one album index together with a list of attachment indexes.
 */
package com.soldeno.lysn.data.model.api

class RequestPutAlbumFiles(
    val albumIdx: Long,
    val attachIdxList: List<Long>,
) : BaseRequest() {
}
