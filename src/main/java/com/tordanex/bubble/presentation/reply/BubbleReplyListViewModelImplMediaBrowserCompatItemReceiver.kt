/*
 * Suspend block that wraps the captured draft with access902.IconCompatParcelizer and passes it to
 * impl.snapshotFlow.RemoteActionCompatParcelizer.
 */
package com.tordanex.bubble.presentation.reply

import o.access902
import kotlinx.coroutines.CoroutineScope

internal class MediaBrowserCompatItemReceiver(
    private val impl: BubbleReplyListViewModelImpl,
    private val draft: String,
) : suspend length.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The draft was fixed at construction, so a later run still sends that text.
        impl.snapshotFlow.RemoteActionCompatParcelizer(access902.IconCompatParcelizer(draft))
    }
}
