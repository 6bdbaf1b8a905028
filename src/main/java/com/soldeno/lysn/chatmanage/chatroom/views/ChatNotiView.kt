package com.soldeno.lysn.chatmanage.chatroom.views

import android.content.Context
import com.soldeno.lysn.ChatMessage
import com.soldeno.lysn.chatmanage.whisper.model.ChatSelectionState
import com.soldeno.lysn.chatmanage.whisper.model.NameIdPair

/** A centred notice row: a notice talk (join, leave, date) or a header item of the list. */
class ChatNotiView(context: Context) : ChatExtendsView(context) {

    private val textView = addTextContent().also { it.gravity = android.view.Gravity.CENTER }

    override fun setTalk(m: ChatMessage, nameIdPair: NameIdPair?, theme: Int) {
        super.setTalk(m, nameIdPair, theme)
        textView.text = formatted(m.message)
    }

    fun setHeaderItemInfo(item: ChatSelectionState?) {
        textView.text = item?.value ?: ""
    }
}
