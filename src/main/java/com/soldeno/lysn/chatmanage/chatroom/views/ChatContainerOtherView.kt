package com.soldeno.lysn.chatmanage.chatroom.views

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.tordanex.bubble.playm.R

/** The container of other members' talks: aligned to the start, under the sender's name. */
open class ChatContainerOtherView(context: Context) : ChatContainerView(context) {

    /** Room for a reply under the talk; subclasses that show replies make it visible. */
    protected val replyContainer = FrameLayout(context)

    init {
        gravity = Gravity.START
        replyContainer.visibility = View.GONE
        // The reply area's word, which a tap on it opens.
        replyContainer.addView(TextView(context).apply { setText(R.string.bubble_show_reply) })
        containerLayout.addView(replyContainer)
    }
}
