/*
 * Paging request whose cursor and count are both required Long values.
 */
package com.soldeno.lysn.data.model.api

class RequestGetOpenChatByOrder(val cursor: Long, val count: Long) : BaseRequest()
