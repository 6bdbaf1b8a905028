/*
 * A collector that turns every received value into friend items with the view model's buildItems.
 * It forwards each result downstream, one emission per value.
 */
package com.tordanex.bubble.presentation.friendsList.viewmodel

import com.soldeno.lysn.data.local.user.User

import kotlinx.coroutines.flow.FlowCollector
import o.FriendListItem

class TokenMapper<in T>(private val downstream: FlowCollector<List<FriendListItem>>, private val viewModel: FriendsViewModelImpl) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Each value must be a non-null User, or this cast throws.
        downstream.emit(FriendsViewModelImpl.buildItems(viewModel, value as User))
    }
}
