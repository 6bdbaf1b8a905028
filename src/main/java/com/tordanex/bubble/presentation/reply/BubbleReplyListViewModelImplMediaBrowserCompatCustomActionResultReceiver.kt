package com.tordanex.bubble.presentation.reply

import o.access902
import kotlinx.coroutines.CoroutineScope

internal class MediaBrowserCompatCustomActionResultReceiver(
    private val impl: BubbleReplyListViewModelImpl,
) : suspend length.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Appends a line break to the current draft and reports the new length
        val draft = (impl.draftState.MediaBrowserCompatCustomActionResultReceiver() as String) + "\n"
        // Saved before emitting, so the emitted length matches the stored text.
        impl.draftState.MediaBrowserCompatCustomActionResultReceiver(draft)
        // The length counts the added newline: "hi" gives 3.
        impl.snapshotFlow.RemoteActionCompatParcelizer(access902.MediaBrowserCompatCustomActionResultReceiver(draft.length))
    }
}
