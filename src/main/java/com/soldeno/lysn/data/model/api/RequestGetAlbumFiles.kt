/*
 * Request holding optional album cursor, count, album index and item type, each null by default.
 */
package com.soldeno.lysn.data.model.api

class RequestGetAlbumFiles(val cursor: String? = null, val count: Int? = null, var albumIdx: Long? = null, var itemType: String? = null) : BaseRequest()
