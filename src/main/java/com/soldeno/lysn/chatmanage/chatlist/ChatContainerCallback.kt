/*
 * Adapts ChatContainerView's listener to ChatListAdapter by forwarding each view event to the
 * adapter's optional eventListener, its backgroundProvider or its own helper methods. A null
 * argument or a missing eventListener drops the event without error, and the getters return null
 * when the provider is absent. Which handler gets each event is set by the mapping below, not by
 * matching names.
 */
package com.soldeno.lysn.chatmanage.chatlist

import android.view.View

import com.soldeno.lysn.ChatMessage
import com.soldeno.lysn.chatmanage.background.ChatRoomBackgroundItem
import com.soldeno.lysn.chatmanage.chatroom.views.ChatContainerView

/** ChatContainerView와의 콜백 처리 */
class ChatContainerCallback(private val viewModel: ChatListAdapter) :
    ChatContainerView.ContainerViewListener {
    override fun onProfileClick(str: String?) {
        // Profile click text is routed to onTextCopy.
        str?.let { viewModel.eventListener?.onTextCopy(it) }
    }

    override fun onMessageClick(chatMessage: ChatMessage?) {
        chatMessage?.let { viewModel.eventListener?.onMessageSelected(it) }
    }

    override fun getBackgroundItem(): ChatRoomBackgroundItem? {
        return viewModel.backgroundProvider?.getBackgroundItem()
    }

    override fun onWhisperClick(list: ArrayList<String>?) {
        // Whisper lists go to onFilesAdded; mention lists, below, go to onFilesRemoved.
        list?.let { viewModel.eventListener?.onFilesAdded(it) }
    }

    override fun onMentionClick(list: ArrayList<String>?) {
        list?.let { viewModel.eventListener?.onFilesRemoved(it) }
    }

    override fun onMessageMenu(chatMessage: ChatMessage?) {
        // Menu requests reach onMessageHide, and translate clicks below reach onMessageBookmark.
        chatMessage?.let { viewModel.eventListener?.onMessageHide(it) }
    }

    override fun onTranslateClick(chatMessage: ChatMessage?) {
        chatMessage?.let { viewModel.eventListener?.onMessageBookmark(it) }
    }

    override fun canPlayAnicon(chatMessage: ChatMessage?): Boolean {
        // Whether an anicon may play is answered by the adapter's isDeletable check.
        return viewModel.isDeletable(chatMessage)
    }

    override fun onMessageRetry(chatMessage: ChatMessage?) {
        // A retry request is forwarded as onMessageForward.
        chatMessage?.let { viewModel.eventListener?.onMessageForward(it) }
    }

    override fun getArtistIds(chatMessage: ChatMessage?): List<String>? {
        return viewModel.getStarList(chatMessage)
    }

    /**
     * With a message but no view, only setTouchHandler runs, and it gets null. Without a
     * message, nothing runs.
     */
    override fun onStickonBound(view: View?, chatMessage: ChatMessage?) {
        chatMessage?.let {
            if (view != null) {
                viewModel.setupLongClick(view, it)
            }
            viewModel.setTouchHandler(view)
        }
    }
}
