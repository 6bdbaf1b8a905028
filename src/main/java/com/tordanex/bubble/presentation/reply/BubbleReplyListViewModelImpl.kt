package com.tordanex.bubble.presentation.reply

import kotlinx.coroutines.delay
import o.ResponsePostBoxSetting
import o.access902

internal class BubbleReplyListViewModelImpl {
    private suspend fun mediaSessionQueueItem(setting: ResponsePostBoxSetting) {
        ratingActions().emit(setting)
        playbackActions().emit(ReplyMode.WRITE_REPLY)
        sessionActions().emit(ReplyLayoutState.VISIBLE_KEYBOARD__GONE_EMOTION__GONE_ATTACH)
        // The same keyboard layout is emitted again 100 ms after the first emit; keep both emits
        // and the delay together.
        delay(100)
        sessionActions().emit(ReplyLayoutState.VISIBLE_KEYBOARD__GONE_EMOTION__GONE_ATTACH)
        mediaDescription().applyState(access902.ParcelableVolumeInfo.IconCompatParcelizer)
        // Runs only when addContentView() returns false.
        if (!addContentView()) {
            addOnConfigurationChangedListener()
            addMenuProvider()
        } else Unit
    }

    // Toggles the attach panel depending on the current keyboard/emotion/attach layout.
    private suspend fun syncSessionLayout() {
        val layout = sessionActions().value
        when (layout) {
            // From any keyboard-hidden layout without attach, attach is shown; layouts not listed
            // are left unchanged.
            ReplyLayoutState.GONE_KEYBOARD__GONE_EMOTION__GONE_ATTACH,
            ReplyLayoutState.GONE_KEYBOARD__VISIBLE_EMOTION__GONE_ATTACH -> {
                sessionActions().emit(ReplyLayoutState.GONE_KEYBOARD__GONE_EMOTION__VISIBLE_ATTACH)
            }
            ReplyLayoutState.GONE_KEYBOARD__GONE_EMOTION__VISIBLE_ATTACH -> {
                sessionActions().emit(ReplyLayoutState.VISIBLE_KEYBOARD__GONE_EMOTION__INVISIBLE_ATTACH)
                mediaDescription().applyState(access902.ParcelableVolumeInfo.IconCompatParcelizer)
            }
            ReplyLayoutState.VISIBLE_KEYBOARD__INVISIBLE_EMOTION__GONE_ATTACH,
            ReplyLayoutState.VISIBLE_KEYBOARD__GONE_EMOTION__INVISIBLE_ATTACH -> {
                sessionActions().emit(ReplyLayoutState.GONE_KEYBOARD__GONE_EMOTION__VISIBLE_ATTACH)
                mediaDescription().applyState(access902.read.RemoteActionCompatParcelizer)
            }
            ReplyLayoutState.VISIBLE_KEYBOARD__GONE_EMOTION__GONE_ATTACH -> {
                // Passes through the keyboard-visible, attach-invisible state before showing
                // attach, so collectors see both steps in this order.
                sessionActions().emit(ReplyLayoutState.VISIBLE_KEYBOARD__GONE_EMOTION__INVISIBLE_ATTACH)
                sessionActions().emit(ReplyLayoutState.GONE_KEYBOARD__GONE_EMOTION__VISIBLE_ATTACH)
                mediaDescription().applyState(access902.read.RemoteActionCompatParcelizer)
            }
            else -> Unit
        }
    }

    /**
     * NORMAL mode gives 8 whatever the layout. Otherwise keyboard-visible with attach invisible
     * gives 4, attach visible gives 0, and anything else gives 8.
     */
    private fun ratingValue(mode: ReplyMode, layout: ReplyLayoutState): Int = when (mode) {
        ReplyMode.NORMAL -> 8
        else -> when (layout) {
            ReplyLayoutState.VISIBLE_KEYBOARD__GONE_EMOTION__INVISIBLE_ATTACH -> 4
            ReplyLayoutState.GONE_KEYBOARD__GONE_EMOTION__VISIBLE_ATTACH -> 0
            else -> 8
        }
    }
}
