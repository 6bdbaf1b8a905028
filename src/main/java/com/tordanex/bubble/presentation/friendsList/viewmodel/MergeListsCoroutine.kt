/*
 * Concatenates the given lists in array order and emits the result once.
 */
package com.tordanex.bubble.presentation.friendsList.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import o.FriendListItem

class MergeListsCoroutine {
    suspend operator fun invoke(collector: FlowCollector<List<FriendListItem>>, lists: Array<List<FriendListItem>>) {
        // A new list is built on every call, so a list already emitted is not changed by later
        // merges; for example [a, b] and [c] give [a, b, c].
        val list = ArrayList<FriendListItem>()
        lists.forEach {
            list.addAll(it)
        }
        collector.emit(list)
    }
}
