/*
 * Looks up the current room's info in the shared RoomInfoStore and emits a ConfirmSend event
 * holding the room flag and a deferred send action, so nothing is sent until that action runs.
 */
package com.tordanex.bubble.presentation.box.detail

import com.soldeno.lysn.data.local.message.Talk
import o.AppInstance
import o.ChatDetailEvent
import o.RoomInfoStore

internal class ConfirmSendTalkCoroutine(
    private val impl: ChatDetailViewModelImpl,
    private val url: String,
    private val talk: Talk
) {
    suspend operator fun invoke() {
        val store = RoomInfoStore.getInstance(AppInstance.get())
        // Null when roomId, the map or its entry is null.
        val info = impl.roomId?.let { store.roomInfoMap?.get(it) }
        // A room without known info counts as a TordaNex room.
        ChatDetailViewModelImpl.getEvents(impl).MediaBrowserCompatCustomActionResultReceiver(
            ChatDetailEvent.ConfirmSend(
                info?.isTordaNexRoom() ?: true,
                LaunchTalkSendCoroutine(impl, url, talk)
            )
        )
    }
}
