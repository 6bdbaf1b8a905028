/*
 * Declares the chat list's action callbacks: per-message actions take the ChatMessage, file
 * changes take lists of keys, and a few queries return translation state, translate permission and
 * a VoicePlayer. ChatContainerCallback reaches these through the adapter's nullable eventListener,
 * so an unset handler simply receives nothing.
 */
package com.soldeno.lysn.chatmanage.chatlist

import com.soldeno.lysn.ChatMessage
import com.soldeno.lysn.chatmanage.whisper.model.NameIdPair
import com.soldeno.lysn.tools.VoicePlayer

/** 채팅 액션 인터페이스 — ChatListAdapter의 콜백 */
interface ChatActionHandler {
    fun onMessageSelected(selectedMessage: ChatMessage)
    fun onFilesAdded(addedKeys: ArrayList<String>)
    fun onFilesRemoved(removedKeys: ArrayList<String>)
    fun onMessageDelete(chatMessage: ChatMessage)
    fun onMessagePin(chatMessage: ChatMessage)
    fun refreshChat()
    fun onMessageForward(chatMessage: ChatMessage)
    /**
     * Nullable result: callers must handle an id that has no NameIdPair.
     */
    fun getTranslateStateById(id: Long): NameIdPair?
    fun onMessageReply(chatMessage: ChatMessage)
    fun onLinkOpen(link: String)
    fun onMessageTranslate(chatMessage: ChatMessage)
    fun onMessageShare(chatMessage: ChatMessage)
    fun canTranslate(message: ChatMessage): Boolean
    fun onMessageBookmark(chatMessage: ChatMessage)
    fun getLanguageUtils(): VoicePlayer
    fun onTextCopy(text: String)
    fun onMessageHide(chatMessage: ChatMessage)
    fun onMessageSave(message: ChatMessage)
    fun onMessagePlay(chatMessage: ChatMessage)
}
