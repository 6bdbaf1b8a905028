/*
 * Invoking it emits one empty friend list to the given collector and does nothing else.
 */
package com.tordanex.bubble.presentation.friendsList.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import o.FriendListItem

internal class EmitFriendListCoroutine {
    suspend operator fun invoke(collector: FlowCollector<List<FriendListItem>>) = collector.emit(emptyList())
}
