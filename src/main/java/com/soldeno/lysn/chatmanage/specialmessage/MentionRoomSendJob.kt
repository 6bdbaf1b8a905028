/*
 * Emits a mention-room event carrying a flag read from the current room and the caller's callback,
 * which is wrapped so the receiver can run it.
 */
package com.soldeno.lysn.chatmanage.specialmessage

import app.AppContextProvider
import app.RoomRepository
import app.SpecialMessageEvent

internal class MentionRoomSendJob(
  private val impl: SpecialMessageViewModelImpl,
  private val callback: () -> Unit,
) {
  suspend fun run() {
    val owner = AppContextProvider.getContext()
    val repository = RoomRepository.getInstance(owner)
    val roomId = impl.roomId
    val roomInfo = if (roomId != null) {
      repository.roomMap?.get(roomId)
    } else {
      null
    }

    // The flag is true when there is no room id, no room map or no matching room.
    impl.eventFlow.emit(
      SpecialMessageEvent.MentionRoom(
        roomInfo?.isTordaNexRoom() ?: true,
        MentionRoomUpdateCallback(callback),
      ),
    )
  }
}
