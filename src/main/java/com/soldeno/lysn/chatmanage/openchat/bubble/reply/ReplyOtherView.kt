/*
 * Renders another user's message in the reply list. The name comes from ReplyListener, and the
 * profile is a stock drawable picked from the sender. The date is hidden, and the bell view
 * becomes a click target that reports the message as a reply click.
 */
package com.soldeno.lysn.chatmanage.openchat.bubble.reply

import android.content.Context
import android.view.View
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.ChatMessage
import com.soldeno.lysn.chatmanage.chatroom.views.ChatContainerOtherView
import com.soldeno.lysn.tools.image.ProfileImageLoader
import kotlin.math.abs

internal class ReplyOtherView : ChatContainerOtherView {
    lateinit var mReplyListener: ReplyListener
    private val profileDrawables = intArrayOf(R.drawable.ic_profile_02, R.drawable.ic_profile_03, R.drawable.ic_profile_04, R.drawable.ic_profile_05, R.drawable.ic_profile_06)

    /**
     * This constructor leaves mReplyListener unset, so the name and click paths throw until it is
     * assigned.
     */
    constructor(context: Context) : super(context)
    constructor(context: Context, listener: ReplyListener) : this(context) {
        mReplyListener = listener
    }

    override fun setNameField(m: ChatMessage?) {
        super.setNameField(m)

        m ?: return
        val text = mReplyListener.getReplyText(m)
        nameView.text = text
    }

    override fun setSenderProfile(m: ChatMessage?) {
        if (m == null) {
            ProfileImageLoader.loadResourceCircle(context, profileView, R.drawable.ic_profile_02)
        } else {
            // The abs of the remainder stays within 0..4, so a sender always keeps the same
            // drawable. E.g. a hashCode of -7 gives -2, then 2, which is ic_profile_04.
            val n = abs(m.sender.hashCode() % profileDrawables.size)
            ProfileImageLoader.loadResourceCircle(context, profileView, profileDrawables[n % profileDrawables.size])
        }
    }

    override fun setTalkInfo(m: ChatMessage?) {
        super.setTalkInfo(m)

        dateView.visibility = View.GONE
        redBellView.visibility = View.VISIBLE
        redBellView.setOnClickListener {
            if (AppUtils.isClickAllowed()) {
                if (m != null) mReplyListener.onReplyClick(m)
            }
        }
    }
}
