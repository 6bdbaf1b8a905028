/*
 * Turns each upstream value into a list of friend items by collecting it through a TokenMapper
 * bound to the view model. Every collect call collects upstream anew.
 */
package com.tordanex.bubble.presentation.friendsList.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import o.FriendListItem

class MappedFriendsFlow(private val upstream: Flow<*>, private val viewModel: FriendsViewModelImpl) :
    Flow<List<FriendListItem>> {
    override suspend fun collect(collector: FlowCollector<List<FriendListItem>>) =
        upstream.collect(TokenMapper<Any?>(collector, viewModel))
}
