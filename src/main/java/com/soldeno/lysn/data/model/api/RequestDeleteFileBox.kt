/*
 * User index and file IDs are nullable; room index defaults to null when omitted.
 */
package com.soldeno.lysn.data.model.api

class RequestDeleteFileBox(val useridx : String?, val roomIdx : String? = null, val fileIDs: String?) : BaseRequest()
