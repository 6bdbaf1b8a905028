package com.soldeno.lysn.chatmanage.chatroom.views

import android.content.Context
import com.soldeno.lysn.ChatMessage
import com.soldeno.lysn.chatmanage.whisper.model.NameIdPair

/** A contact card talk, shown by the contact's name and phone number. */
class ChatContactView(context: Context) : ChatExtendsView(context) {

    private val textView = addTextContent()

    override fun setTalk(m: ChatMessage, nameIdPair: NameIdPair?, theme: Int) {
        super.setTalk(m, nameIdPair, theme)
        textView.text = listOfNotNull(m.contactName, m.contactPhone).joinToString("\n")
    }
}
