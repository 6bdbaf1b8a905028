/*
 * A no-argument callback that passes its stored flag to the view model's updateFlag when invoked.
 */
package com.tordanex.bubble.presentation.friendsList.viewmodel

internal class ReadFlagUpdate internal constructor(private val viewModel: FriendsViewModelImpl, private val flag: Boolean) : () -> Unit {
    override fun invoke() {
        FriendsViewModelImpl.updateFlag(viewModel, flag)
    }
}
