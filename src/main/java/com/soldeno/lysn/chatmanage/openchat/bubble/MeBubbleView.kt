package com.soldeno.lysn.chatmanage.openchat.bubble

import android.content.Context
import android.view.View
import com.soldeno.lysn.ChatMessage
import com.soldeno.lysn.chatmanage.chatroom.views.ChatContainerMeView

/**
 * 내 메시지(Me) 컨테이너 버블 커스텀 뷰.
 */
class MeBubbleView(context: Context) : ChatContainerMeView(context) {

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
