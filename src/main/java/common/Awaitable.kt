package common

/** Requests of the box detail screen to the server. */
interface Awaitable {
    /** Hides the translation guide for good. */
    suspend fun dismiss()

    /** ApiSuccess when the room can still be entered, else ApiFailure with the reason. */
    suspend fun checkRoom(roomIdx: String): Any
}
