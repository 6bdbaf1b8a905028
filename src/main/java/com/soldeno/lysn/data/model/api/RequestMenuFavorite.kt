/*
 * Immutable pair of a required useridx and a Long moimIdx.
 */
package com.soldeno.lysn.data.model.api

class RequestMenuFavorite(
    val useridx: String,
    val moimIdx: Long
): BaseRequest()
