/*
 * Supplies reply name text and receives reply clicks and reply-list changes.
 */
package com.soldeno.lysn.chatmanage.openchat.bubble.reply

import com.soldeno.lysn.ChatMessage

interface ReplyListener {
    fun getReplyText(message: ChatMessage) : String
    fun onReplyClick(message: ChatMessage)
    fun onReplyListChanged()
}
