/*
 * Request body carrying one nullable invite name.
 */
package com.soldeno.lysn.data.model.api

class RequestPostInviteName(
    val inviteName: String?
) : BaseRequest()
