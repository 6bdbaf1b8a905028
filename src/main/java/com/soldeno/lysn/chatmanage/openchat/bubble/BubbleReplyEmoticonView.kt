/*
 * Shows a reaction emoticon chosen from the message and loads it with Glide into
 * replyEmoticonView. isSelected is ignored.
 */
package com.soldeno.lysn.chatmanage.openchat.bubble

import android.content.Context
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.ChatMessage
import com.soldeno.lysn.GlideUtils
import com.soldeno.lysn.chatmanage.chatroom.views.ChatBubbleReplyView
import com.soldeno.lysn.domains.BubbleManageTalkInfo

/**
 * 버블 반응 이모티콘 전용 뷰. 메시지에 따라 이모티콘 이미지를 골라 표시한다.
 */
class BubbleReplyEmoticonView(context: Context) : ChatBubbleReplyView(context) {

    override fun bindEmoticon(m: ChatMessage?, isSelected: Boolean) {
        GlideUtils.with(this).load(getEmoticonRes(m)).into(replyEmoticonView)
    }

    private fun getEmoticonRes(m: ChatMessage?): Int {
        // The same msg_idx always maps to the same icon. A null message always gets the first
        // icon.
        val seed = when (m) {
            is BubbleManageTalkInfo -> m.msg_idx
            null -> 0L
            else -> m.hashCode().toLong()
        }
        // 음수 값에서도 0..9 범위가 되도록 보정
        val idx = (((seed % 10) + 10) % 10).toInt()
        // The index picks ic_emoticon_01 to ic_emoticon_10 in order. For example, seed 25 gives 5
        // and ic_emoticon_06; seed -13 gives -3, then 7, and ic_emoticon_08.
        return intArrayOf(
            R.drawable.ic_emoticon_01,
            R.drawable.ic_emoticon_02,
            R.drawable.ic_emoticon_03,
            R.drawable.ic_emoticon_04,
            R.drawable.ic_emoticon_05,
            R.drawable.ic_emoticon_06,
            R.drawable.ic_emoticon_07,
            R.drawable.ic_emoticon_08,
            R.drawable.ic_emoticon_09,
            R.drawable.ic_emoticon_10
        )[idx]
    }
}
