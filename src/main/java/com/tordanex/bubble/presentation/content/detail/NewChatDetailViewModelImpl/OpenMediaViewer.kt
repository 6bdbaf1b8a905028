/*
 * Sends the given viewer data, unchanged, as an OpenMediaViewer effect.
 */
package com.tordanex.bubble.presentation.content.detail

import shared.ChatDetailEffect
import shared.MediaViewerData

internal suspend fun NewChatDetailViewModelImpl.openMediaViewer(
    data: MediaViewerData,
) {
    effects.dispatch(ChatDetailEffect.OpenMediaViewer(data))
}
