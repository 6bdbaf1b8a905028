/*
 * Declares the state flows the content detail screen observes (pages, toolbar session, media,
 * one-shot events) and the page actions it calls back.
 */
package common

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/** View model of the content detail screen. */
interface ChatDetailContract {
    val roomType: RoomType
    val pageSrc: StateFlow<Pair<List<Message>, Int?>>
    val sessionSource: StateFlow<Session>
    val mediaSource: StateFlow<Media>
    val events: SharedFlow<DetailEvent>

    fun onInvite(invitee: InviteAccess)

    fun onPageChanged(page: Long)

    fun onRetry()

    fun onRefresh(page: Long)

    fun canRefresh(page: Long): Boolean

    fun onSync(page: Long)
}
