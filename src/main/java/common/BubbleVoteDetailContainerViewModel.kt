package common

import android.content.Intent
import kotlinx.coroutines.flow.SharedFlow

/** View model of the bubble vote detail screen that holds the vote pages. */
interface BubbleVoteDetailContainerViewModel {
    var isLoading: Boolean
    val eventFlow: SharedFlow<Event>

    fun load()

    fun onNewIntent(intent: Intent)
}
