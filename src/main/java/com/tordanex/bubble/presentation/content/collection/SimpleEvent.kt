/*
 * Hands the fixed WebpGlideModule.write.write value to the object from
 * MediaSessionCompatResultReceiverWrapper; nothing from the call is included.
 */
package com.tordanex.bubble.presentation.content.collection

import o.WebpGlideModule

internal suspend fun ContentsCollectionViewModelImpl.sendSimpleEvent() {
    val actions = ContentsCollectionViewModelImpl.MediaSessionCompatResultReceiverWrapper(this)
    actions.MediaBrowserCompatCustomActionResultReceiver(WebpGlideModule.write.write)
}
