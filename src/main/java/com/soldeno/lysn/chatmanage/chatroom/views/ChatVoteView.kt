/*
 * Binds a vote talk by putting its message, formatted by the listener or else with emoticon
 * pictures, into its single text view.
 */
package com.soldeno.lysn.chatmanage.chatroom.views

import android.content.Context
import com.soldeno.lysn.ChatMessage
import com.soldeno.lysn.chatmanage.whisper.model.NameIdPair

/** A vote talk, shown by its text. */
class ChatVoteView(context: Context) : ChatExtendsView(context) {

    private val textView = addTextContent()

    override fun setTalk(m: ChatMessage, nameIdPair: NameIdPair?, theme: Int) {
        super.setTalk(m, nameIdPair, theme)
        textView.text = formatted(m.message)
    }
}
