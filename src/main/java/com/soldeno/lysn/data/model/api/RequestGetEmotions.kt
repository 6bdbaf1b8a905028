/*
 * Paging request with a mutable cursor and count, both null until set.
 */
package com.soldeno.lysn.data.model.api

class RequestGetEmotions(var cursor: Long? = null, var count: Int? = null) : BaseRequest()
