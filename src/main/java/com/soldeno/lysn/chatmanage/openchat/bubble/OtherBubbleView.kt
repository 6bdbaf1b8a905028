/*
 * Displays other users' messages in bubble mode. The two reply types get a fixed name, an icon
 * picked from msg_idx and a reply container. Clicking the container reports msg_idx and whether
 * the row is the "more" type to replyListener. replyMode is read while binding, so setReplyMode
 * only changes rows bound after the call. In reply mode, a plain client_bubble_reply row is dimmed
 * with a grey name and a faded profile.
 */
package com.soldeno.lysn.chatmanage.openchat.bubble

import android.content.Context
import android.graphics.Typeface
import android.view.View
import androidx.core.content.ContextCompat
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.ChatMessage
import com.soldeno.lysn.chatmanage.chatroom.views.ChatContainerOtherView
import com.soldeno.lysn.domains.BubbleManageTalkInfo
import com.soldeno.lysn.tools.image.ProfileImageLoader

/**
 * 다른 사람 메시지(Other) 컨테이너 버블 커스텀 뷰.
 *
 * client_bubble_reply / client_bubble_reply_more 타입은 고정 이름과 프로필 아이콘, 답장 영역을 표시한다.
 */
class OtherBubbleView(
    context: Context,
    val replyListener: ChatBubbleCallback?
) : ChatContainerOtherView(context) {

    /**
     * Defaults to false, which leaves reply rows at full strength.
     */
    private var replyMode = false

    fun setReplyMode(replyMode: Boolean) {
        this.replyMode = replyMode
    }

    override fun setNameField(m: ChatMessage?) {
        super.setNameField(m)
        if (m?.type == "client_bubble_reply" || m?.type == "client_bubble_reply_more") {
            // Only a plain reply in reply mode gets normal weight and clr_bk_20. The "more" type,
            // and any reply outside reply mode, gets bold clr_bk.
            nameView.setTypeface(Typeface.defaultFromStyle(if (replyMode && m?.type == "client_bubble_reply") Typeface.NORMAL else Typeface.BOLD))
            nameView.setText(context.getString(R.string.artist_bubble_reply_name))
            nameView.setTextColor(ContextCompat.getColor(context, if (replyMode && m?.type == "client_bubble_reply") R.color.clr_bk_20 else R.color.clr_bk))
        } else {
            // Outside reply mode, other types keep the styling from super; in reply mode they are
            // forced to bold black.
            if (replyMode) {
                nameView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                nameView.setTextColor(ContextCompat.getColor(context, R.color.clr_bk))
            }
        }
    }

    override fun setSenderProfile(m: ChatMessage?) {
        if (m?.type == "client_bubble_reply" || m?.type == "client_bubble_reply_more") {
            // For any other class no icon is loaded, so profileView keeps the image it showed
            // before.
            if (m is BubbleManageTalkInfo) {
                // The "more" row adds 1, so it lands on the next icon. With msg_idx 7, the reply
                // row gets 7 % 5 = 2 (ic_profile_04) and the "more" row gets 8 % 5 = 3
                // (ic_profile_05).
                val seedBase = if (m.type == "client_bubble_reply_more") m.msg_idx + 1L else m.msg_idx
                val iconRes = profileIcons[(seedBase % profileIcons.size.toLong()).toInt()]
                ProfileImageLoader.loadResourceCircle(context, profileView, iconRes)
            }
            if (replyMode && m?.type == "client_bubble_reply") {
                profileView.alpha = 0.3f
            } else {
                profileView.alpha = 1.0f
            }
            // Clears any listener, so tapping this icon does nothing.
            profileView.setOnClickListener (null) // click action disabled
        } else {
            super.setSenderProfile(m)
            // Alpha is reset only in reply mode; outside it, whatever alpha the view already has
            // stays.
            if (replyMode)
                profileView.alpha = 1.0f
        }
    }

    override fun setTalkInfo(m: ChatMessage?) {
        super.setTalkInfo(m)
        if (m?.type == "client_bubble_reply" || m?.type == "client_bubble_reply_more") {
            messageInfo.visibility = View.GONE
            replyContainer.visibility = View.VISIBLE
            // The click listener is replaced on every bind, so it always captures the message
            // bound last.
            replyContainer.setOnClickListener { onReplyMoreClick(m, this, it) }
        } else {
            messageInfo.visibility = View.VISIBLE
            replyContainer.visibility = View.GONE
        }
    }

    /**
     * Five icons, so the index from msg_idx modulo 5 ranges over all of them.
     */
    private val profileIcons = intArrayOf(
        R.drawable.ic_profile_02,
        R.drawable.ic_profile_03,
        R.drawable.ic_profile_04,
        R.drawable.ic_profile_05,
        R.drawable.ic_profile_06
    )

    /** 답장 영역 클릭 시 해당 메시지 번호와 more 여부를 콜백으로 알린다. */
    private fun onReplyMoreClick(m: ChatMessage?, bubbleView: OtherBubbleView, view: View) {
        // Returns early whenever AppUtils.isClickAllowed() is false.
        if (!AppUtils.isClickAllowed()) return
        // Only BubbleManageTalkInfo carries msg_idx; other message types are ignored.
        when (m) {
            is BubbleManageTalkInfo -> bubbleView.replyListener?.onSelectionChanged(m.msg_idx, m.type == "client_bubble_reply_more")
        }

    }
}
