/*
 * Request body carrying a single on/off status for a chat room's alarm.
 */
package com.soldeno.lysn.data.model.api

class RequestPostChatRoomsAlarm(
    val status: Boolean
) : BaseRequest()
