package com.soldeno.lysn.chatmanage.chatroom.views

import android.content.Context
import com.soldeno.lysn.ChatMessage
import com.soldeno.lysn.chatmanage.whisper.model.NameIdPair

/** A pung (self-destructing) talk. Its content is not shown in the list; a tap opens it. */
class ChatPungView(context: Context) : ChatExtendsView(context) {

    private val textView = addTextContent()

    override fun setTalk(m: ChatMessage, nameIdPair: NameIdPair?, theme: Int) {
        super.setTalk(m, nameIdPair, theme)
        textView.text = "\u2709"
    }
}
