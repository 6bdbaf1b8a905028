/*
 * Binds a combination talk into the single text view that the base class built. The title and
 * message are joined by a line break, and a null part is skipped. The listener then gets this view
 * and the talk.
 */
package com.soldeno.lysn.chatmanage.chatroom.views

import android.content.Context
import android.view.View
import com.soldeno.lysn.ChatMessage
import com.soldeno.lysn.chatmanage.whisper.model.NameIdPair

/** A combined talk (title, text and link), shown by its texts. */
class ChatCombinationView(context: Context) : ChatExtendsView(context) {

    interface CombinationViewListener {
        fun onCombinationBound(containerView: View, message: ChatMessage)
        fun isEditableMode(): Boolean
    }

    private var listener: CombinationViewListener? = null
    private val textView = addTextContent()

    fun setIOnCombinationViewListener(listener: CombinationViewListener?) {
        this.listener = listener
    }

    override fun setTalk(m: ChatMessage, nameIdPair: NameIdPair?, theme: Int) {
        super.setTalk(m, nameIdPair, theme)
        // A title "Offer" with a null message gives "Offer"; when both are null, the view shows an
        // empty text.
        textView.text = listOfNotNull(m.titleText, m.message).joinToString("\n")
        // This runs after the text is set, so the listener sees the filled view.
        listener?.onCombinationBound(this, m)
    }
}
