/*
 * Request body carrying a nullable list of ckey strings to be checked.
 */
package com.soldeno.lysn.data.model.api

class RequestPostCheckStarTalkChatCkey(
    val ckeyList: ArrayList<String>?
) : BaseRequest()
