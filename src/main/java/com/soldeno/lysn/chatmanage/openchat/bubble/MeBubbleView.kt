package com.soldeno.lysn.chatmanage.openchat.bubble

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.ChatMessage
import com.soldeno.lysn.chatmanage.chatroom.views.ChatContainerMeView
import com.soldeno.lysn.chatmanage.chatroom.views.ChatExtendsView
import com.soldeno.lysn.chatmanage.chatroom.views.ChatImageView
import com.tordanex.bubble.playm.R

/**
 * 내 메시지(Me) 컨테이너 버블 커스텀 뷰.
 */
class MeBubbleView(context: Context) : ChatContainerMeView(context) {

    private val gap = AppUtils.dpToPx(context, 8f)

    /**
     * His talks stand in the star's bubble, on which theme 1's white words read (ChatLiveStartView,
     * ChatLiveEndView); a talk shown as text gets white words too, and the bubble's margin. A photo
     * takes its picture's size, as in the fans' room (a backdrop sized it first, and Glide loaded the
     * picture to that size).
     */
    override fun setContentView(view: ChatExtendsView, type: Int) {
        super.setContentView(view, type)
        if (view !is ChatImageView) view.setBubbleDrawables(R.drawable.tm_bg_chat_star, R.drawable.tm_btn_chat_star)
        (view.contentView as? TextView)?.apply {
            setTextColor(ContextCompat.getColor(context, R.color.clr_wh))
            setPadding(gap, gap / 2, gap, gap / 2)
        }
    }

    override fun setTalkInfo(m: ChatMessage?) {
        super.setTalkInfo(m)
        // container가 2이면 부가 뷰를 숨기고 반투명하게 표시
        if (m?.container == 2) {
            dateView?.visibility = View.GONE
            bottomFrame?.visibility = View.INVISIBLE
            animatedView?.clearAnimation()
            animatedView?.visibility = View.GONE
            badgeView?.visibility = View.GONE
            containerLayout.alpha = 0.7f
        } else {
            // Alpha is restored here so a view bound earlier with container 2 does not stay at
            // 0.7.
            containerLayout.alpha = 1f
        }
    }
}
