/*
 * A callback that sends a UserClicked event carrying the user's useridx through the view model's
 * events.
 */
package com.tordanex.bubble.presentation.friendsList.viewmodel

import com.soldeno.lysn.data.local.user.User

internal class UserIdxRequest internal constructor(private val user: User?, private val viewModel: FriendsViewModelImpl) : () -> Unit {
    override fun invoke() {
        // Returns without sending anything when no useridx is available, including when user is
        // null.
        val useridx = user?.useridx ?: return
        FriendsViewModelImpl.events(viewModel).send(FriendsEvent.UserClicked(useridx))
    }
}
