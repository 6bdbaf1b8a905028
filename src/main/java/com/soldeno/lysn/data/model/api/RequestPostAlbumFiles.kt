/*
 * Holds a required list of string-keyed maps with untyped values.
 */
package com.soldeno.lysn.data.model.api

class RequestPostAlbumFiles(
    val albumItemList: List<Map<String, Any>>
) : BaseRequest()
