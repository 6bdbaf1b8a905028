/*
 * Declares the contract for managing one chat room. It covers setting the room id, adding and
 * removing messages, toggling input, and lifecycle hooks. It also exposes LiveData streams for the
 * room id, the unread count, fetch results and the last message.
 */
package com.soldeno.lysn.chatmanage

import androidx.lifecycle.LiveData
import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.ChatMessage

interface ChatRoomManager {
    fun setRoomId(roomId: Long)
    fun setMessages(messages: List<ChatMessage>?)
    fun addMessage(message: ChatMessage)
    fun removeMessage(message: ChatMessage)
    fun setInputEnabled(enabled: Boolean)
    fun onStart()
    fun onStop()
    fun clear()
    fun refresh()
    fun getRoomId(): LiveData<Long>
    fun getCount(): Int
    fun isLoading(): Boolean
    fun getUnreadCount(): LiveData<Int>
    fun getChatResult(): LiveData<GetRoomChatResult>
    fun getLastMessage(): LiveData<ChatMessage>
    fun hasPending(): Boolean?
    fun setListener(listener: AppUtils.ResultCallback)
}
