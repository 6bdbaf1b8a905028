package common

/** Pages and messages of the content detail screen. */
interface ChatRepository {
    suspend fun invite(invitee: InviteAccess, contract: ChatDetailContract)

    suspend fun fetchPages(roomIdx: String?)

    suspend fun loadPage(page: Int)

    suspend fun selectPage(pageIdx: Long)

    suspend fun loadMessages()

    suspend fun handleError(throwable: Throwable)
}
