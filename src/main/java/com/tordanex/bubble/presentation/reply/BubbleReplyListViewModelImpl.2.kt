package com.tordanex.bubble.presentation.reply

import android.graphics.Typeface
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import o.access902

class BubbleReplyListViewModelImpl {

    private val stateStore = MutableStateFlow(KeyboardState.GONE_KEYBOARD__GONE_EMOTION__GONE_ATTACH)

    // Panel events for the view; sent without suspending
    private val panel = MutableSharedFlow<access902>(extraBufferCapacity = 1)

	// Switches between the emotion panel and the keyboard depending on the current state
	private suspend fun getViewModelStore() {
		// The toggle flips between the emotion panel and the keyboard. Starting with nothing open
		// or with the attach panel open goes to the emotion panel.
		when (stateStore.value) {
			KeyboardState.GONE_KEYBOARD__GONE_EMOTION__GONE_ATTACH,
			KeyboardState.GONE_KEYBOARD__GONE_EMOTION__VISIBLE_ATTACH -> {
				stateStore.emit(KeyboardState.GONE_KEYBOARD__VISIBLE_EMOTION__GONE_ATTACH)
			}
			KeyboardState.GONE_KEYBOARD__VISIBLE_EMOTION__GONE_ATTACH -> {
				stateStore.emit(KeyboardState.VISIBLE_KEYBOARD__INVISIBLE_EMOTION__GONE_ATTACH)
				// tryEmit drops the event if the single buffer slot is still held for a slow
				// subscriber.
				panel.tryEmit(access902.ParcelableVolumeInfo.IconCompatParcelizer)
			}
			KeyboardState.VISIBLE_KEYBOARD__INVISIBLE_EMOTION__GONE_ATTACH,
			KeyboardState.VISIBLE_KEYBOARD__GONE_EMOTION__INVISIBLE_ATTACH -> {
				stateStore.emit(KeyboardState.GONE_KEYBOARD__VISIBLE_EMOTION__GONE_ATTACH)
				panel.tryEmit(access902.read.RemoteActionCompatParcelizer)
			}
			KeyboardState.VISIBLE_KEYBOARD__GONE_EMOTION__GONE_ATTACH -> {
				// The intermediate state is replaced at once, and StateFlow conflates, so a slow
				// collector may only ever see the emotion state.
				stateStore.emit(KeyboardState.VISIBLE_KEYBOARD__INVISIBLE_EMOTION__GONE_ATTACH)
				stateStore.emit(KeyboardState.GONE_KEYBOARD__VISIBLE_EMOTION__GONE_ATTACH)
				panel.tryEmit(access902.read.RemoteActionCompatParcelizer)
			}
		}
	}

	// View visibility: 0x4 INVISIBLE, 0x0 VISIBLE, 0x8 GONE
	fun onActivityResult(
		panelMode: PanelMode,
        keyboardState: KeyboardState
	): Int {
		// NORMAL mode always returns GONE. Other modes return VISIBLE only while the emotion panel
		// shows, INVISIBLE while the keyboard shows.
		return when {
			panelMode != PanelMode.NORMAL -> {
				return when (keyboardState) {
					KeyboardState.VISIBLE_KEYBOARD__INVISIBLE_EMOTION__GONE_ATTACH -> 0x00000004
					KeyboardState.GONE_KEYBOARD__VISIBLE_EMOTION__GONE_ATTACH ->  0x00000000
					else -> 0x00000008
				}
			}
			else -> 0x00000008
		}
	}

	fun onPanelClosed(
		keyboardState: KeyboardState,
        text: String
	): Boolean = when (keyboardState) {
		KeyboardState.GONE_KEYBOARD__VISIBLE_EMOTION__GONE_ATTACH,
		KeyboardState.GONE_KEYBOARD__GONE_EMOTION__VISIBLE_ATTACH -> false
		KeyboardState.VISIBLE_KEYBOARD__GONE_EMOTION__GONE_ATTACH,
		KeyboardState.VISIBLE_KEYBOARD__INVISIBLE_EMOTION__GONE_ATTACH,
		KeyboardState.VISIBLE_KEYBOARD__GONE_EMOTION__INVISIBLE_ATTACH -> true
		// With nothing open, empty text gives false.
		KeyboardState.GONE_KEYBOARD__GONE_EMOTION__GONE_ATTACH -> text.isNotEmpty()
	}

	fun onMenuItemSelected(
		panelMode: PanelMode,
		keyboardState: KeyboardState,
	): Boolean = when (panelMode) { 
		// True only in WRITE_REPLY with the keyboard visible.
		PanelMode.WRITE_REPLY -> when (keyboardState) {
			KeyboardState.VISIBLE_KEYBOARD__GONE_EMOTION__GONE_ATTACH,
			KeyboardState.VISIBLE_KEYBOARD__INVISIBLE_EMOTION__GONE_ATTACH,
			KeyboardState.VISIBLE_KEYBOARD__GONE_EMOTION__INVISIBLE_ATTACH -> true
			KeyboardState.GONE_KEYBOARD__GONE_EMOTION__GONE_ATTACH,
			KeyboardState.GONE_KEYBOARD__VISIBLE_EMOTION__GONE_ATTACH,
			KeyboardState.GONE_KEYBOARD__GONE_EMOTION__VISIBLE_ATTACH -> false
		}
		else -> false
	}

	private suspend fun onRetainCustomNonConfigurationInstance(
        isReply: Boolean,
        reply: Typeface?,
    ): Typeface? {
        // A non-null reply still yields null when isReply is false.
        if (isReply) 
            return reply
        else 
            return null
    }

}
