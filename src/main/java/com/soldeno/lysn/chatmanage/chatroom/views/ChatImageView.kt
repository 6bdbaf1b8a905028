package com.soldeno.lysn.chatmanage.chatroom.views

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.soldeno.lysn.ChatMessage
import com.soldeno.lysn.chatmanage.whisper.model.NameIdPair

/** A photo talk: the local file while it is being sent, the thumbnail or the url after. */
class ChatImageView(context: Context) : ChatExtendsView(context) {

    fun interface ImageCallback {
        fun canShowImage(message: ChatMessage): Boolean
    }

    private var callback: ImageCallback? = null
    private val imageView = ImageView(context).also {
        it.adjustViewBounds = true
        addView(it)
        initContentView()
    }

    fun setIOnImageViewListener(callback: ImageCallback?) {
        this.callback = callback
    }

    override fun setTalk(m: ChatMessage, nameIdPair: NameIdPair?, theme: Int) {
        super.setTalk(m, nameIdPair, theme)
        if (callback?.canShowImage(m) == false) {
            imageView.setImageDrawable(null)
            return
        }
        val source = m.localPath ?: m.thumbUrl ?: m.url
        Glide.with(context).load(source).into(imageView)
    }
}
