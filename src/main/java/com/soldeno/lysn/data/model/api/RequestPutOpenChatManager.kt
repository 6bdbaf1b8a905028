/*
 * Request body carrying one nullable user index for the open chat manager request.
 */
package com.soldeno.lysn.data.model.api

class RequestPutOpenChatManager(
        val useridx: String?,
) : BaseRequest()
