/*
 * Each call sends a single empty friend list to the collector and reads no other state.
 */
package com.tordanex.bubble.presentation.friendsList.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import o.FriendListItem

internal class EmitFriendsCoroutine {
    suspend operator fun invoke(collector: FlowCollector<List<FriendListItem>>) = collector.emit(emptyList())
}
