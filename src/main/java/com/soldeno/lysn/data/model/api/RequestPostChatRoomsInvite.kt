/*
 * Request body listing useridx values to invite, plus optional accompanying text.
 */
package com.soldeno.lysn.data.model.api

class RequestPostChatRoomsInvite(
    val users: MutableList<String>?,
    val text: String?
) : BaseRequest()
