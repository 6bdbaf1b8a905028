package com.tordanex.bubble.presentation.friendsList.viewmodel

import kotlinx.coroutines.flow.Flow
import o.FriendListItem

// Allocates the array that holds the latest list of each combined flow
class ListArrayFactory(private val flows: Array<out Flow<*>>) : () -> Array<List<FriendListItem>?> {
    /**
     * One null slot per flow, so the size matches the flows array.
     */
    override fun invoke(): Array<List<FriendListItem>?> = arrayOfNulls(flows.size)
}
