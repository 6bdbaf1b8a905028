package com.soldeno.lysn.chatmanage.chatroom.views

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.soldeno.lysn.ChatMessage
import com.soldeno.lysn.chatmanage.whisper.model.NameIdPair

/** A reply to an artist bubble, shown by its text. A tap goes to the listener. */
open class ChatBubbleReplyView(context: Context) : ChatExtendsView(context) {

    fun interface BubbleReplyViewListener {
        fun onReplyClick(view: View, message: ChatMessage)
    }

    private var listener: BubbleReplyViewListener? = null
    private val textView = addTextContent()
    protected val replyEmoticonView = ImageView(context).also { addView(it) }

    fun setIOnBubbleReplyViewListener(listener: BubbleReplyViewListener?) {
        this.listener = listener
    }

    /** The last talk of the list keeps its bottom margin so that it clears the input bar. */
    fun setLastItem(m: ChatMessage, isLast: Boolean) {
        setPadding(0, 0, 0, if (isLast) LAST_ITEM_GAP else 0)
    }

    override fun setTalk(m: ChatMessage, nameIdPair: NameIdPair?, theme: Int) {
        super.setTalk(m, nameIdPair, theme)
        textView.text = formatted(m.message)
        textView.setOnClickListener { listener?.onReplyClick(this, m) }
        bindEmoticon(m, isSelected)
    }

    open fun bindEmoticon(m: ChatMessage?, isSelected: Boolean) {}

    private companion object {
        const val LAST_ITEM_GAP = 24
    }
}
