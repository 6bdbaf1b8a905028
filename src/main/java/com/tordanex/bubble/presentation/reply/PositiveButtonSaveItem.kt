/*
 * Saves one background item through the save actions that the given view model holds.
 */
package com.tordanex.bubble.presentation.reply

import com.soldeno.lysn.chatmanage.background.ChatRoomBackgroundItem

internal class PositiveButtonSaveItem(
    private val impl: BubbleReplyListViewModelImpl,
    private val item: ChatRoomBackgroundItem
) {

    suspend fun run() {
        BubbleReplyListViewModelImpl.getSaveActions(impl).save(item)
    }
}
