package com.tordanex.bubble.presentation.reply

import com.soldeno.lysn.chatmanage.background.ChatRoomBackgroundItem
import kotlinx.coroutines.CoroutineScope
import common.ChatRoomBackgroundStore
import common.DefaultChatRoomBackground

// Loads the bubble write background when an emoticon id is set, falling back to the default background.
internal fun bubbleBackgroundLoader(
    emoticonId: String?,
    viewModel: BubbleReplyListViewModelImpl
): suspend CoroutineScope.() -> ChatRoomBackgroundItem? = {
    if (!emoticonId.isNullOrEmpty()) {
        // The emoticon id only decides whether to look up the background and is not passed to it;
        // a missing background falls back to the default.
        ChatRoomBackgroundStore.getInstance()
            .findBackground(BubbleReplyListViewModelImpl.contextOf(viewModel), "artist_bubble_write")
            ?: DefaultChatRoomBackground.defaultItem()
    } else {
        // Null and empty ids both use the default.
        DefaultChatRoomBackground.defaultItem()
    }
}
