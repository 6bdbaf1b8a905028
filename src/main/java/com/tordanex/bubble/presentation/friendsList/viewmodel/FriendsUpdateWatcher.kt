package com.tordanex.bubble.presentation.friendsList.viewmodel

import kotlinx.coroutines.CoroutineScope

/** Watches the server for friend updates while the friends list is shown. */
interface FriendsUpdateWatcher {
    val session: Session

    interface Session {
        fun start(scope: CoroutineScope, key: String?)

        fun stop(scope: CoroutineScope)
    }
}
