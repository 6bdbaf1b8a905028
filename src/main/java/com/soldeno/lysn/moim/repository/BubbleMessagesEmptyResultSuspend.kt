package com.soldeno.lysn.moim.repository

import com.soldeno.lysn.chatmanage.ChatRoomManager2

/**
 * 메시지 없이 true 결과를 콜백에 전달한다.
 */
internal class BubbleMessagesEmptyResultSuspend(private val callback: ChatRoomManager2.BubbleCallback?) {
    /**
     * Reports success with no messages, unlike the callbacks that report false. Does nothing when
     * callback is null.
     */
    fun invoke() { callback?.onTalksLoaded(null, null, true, 0L) }
}
