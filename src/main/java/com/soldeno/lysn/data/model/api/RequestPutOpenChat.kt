/*
 * Builds an open chat request body by copying fields from an optional ChatRoomSettingInfo; when
 * settings is null, every property stays null.
 */
package com.soldeno.lysn.data.model.api

import com.soldeno.lysn.chatmanage.room.ChatRoomSettingInfo

class RequestPutOpenChat(
        settings: ChatRoomSettingInfo?,
) : BaseRequest() {
    val roomName = settings?.name
    /**
     * The Boolean notify becomes the string "true" or "false"; null stays null.
     */
    val allowSearch: String? = when(settings?.notify) {
        true -> "true"
        false -> "false"
        null -> null
    }
    val description = settings?.description
    val openChatProfileImg = settings?.imageUrl
    val openChatProfileThumbImg = settings?.thumbnailUrl
    val maxParticipants = settings?.limit
    val enterPassword = settings?.subtitle
    val useEnterPassword = settings?.pinned
    /**
     * hidden, and locked below, map true to 1 and false to 0; a missing value stays null.
     */
    val activeOpenFlag = settings?.hidden?.let {
        if (it) 1
        else 0
    }
    val addFriendFlag = settings?.locked?.let {
        if (it) 1
        else 0
    }
    val newHashTags = settings?.userIds
    val existingHashTags = settings?.memberTypes
}
