/*
 * Opens the item at selectedIndex in a media viewer, with the path chosen by contentType. For
 * Vote, only image items qualify, and the fetched detail's access level decides whether a
 * confirmation dialog must come first. For ContentsCollection, images, audio and video each build
 * their own viewer data. Other types, a null or out-of-range index, a missing detail or null data
 * all end without an effect.
 */
package com.tordanex.bubble.presentation.content.detail

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import shared.AccessLevel
import shared.ChatDetailEffect
import shared.ContentDetail
import shared.ContentItem
import shared.ContentType

internal suspend fun NewChatDetailViewModelImpl.openSelectedContent() {
    when (contentType) {
        ContentType.Vote -> {
            val index = selectedIndex.value ?: return
            val item = contentItems.getOrNull(index)
            // getOrNull gives null for an index past the list, say 5 with three items, and null is
            // not an Image.
            if (item !is ContentItem.Image) return
            val detail = repository.fetchDetail(contentType, item.id) ?: return
            if (!AccessLevel.isGranted(detail.accessLevel)) {
                // The viewer is opened only after the user confirms the dialog
                effects.dispatch(
                    ChatDetailEffect.ShowConfirmDialog(confirmMessage) {
                        val data = buildMediaData(ContentDetail.MediaType.Image, item.url)
                        if (data != null) {
                            // The dialog callback opens the viewer in a new viewModelScope
                            // coroutine rather than within this call.
                            viewModelScope.launch { openMediaViewer(data) }
                        }
                    },
                )
            } else {
                val data = buildMediaData(ContentDetail.MediaType.Image, item.url)
                if (data != null) {
                    effects.dispatch(ChatDetailEffect.OpenMediaViewer(data))
                }
            }
        }

        ContentType.ContentsCollection -> {
            val index = selectedIndex.value ?: return
            val item = contentItems.getOrNull(index)

            val data = when (item) {
                is ContentItem.Image -> {
                    buildMediaData(ContentDetail.MediaType.Image, item.url)
                }

                is ContentItem.Audio -> {
                    buildAudioData(ContentDetail.MediaType.Audio, item.url, item.thumbnailUrl, item.title)
                }

                is ContentItem.Video -> {
                    buildMediaData(ContentDetail.MediaType.Video, item.url)
                }

                else -> return
            } ?: return

            effects.dispatch(ChatDetailEffect.OpenMediaViewer(data))
        }

        else -> return
    }
}
