/*
 * Chooses a chat room background item from a bitmap check and saves it through
 * PositiveButtonSaveItem on the Dispatchers.write() context. It then logs the chosen item through
 * EventLogger.
 */
package com.tordanex.bubble.presentation.reply

import android.graphics.Bitmap

import kotlinx.coroutines.withContext
import o.ChatRoomBackgroundItems
import o.EventLogger
import kotlinx.coroutines.Dispatchers
import o.ImageUtils

internal class PositiveButtonHandler(
    private val impl: BubbleReplyListViewModelImpl,
    private val bitmap: Bitmap
) {

    suspend fun run() {
        // custom is true only when checkBitmap returns false; if the check throws, getOrNull gives
        // null, so the primary item is used.
        val custom = runCatching {
            ImageUtils.checkBitmap(bitmap, 0)
        }.getOrNull() == false
        val item = if (custom) {
            ChatRoomBackgroundItems.secondary()
        } else {
            ChatRoomBackgroundItems.primary()
        }
        // withContext suspends until the save finishes, so the event is logged only after the item
        // is saved.
        withContext(Dispatchers.write()) {
            PositiveButtonSaveItem(impl, item).run()
        }
        // Reports the "artist_bubble_write" event with the chosen background item.
        val logger = EventLogger.getInstance()
        EventLogger.dispatch(
            arrayOf<Any?>(logger, BubbleReplyListViewModelImpl.getContext(impl), "artist_bubble_write", item),
            942785904,
            -942785888,
            System.identityHashCode(logger)
        )
    }
}
