/*
 * Extends no base class; it only holds a nullable list of ChatMessage chats.
 */
package com.soldeno.lysn.data.model.api

import com.soldeno.lysn.ChatMessage

class ResponseGetRoomMessage {
	var chats: List<ChatMessage>? = null
}
