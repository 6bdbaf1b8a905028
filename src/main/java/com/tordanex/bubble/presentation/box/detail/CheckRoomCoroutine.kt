/*
 * Asks the room-check use case whether roomIdx passes for the view model's current roomId, then
 * calls onRoomChecked on success or onRoomCheckFailed otherwise.
 */
package com.tordanex.bubble.presentation.box.detail

internal class CheckRoomCoroutine(
    private val impl: ChatDetailViewModelImpl,
    private val roomIdx: Long
) {
    suspend operator fun invoke() {
        if (ChatDetailViewModelImpl.getCheckRoomUseCase(impl).check(impl.roomId, roomIdx)) {
            ChatDetailViewModelImpl.onRoomChecked(impl, roomIdx)
        } else {
            ChatDetailViewModelImpl.onRoomCheckFailed(impl, roomIdx)
        }
    }
}
