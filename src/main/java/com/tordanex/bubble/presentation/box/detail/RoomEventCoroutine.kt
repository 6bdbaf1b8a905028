/*
 * Emits a RoomIdEvent with the view model's current roomId, which may be null, through its events
 * object.
 */
package com.tordanex.bubble.presentation.box.detail

import o.ChatDetailEvent

internal class RoomEventCoroutine(
    private val impl: ChatDetailViewModelImpl
) {
    suspend operator fun invoke() {
        ChatDetailViewModelImpl.getEvents(impl).MediaBrowserCompatCustomActionResultReceiver(
            ChatDetailEvent.RoomIdEvent(impl.roomId)
        )
    }
}
