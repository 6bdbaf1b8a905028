/*
 * Holds a post move request made of useridx and menuIdx, both fixed at construction.
 */
package com.soldeno.lysn.data.model.api

class RequestPutPostMove(
    val useridx: String,
    val menuIdx: Long
) : BaseRequest()
