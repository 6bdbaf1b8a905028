/*
 * Adapts the shared chat list adapter for an artist bubble preview, passing null for the base
 * class's other arguments. It swaps in its own container for other users' messages and folds view
 * type 1 into type 2. It also bolds names in text, reports only the signed-in user in the star
 * list, uses audio and image callbacks that return true, and turns on selection, pung clicks and
 * long presses while turning off video playback.
 */
package com.soldeno.lysn.chatmanage.openchat.bubble.artistbubble

import android.content.Context
import android.text.Spannable
import android.view.View
import android.view.ViewGroup
import com.soldeno.lysn.ChatMessage
import com.soldeno.lysn.chatmanage.chatlist.ChatListAdapter2
import com.soldeno.lysn.chatmanage.chatroom.views.ChatAudioView
import com.soldeno.lysn.chatmanage.chatroom.views.ChatBaseView
import com.soldeno.lysn.chatmanage.chatroom.views.ChatContainerOtherView
import com.soldeno.lysn.chatmanage.chatroom.views.ChatImageView
import com.soldeno.lysn.chatmanage.openchat.bubble.BubbleNameFormatter
import com.soldeno.lysn.userobject.UserInfoManager

class ArtistBubbleChatAdapter(context: Context, chats: ArrayList<ChatMessage>) :
    ChatListAdapter2(context, null, chats, null, null) {

    private val myUserIds = ArrayList<String>()

    override fun createOtherContainer(): ChatContainerOtherView {
        return InvisibleOtherBubbleView(context)
    }

    override fun getItemViewType(position: Int): Int {
        val itemViewType = super.getItemViewType(position)

        // A base type of 1 is reported as 2 and every other type passes through, so rows of type 1
        // are built and recycled with type 2 views: 1 becomes 2, while 0 stays 0.
        return if (1 == itemViewType) {
            return 2
        } else itemViewType
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = super.getView(position, convertView, parent)

        if (view is ChatBaseView) {
            view.invalidate()
        }

        return view
    }

    override fun formatText(text: String?): Spannable? {
        return BubbleNameFormatter.createBoldNameSpannable(context, text)
    }

    override fun getStarList2(message: ChatMessage?): MutableList<String>? {
        // The signed-in user's id is cached on first use; if it is still null the list stays empty
        // and the lookup repeats on the next call, and the same list instance is returned every
        // time.
        if (myUserIds.isEmpty()) {
            val myUserIdx: String? = UserInfoManager.inst().getMyUserIdx()

            if (myUserIdx != null) myUserIds.add(myUserIdx)
        }

        return myUserIds
    }

    override fun createAudioCallback(): ChatAudioView.AudioCallback {
        return ChatAudioView.AudioCallback { true }
    }

    override fun createImageCallback(): ChatImageView.ImageCallback {
        return ChatImageView.ImageCallback { true }
    }

    override fun isTextSelectable(message: ChatMessage?): Boolean {
        return true
    }

    override fun isPungClickable(message: ChatMessage?): Boolean {
        return true
    }

    override fun isLongPressable(message: ChatMessage?): Boolean {
        return true
    }

    override fun canPlayVideo(): Boolean {
        return false
    }
}
