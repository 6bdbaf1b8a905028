package com.soldeno.lysn.chatmanage.chatroom.views

import android.content.Context
import android.text.Spannable
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.soldeno.lysn.ChatMessage
import com.soldeno.lysn.chatmanage.ChatRoomManager2
import com.soldeno.lysn.chatmanage.whisper.model.NameIdPair

/**
 * Content of one talk inside a chat row. Subclasses inflate or build their content, then call
 * initContentView so that the first child becomes the content view the adapter binds.
 */
open class ChatExtendsView(context: Context) : FrameLayout(context) {

    fun interface ChatExtendsViewListener {
        fun formatText(text: String): Spannable?
    }

    var talk: ChatMessage? = null
        private set
    var contentView: View? = null
        private set
    protected var extendsViewListener: ChatExtendsViewListener? = null
    @JvmField protected var fontSize = 15

    fun initContentView() {
        contentView = if (childCount > 0) getChildAt(0) else null
    }

    open fun setTalk(m: ChatMessage, nameIdPair: NameIdPair?, theme: Int) {
        talk = m
    }

    fun setIOnChatExtendsViewListener(listener: ChatExtendsViewListener?) {
        extendsViewListener = listener
    }

    open fun setFontSize(size: Int) {
        fontSize = size
        (contentView as? TextView)?.textSize = size.toFloat()
    }

    fun setBubbleDrawables(backgroundRes: Int, buttonRes: Int) {
        contentView?.setBackgroundResource(backgroundRes)
    }

    /** The text of the talk, formatted by the listener when there is one, else with its default emoticon codes as pictures. */
    protected fun formatted(text: String?): CharSequence {
        val value = text ?: ""
        return extendsViewListener?.formatText(value) ?: ChatRoomManager2.getOrCreate(context).buildEmoticonText(context, value, -1)
    }

    /** A content view that shows one line of text, for the talk kinds built in code. */
    protected fun addTextContent(): TextView {
        val textView = TextView(context)
        textView.textSize = fontSize.toFloat()
        addView(textView)
        initContentView()
        return textView
    }
}
