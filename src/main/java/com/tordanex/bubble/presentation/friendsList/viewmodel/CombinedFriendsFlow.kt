/*
 * Merges several friend-list flows into one by concatenating each flow's latest list whenever any
 * of them emits. The first merge waits until every flow has emitted once.
 */
package com.tordanex.bubble.presentation.friendsList.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combineTransform
import o.FriendListItem

class CombinedFriendsFlow(private val flows: Array<Flow<List<FriendListItem>>>) : Flow<List<FriendListItem>> {
    /**
     * Each collect call starts a new combination of all the flows.
     */
    override suspend fun collect(collector: FlowCollector<List<FriendListItem>>) =
        combineTransform<List<FriendListItem>, List<FriendListItem>>(*flows) { lists ->
            MergeListsCoroutine()(this, lists)
        }.collect(collector)
}
