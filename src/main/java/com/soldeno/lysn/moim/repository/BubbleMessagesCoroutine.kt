/*
 * run makes no request; it passes null, null, false and 0L straight to the optional callback.
 */
package com.soldeno.lysn.moim.repository

import com.soldeno.lysn.chatmanage.ChatRoomManager2

class BubbleMessagesCoroutine(
    private val callback: ChatRoomManager2.BubbleCallback?
) {
    fun run() {
        callback?.onTalksLoaded(null, null, false, 0L)
    }
}
