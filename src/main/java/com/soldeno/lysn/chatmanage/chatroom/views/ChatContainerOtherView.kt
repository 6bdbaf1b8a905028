package com.soldeno.lysn.chatmanage.chatroom.views

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.soldeno.lysn.ChatMessage
import com.tordanex.bubble.playm.R

/**
 * The container of other members' talks: aligned to the start, under the sender's name, with the
 * talk's translation under it when the room translates.
 */
open class ChatContainerOtherView(context: Context) : ChatContainerView(context) {

    /** Room for a reply under the talk; subclasses that show replies make it visible. */
    protected val replyContainer = FrameLayout(context)
    private val translationView = TextView(context)

    init {
        gravity = Gravity.START
        replyContainer.visibility = View.GONE
        // The reply area's word, which a tap on it opens.
        replyContainer.addView(TextView(context).apply { setText(R.string.bubble_show_reply) })
        containerLayout.addView(replyContainer)
        translationView.visibility = View.GONE
        containerLayout.addView(translationView, containerLayout.indexOfChild(messageInfo))
    }

    override fun setTalkInfo(m: ChatMessage?) {
        super.setTalkInfo(m)
        val translated = m?.translateInfo?.translated?.filterNotNull()?.joinToString("\n")
        translationView.text = translated
        translationView.visibility = if (translated.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The room translates a drawn talk once its translation is on (a talk it cannot translate,
        // or one already in the room's language, it leaves as it is).
        if (m != null) listener?.onTranslateClick(m)
    }
}
