/*
 * Request carrying a nullable list of target strings to ban.
 */
package com.soldeno.lysn.data.model.api

class RequestPostOpenChatBan(val targets: List<String>?) : BaseRequest()
