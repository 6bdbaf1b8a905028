/*
 * Binds a text talk into one text view. A leading sticon or anicon name is cut from the message,
 * the rest is formatted, and the view hides when only an emoticon remains. Tap, long press and
 * selectability go through the listener, which is told last.
 */
package com.soldeno.lysn.chatmanage.chatroom.views

import android.content.Context
import android.view.View
import com.soldeno.lysn.ChatMessage
import com.soldeno.lysn.chatmanage.whisper.model.NameIdPair

/** A text talk. */
class ChatTextView(context: Context) : ChatExtendsView(context) {

    interface TextViewListener {
        fun onTextDrawn(textContentView: View, message: ChatMessage)
        fun onTextMessageClick(message: ChatMessage)
        fun isEditableMode(): Boolean
        fun isSelectable(message: ChatMessage): Boolean
        fun onTextMenu(message: ChatMessage)
    }

    private var listener: TextViewListener? = null
    private val textView = addTextContent()

    fun setIOnTextViewListener(listener: TextViewListener?) {
        this.listener = listener
    }

    override fun setTalk(m: ChatMessage, nameIdPair: NameIdPair?, theme: Int) {
        super.setTalk(m, nameIdPair, theme)
        // A package emoticon's name leads the text: its picture shows instead (ChatContainerView).
        val emoticon = m.sticon ?: m.anicon
        // With sticon "smile01" and message "smile01hi" the text is "hi". A message that does not
        // start with the name stays whole.
        val text = if (emoticon != null && m.message?.startsWith(emoticon) == true) m.message.substring(emoticon.length) else m.message
        textView.text = formatted(text)
        // The view is gone only when no text is left and the talk has an emoticon id. An empty
        // message without one keeps an empty, visible line.
        textView.visibility = if (text.isNullOrEmpty() && !m.emoticonId.isNullOrEmpty()) View.GONE else View.VISIBLE
        textView.setTextIsSelectable(listener?.isSelectable(m) == true)
        textView.setOnClickListener { listener?.onTextMessageClick(m) }
        textView.setOnLongClickListener {
            // In editable mode the long press returns false, so it is not consumed and no menu
            // opens.
            if (listener?.isEditableMode() == true) return@setOnLongClickListener false
            listener?.onTextMenu(m)
            true
        }
        // This is called last, so the listener sees the view with its text, visibility and
        // handlers in place.
        listener?.onTextDrawn(textView, m)
    }
}
