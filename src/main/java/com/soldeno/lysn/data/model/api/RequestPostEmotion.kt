/*
 * Request body pairing a useridx with an integer emotion type.
 */
package com.soldeno.lysn.data.model.api

class RequestPostEmotion(
    val useridx: String,
    val emotionType: Int
) : BaseRequest()
