/*
 * Pushes one fixed id through the message-id path, the same path ShowMessageCoroutine uses.
 */
package com.tordanex.bubble.presentation.box.detail

internal class ShowDefaultMessageCoroutine(
    private val impl: ChatDetailViewModelImpl
) {
    suspend operator fun invoke() {
        ChatDetailViewModelImpl.getMessageResIds(impl).MediaBrowserCompatCustomActionResultReceiver(2_131_755_564)
    }
}
