/*
 * Callback that passes its fixed flag to the view model's updateFlag when invoked.
 */
package com.tordanex.bubble.presentation.friendsList.viewmodel

internal class ApplyFlagAction(
    private val impl: FriendsViewModelImpl,
    private val flag: Boolean
) : Function0<Unit> {
    override fun invoke() {
        impl.updateFlag(flag)
    }
}
