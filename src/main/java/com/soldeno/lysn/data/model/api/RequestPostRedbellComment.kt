/*
 * Comment report with a required reporter index and an optional description.
 */
package com.soldeno.lysn.data.model.api

class RequestPostRedbellComment(val reporterUserIdx: String, val description: String? = null) : BaseRequest()
