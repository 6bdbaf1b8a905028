package com.soldeno.lysn.moim.repository

import com.soldeno.lysn.chatmanage.ChatRoomManager2

/**
 * 메시지 없이 false 결과를 콜백에 전달한다.
 */
internal class BubbleMessagesNullCallbackAlt(private val callback: ChatRoomManager2.BubbleCallback?) {
    /**
     * Reports no messages, a false result and a zero timestamp. Does nothing when callback is
     * null.
     */
    fun invoke() { callback?.onTalksLoaded(null, null, false, 0L) }
}
