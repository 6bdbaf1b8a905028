/*
 * Holds the outcome of fetching a room's chats: a success flag, the added chats, and the deleted
 * chats, which are private. equals and hashCode both compare all three fields, and a null list
 * hashes as 0.
 */
package com.soldeno.lysn.chatmanage

import com.soldeno.lysn.ChatMessage

class GetRoomChatResult(val isSuccess: Boolean, val addChats: List<ChatMessage>?, private val delChats: List<ChatMessage?>?){
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetRoomChatResult) return false
        if (isSuccess != other.isSuccess) return false
        if (addChats != other.addChats) return false
        if (delChats != other.delChats) return false
        return true
    }

    override fun hashCode(): Int {
        var result = if (isSuccess) 1 else 0
        result = 31 * result + (addChats?.hashCode() ?: 0)
        result = 31 * result + (delChats?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The labels say ResultGetRoomChat rather than the class name.
        return "ResultGetRoomChat(success=$isSuccess, addchats=$addChats, delchats=$delChats)"
    }


}
