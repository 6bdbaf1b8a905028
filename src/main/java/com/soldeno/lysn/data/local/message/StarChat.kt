/*
 * Nullable value holder; startTime stays a String, so no date parsing happens here.
 */
package com.soldeno.lysn.data.local.message

data class StarChat(
    val starUser: List<String>?,
    val waitImageKey: String?,
    val waitThumbImageKey: String?,
    val waitMessage: String?,
    val startTime: String?
)
