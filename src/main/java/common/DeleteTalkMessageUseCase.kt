package common

/** Whether the room shows the reader's nickname in place of the artist's placeholder. */
interface DeleteTalkMessageUseCase {
    suspend fun isNicknameReplaced(roomIdx: String): Boolean
}
