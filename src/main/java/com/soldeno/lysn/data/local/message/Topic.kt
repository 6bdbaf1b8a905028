/*
 * Pairs two nullable topic strings; neither is checked or defaulted here.
 */
package com.soldeno.lysn.data.local.message

data class Topic(
    val IOT_ROOM_PUB_TOPIC: String?,
    val IOT_ROOM_SUB_TOPIC: String?
)
