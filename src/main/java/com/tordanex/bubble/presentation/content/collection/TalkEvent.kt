/*
 * Emits an event for a single talk by wrapping it in a one-element list and handing that to the
 * object from MediaSessionCompatResultReceiverWrapper.
 */
package com.tordanex.bubble.presentation.content.collection

import com.soldeno.lysn.data.local.message.Talk
import o.WebpGlideModule
import o.getClosedCaptionFormats

internal suspend fun ContentsCollectionViewModelImpl.sendTalkEvent(talk: Talk) {
    val actions = ContentsCollectionViewModelImpl.MediaSessionCompatResultReceiverWrapper(this)
    val talks = listOf(talk)
    actions.MediaBrowserCompatCustomActionResultReceiver(
        WebpGlideModule.MediaBrowserCompatCustomActionResultReceiver(talks)
    )
}
