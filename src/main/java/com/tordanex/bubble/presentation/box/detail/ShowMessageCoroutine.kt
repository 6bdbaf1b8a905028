/*
 * Pushes the caller-supplied resource id unchanged through the view model's message-id path, which
 * may suspend.
 */
package com.tordanex.bubble.presentation.box.detail

internal class ShowMessageCoroutine(
    private val impl: ChatDetailViewModelImpl,
    private val showInviteResId: Int
) {
    suspend operator fun invoke() {
        ChatDetailViewModelImpl.getMessageResIds(impl).MediaBrowserCompatCustomActionResultReceiver(showInviteResId)
    }
}
