/*
 * Push log record that does not extend BaseRequest. Its ids default to null and both timestamps
 * default to zero.
 */
package com.soldeno.lysn.data.model.api

data class RequestPushLog (
        val staruseridx: String? = null,
        val useridx: String? = null,
        val c_idx: String? = null,
        val serverTimeMillis: Long = 0,
        val clientTimeMillis: Long = 0,
)
