/*
 * Adapts the shared chat list adapter to the bubble screen by supplying bubble container views, a
 * reply view and bold name formatting, and by answering the parent's permission hooks. Selection,
 * pung clicks, deletion, and image and audio playback are always allowed. Video playback is always
 * refused, and a tap on a video is reported as a message selection instead. The five LiveData
 * lists pass straight through to ChatListAdapter.
 */
package com.soldeno.lysn.chatmanage.openchat.bubble

import android.content.Context
import android.text.Spannable
import android.view.View
import androidx.lifecycle.LiveData
import com.soldeno.lysn.ChatMessage
import com.soldeno.lysn.chatmanage.chatlist.ChatListAdapter
import com.soldeno.lysn.chatmanage.whisper.model.ChatSelectionState
import com.soldeno.lysn.chatmanage.chatroom.views.ChatAudioView
import com.soldeno.lysn.chatmanage.chatroom.views.ChatBubbleReplyView
import com.soldeno.lysn.chatmanage.chatroom.views.ChatContainerMeView
import com.soldeno.lysn.chatmanage.chatroom.views.ChatContainerOtherView
import com.soldeno.lysn.chatmanage.chatroom.views.ChatImageView
import com.soldeno.lysn.chatmanage.chatroom.views.ChatVideoView

class ChatBubbleAdapter(
    ascends: LiveData<List<ChatSelectionState>>,
    chats: LiveData<List<ChatMessage>>,
    mids: LiveData<List<ChatSelectionState>>,
    sendings: LiveData<List<ChatMessage>>,
    descends: LiveData<List<ChatSelectionState>>
) : ChatListAdapter(ascends, chats, mids, sendings, descends) {

    /**
     * Read only when an other-side container is created, so it must be set before views are built;
     * existing views keep the listener they were given.
     */
    private var bubbleListener: ChatBubbleCallback? = null
    fun setBubbleListener(listener: ChatBubbleCallback?) {
        bubbleListener = listener
    }

    override fun createMeContainer(context: Context): ChatContainerMeView {
        return MeBubbleView(context)
    }

    /**
     * Other-side bubbles receive the bubble listener and have reply mode switched on; own-side
     * bubbles get neither.
     */
    override fun createOtherContainer(context: Context): ChatContainerOtherView {
        val view = OtherBubbleView(context, bubbleListener)
        view.setReplyMode(true)
        return view
    }

    override fun createBubbleReplyView(context: Context): ChatBubbleReplyView {
        return BubbleReplyEmoticonView(context)
    }

    override fun setupLongClick(contents: View, m: ChatMessage?) {
        if (m == null) return
        // Consumes the long click only when eventListener reports that the message can be
        // translated; otherwise it returns false, so the event is not consumed.
        contents.setOnLongClickListener { view ->
            if (eventListener?.canTranslate(m) != true) return@setOnLongClickListener false
            return@setOnLongClickListener true
        }
    }

    override fun createVideoListener(): ChatVideoView.VideoCallback {
        return object : ChatVideoView.VideoCallback {
            override fun onMessageTapped(talk: ChatMessage) {
                eventListener?.onMessageSelected(talk)
            }

            override fun canPlayVideo(talk: ChatMessage): Boolean {
                return false
            }
        }
    }

    override fun buildSpannable(context: Context, s: String?): Spannable? {
        return BubbleNameFormatter.createBoldNameSpannable(context, s)
    }

    override fun isTalkSelectable(talk: ChatMessage): Boolean {
        return true
    }

    private fun isImagePlayable(m: ChatMessage): Boolean {
        return true
    }

    private fun isAudioPlayable(m: ChatMessage): Boolean {
        return true
    }

    override fun isPungClickable(talk: ChatMessage): Boolean {
        return true
    }

    override fun isDeletable(m: ChatMessage?): Boolean {
        return true
    }

    override fun createAudioListener(): ChatAudioView.AudioCallback {
        return ChatAudioView.AudioCallback { m -> isAudioPlayable(m) }
    }

    override fun createImageListener(): ChatImageView.ImageCallback {
        return ChatImageView.ImageCallback { m -> isImagePlayable(m) }
    }
}
