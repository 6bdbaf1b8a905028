/*
 * Shows another user's message through the parent view's setup, then hides messageInfo with
 * INVISIBLE so it keeps its layout space.
 */
package com.soldeno.lysn.chatmanage.openchat.bubble.artistbubble

import android.content.Context
import android.view.View

import com.soldeno.lysn.ChatMessage
import com.soldeno.lysn.chatmanage.chatroom.views.ChatContainerOtherView

class InvisibleOtherBubbleView(context: Context) : ChatContainerOtherView(context) {
    override fun setTalkInfo(message: ChatMessage?) {
        super.setTalkInfo(message)
        messageInfo.visibility = View.INVISIBLE
    }
}
