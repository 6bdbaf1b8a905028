package com.soldeno.lysn.chatmanage.chatroom.views

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.soldeno.lysn.ChatMessage
import com.soldeno.lysn.contacts.AppPreferences
import com.soldeno.lysn.chatmanage.whisper.model.NameIdPair

/** A photo talk: the local file while it is being sent, the thumbnail or the url after. */
class ChatImageView(context: Context) : ChatExtendsView(context) {

    fun interface ImageCallback {
        fun canShowImage(message: ChatMessage): Boolean
    }

    private var callback: ImageCallback? = null
    private val imageView = ImageView(context).also {
        it.adjustViewBounds = true
        // Wrapping its picture: laid out to fill a row that wraps it, it stayed 0 high and Glide waited for a size.
        addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        initContentView()
    }

    fun setIOnImageViewListener(callback: ImageCallback?) {
        this.callback = callback
    }

    override fun setTalk(m: ChatMessage, nameIdPair: NameIdPair?, theme: Int) {
        super.setTalk(m, nameIdPair, theme)
        if (callback?.canShowImage(m) == false) {
            Glide.with(context).clear(imageView)
            imageView.setImageDrawable(null)
            return
        }
        // A sent photo's thumbnail and url are keys in the profile bucket, served by its CDN.
        val key = m.thumbUrl ?: m.url
        val source = m.localPath ?: key?.let { if (it.startsWith("http")) it else AppPreferences.getInstance().getAwsProfileCdn(context) + "/" + it }
        Glide.with(context).load(source).into(imageView)
    }
}
