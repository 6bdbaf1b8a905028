package com.soldeno.lysn.chatmanage.chatroom.views

import android.content.Context
import com.soldeno.lysn.ChatMessage
import com.soldeno.lysn.chatmanage.whisper.model.NameIdPair

/** A file talk, shown by the file's name. A tap goes to the listener. */
class ChatFileView(context: Context) : ChatExtendsView(context) {

    fun interface FileViewListener {
        fun onFileClick(message: ChatMessage)
    }

    private var listener: FileViewListener? = null
    private val textView = addTextContent()

    fun setIOnFileViewListener(listener: FileViewListener?) {
        this.listener = listener
    }

    override fun setTalk(m: ChatMessage, nameIdPair: NameIdPair?, theme: Int) {
        super.setTalk(m, nameIdPair, theme)
        textView.text = m.fileInfo?.fileName ?: m.message ?: ""
        textView.setOnClickListener { listener?.onFileClick(m) }
    }
}
