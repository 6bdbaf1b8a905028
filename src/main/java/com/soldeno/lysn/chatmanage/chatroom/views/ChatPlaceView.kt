/*
 * Binds a location talk by putting its address into the base class's single text view, or an empty
 * text when the talk has no address.
 */
package com.soldeno.lysn.chatmanage.chatroom.views

import android.content.Context
import com.soldeno.lysn.ChatMessage
import com.soldeno.lysn.chatmanage.whisper.model.NameIdPair

/** A location talk, shown by its address. */
class ChatPlaceView(context: Context) : ChatExtendsView(context) {

    private val textView = addTextContent()

    override fun setTalk(m: ChatMessage, nameIdPair: NameIdPair?, theme: Int) {
        super.setTalk(m, nameIdPair, theme)
        textView.text = m.address ?: ""
    }
}
