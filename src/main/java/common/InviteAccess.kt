package common

/** A request to the chat repository from the content detail screen. */
sealed class InviteAccess {
    object Retry : InviteAccess()

    data class Sync(val page: Long) : InviteAccess()
}
