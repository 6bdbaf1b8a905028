/*
 * A callback that passes the first, second and third parts of its FriendUpdate, in that order, to
 * the view model's updateFriend.
 */
package com.tordanex.bubble.presentation.friendsList.viewmodel

import o.FriendUpdate

internal class WriteFriendUpdate internal constructor(private val viewModel: FriendsViewModelImpl, private val update: FriendUpdate) : () -> Unit {
    override fun invoke() {
        FriendsViewModelImpl.updateFriend(viewModel, update.first, update.second, update.third)
    }
}
