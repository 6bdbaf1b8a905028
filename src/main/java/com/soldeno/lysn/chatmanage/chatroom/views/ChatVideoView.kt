package com.soldeno.lysn.chatmanage.chatroom.views

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.soldeno.lysn.ChatMessage
import com.soldeno.lysn.contacts.AppPreferences
import com.soldeno.lysn.chatmanage.whisper.model.NameIdPair

/** A video talk, shown by its thumbnail. A tap is handed to the callback when it may play. */
class ChatVideoView(context: Context) : ChatExtendsView(context) {

    interface VideoCallback {
        fun canPlayVideo(message: ChatMessage): Boolean
        fun onMessageTapped(message: ChatMessage)
    }

    private var callback: VideoCallback? = null
    private val thumbView = ImageView(context).also {
        it.adjustViewBounds = true
        // Wrapping its picture, as ChatImageView's: filling a row that wraps it, it stayed 0 high.
        addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        initContentView()
    }

    fun setIOnVideoViewListener(callback: VideoCallback?) {
        this.callback = callback
    }

    override fun setTalk(m: ChatMessage, nameIdPair: NameIdPair?, theme: Int) {
        super.setTalk(m, nameIdPair, theme)
        // A sent video's thumbnail is a key in the profile bucket, served by its CDN.
        val thumb = m.thumbUrl?.let { if (it.startsWith("http")) it else AppPreferences.getInstance().getAwsProfileCdn(context) + "/" + it }
        Glide.with(context).load(m.thumbLocalPath ?: thumb).into(thumbView)
        thumbView.setOnClickListener {
            val cb = callback ?: return@setOnClickListener
            if (cb.canPlayVideo(m)) cb.onMessageTapped(m)
        }
    }
}
