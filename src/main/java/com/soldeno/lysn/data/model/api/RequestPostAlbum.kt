/*
 * albumName is required, and menuAuth maps string keys to ints and defaults to null.
 */
package com.soldeno.lysn.data.model.api

class RequestPostAlbum(
    val albumName: String,
    var menuAuth: Map<String, Int>? = null,
    val useFlag: Int? = null
) : BaseRequest()
