/*
 * Manages the reply input of a bubble reply list: which of the keyboard, emoticon panel and attach
 * panel is shown, and how taps move between those layouts. The attach toggle and the reply opener
 * work through the sessionActions() and mediaDescription() accessors. The emoticon toggle uses its
 * own stateStore and panel fields. The public mapping functions read no stored state: they take
 * the mode and layout as arguments and turn them into visibility codes or flags. The flow adapters
 * at the end convert each upstream element as it arrives.
 */
package com.tordanex.bubble.presentation.reply

import kotlinx.coroutines.delay
import o.ResponsePostBoxSetting
import o.access902
import android.graphics.Typeface
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import com.soldeno.lysn.domains.PackageItemInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import o.checkImageLoaded

class BubbleReplyListViewModelImpl {

    /**
     * Which of the keyboard, the emoticon panel and the attach panel the reply input shows.
     */
    enum class ReplyLayoutState {
        GONE_KEYBOARD__GONE_EMOTION__GONE_ATTACH,
        GONE_KEYBOARD__VISIBLE_EMOTION__GONE_ATTACH,
        GONE_KEYBOARD__GONE_EMOTION__VISIBLE_ATTACH,
        VISIBLE_KEYBOARD__GONE_EMOTION__GONE_ATTACH,
        VISIBLE_KEYBOARD__INVISIBLE_EMOTION__GONE_ATTACH,
        VISIBLE_KEYBOARD__GONE_EMOTION__INVISIBLE_ATTACH
    }

    /**
     * NORMAL shows the replies; WRITE_REPLY has the reply input open.
     */
    enum class ReplyMode {
        NORMAL,
        WRITE_REPLY
    }

    /**
     * Opens the reply input: emits the given setting, switches the mode to WRITE_REPLY and shows
     * the keyboard, then emits that same keyboard state again after a 100 ms delay before applying
     * the panel event. The two calls at the end run only when addContentView() returns false.
     */
    private suspend fun mediaSessionQueueItem(setting: ResponsePostBoxSetting) {
        ratingActions().emit(setting)
        playbackActions().emit(ReplyMode.WRITE_REPLY)
        sessionActions().emit(ReplyLayoutState.VISIBLE_KEYBOARD__GONE_EMOTION__GONE_ATTACH)
        delay(100)
        sessionActions().emit(ReplyLayoutState.VISIBLE_KEYBOARD__GONE_EMOTION__GONE_ATTACH)
        mediaDescription().applyState(access902.ParcelableVolumeInfo.IconCompatParcelizer)
        if (!addContentView()) {
            addOnConfigurationChangedListener()
            addMenuProvider()
        } else Unit
    }

    // Toggles the attach panel depending on the current keyboard/emotion/attach layout.
    private suspend fun syncSessionLayout() {
        // The layout is read once, and the next state depends only on it, so an open emoticon
        // panel is replaced by the attach panel rather than shown alongside it.
        val layout = sessionActions().value
        when (layout) {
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
            // From keyboard-only, the layout passes through the invisible-attach state before the
            // attach panel is shown, so both states are emitted in that order.
            ReplyLayoutState.VISIBLE_KEYBOARD__GONE_EMOTION__GONE_ATTACH -> {
                sessionActions().emit(ReplyLayoutState.VISIBLE_KEYBOARD__GONE_EMOTION__INVISIBLE_ATTACH)
                sessionActions().emit(ReplyLayoutState.GONE_KEYBOARD__GONE_EMOTION__VISIBLE_ATTACH)
                mediaDescription().applyState(access902.read.RemoteActionCompatParcelizer)
            }
            else -> Unit
        }
    }

    /**
     * Visibility code for the attach panel, using Android View constants. It gives 0 only in
     * WRITE_REPLY with the attach panel visible, and 4 while the keyboard is up with attach
     * invisible. Every other case gives 8, including all of NORMAL mode.
     */
    private fun ratingValue(mode: ReplyMode, layout: ReplyLayoutState): Int = when (mode) {
        ReplyMode.NORMAL -> 8
        else -> when (layout) {
            ReplyLayoutState.VISIBLE_KEYBOARD__GONE_EMOTION__INVISIBLE_ATTACH -> 4
            ReplyLayoutState.GONE_KEYBOARD__GONE_EMOTION__VISIBLE_ATTACH -> 0
            else -> 8
        }
    }


    /**
     * Emoticon-toggle layout, kept apart from the state behind sessionActions(). It starts with
     * every panel gone, and as a StateFlow it holds only the latest value.
     */
    private val stateStore = MutableStateFlow(ReplyLayoutState.GONE_KEYBOARD__GONE_EMOTION__GONE_ATTACH)

    // Panel events for the view; sent without suspending
    private val panel = MutableSharedFlow<access902>(extraBufferCapacity = 1)

	// Switches between the emotion panel and the keyboard depending on the current state
	private suspend fun getViewModelStore() {
		when (stateStore.value) {
			ReplyLayoutState.GONE_KEYBOARD__GONE_EMOTION__GONE_ATTACH,
			ReplyLayoutState.GONE_KEYBOARD__GONE_EMOTION__VISIBLE_ATTACH -> {
				stateStore.emit(ReplyLayoutState.GONE_KEYBOARD__VISIBLE_EMOTION__GONE_ATTACH)
			}
			ReplyLayoutState.GONE_KEYBOARD__VISIBLE_EMOTION__GONE_ATTACH -> {
				stateStore.emit(ReplyLayoutState.VISIBLE_KEYBOARD__INVISIBLE_EMOTION__GONE_ATTACH)
				panel.tryEmit(access902.ParcelableVolumeInfo.IconCompatParcelizer)
			}
			ReplyLayoutState.VISIBLE_KEYBOARD__INVISIBLE_EMOTION__GONE_ATTACH,
			ReplyLayoutState.VISIBLE_KEYBOARD__GONE_EMOTION__INVISIBLE_ATTACH -> {
				stateStore.emit(ReplyLayoutState.GONE_KEYBOARD__VISIBLE_EMOTION__GONE_ATTACH)
				panel.tryEmit(access902.read.RemoteActionCompatParcelizer)
			}
			ReplyLayoutState.VISIBLE_KEYBOARD__GONE_EMOTION__GONE_ATTACH -> {
				// A StateFlow conflates, so a lagging collector may skip the intermediate state
				// and see only the final emoticon-visible one.
				stateStore.emit(ReplyLayoutState.VISIBLE_KEYBOARD__INVISIBLE_EMOTION__GONE_ATTACH)
				stateStore.emit(ReplyLayoutState.GONE_KEYBOARD__VISIBLE_EMOTION__GONE_ATTACH)
				panel.tryEmit(access902.read.RemoteActionCompatParcelizer)
			}
		}
	}

	// View visibility: 0x4 INVISIBLE, 0x0 VISIBLE, 0x8 GONE
	fun onActivityResult(
		panelMode: ReplyMode,
        keyboardState: ReplyLayoutState
	): Int {
		// Mirrors ratingValue for the emoticon panel. In WRITE_REPLY, the emoticon-visible state
		// gives 0 and the invisible-emotion keyboard state gives 4. NORMAL mode always gives 8.
		return when {
			panelMode != ReplyMode.NORMAL -> {
				return when (keyboardState) {
					ReplyLayoutState.VISIBLE_KEYBOARD__INVISIBLE_EMOTION__GONE_ATTACH -> 0x00000004
					ReplyLayoutState.GONE_KEYBOARD__VISIBLE_EMOTION__GONE_ATTACH ->  0x00000000
					else -> 0x00000008
				}
			}
			else -> 0x00000008
		}
	}

	/**
	 * True whenever the keyboard is up, and false while the emoticon or attach panel is shown.
	 * With every panel gone it depends on the text, e.g. "hi" gives true and "" gives false.
	 */
	fun onPanelClosed(
		keyboardState: ReplyLayoutState,
        text: String
	): Boolean = when (keyboardState) {
		ReplyLayoutState.GONE_KEYBOARD__VISIBLE_EMOTION__GONE_ATTACH,
		ReplyLayoutState.GONE_KEYBOARD__GONE_EMOTION__VISIBLE_ATTACH -> false
		ReplyLayoutState.VISIBLE_KEYBOARD__GONE_EMOTION__GONE_ATTACH,
		ReplyLayoutState.VISIBLE_KEYBOARD__INVISIBLE_EMOTION__GONE_ATTACH,
		ReplyLayoutState.VISIBLE_KEYBOARD__GONE_EMOTION__INVISIBLE_ATTACH -> true
		ReplyLayoutState.GONE_KEYBOARD__GONE_EMOTION__GONE_ATTACH -> text.isNotEmpty()
	}

	/**
	 * True only in WRITE_REPLY with the keyboard visible, whatever the other panels are. NORMAL
	 * mode gives false for every layout.
	 */
	fun onMenuItemSelected(
		panelMode: ReplyMode,
		keyboardState: ReplyLayoutState,
	): Boolean = when (panelMode) { 
		ReplyMode.WRITE_REPLY -> when (keyboardState) {
			ReplyLayoutState.VISIBLE_KEYBOARD__GONE_EMOTION__GONE_ATTACH,
			ReplyLayoutState.VISIBLE_KEYBOARD__INVISIBLE_EMOTION__GONE_ATTACH,
			ReplyLayoutState.VISIBLE_KEYBOARD__GONE_EMOTION__INVISIBLE_ATTACH -> true
			ReplyLayoutState.GONE_KEYBOARD__GONE_EMOTION__GONE_ATTACH,
			ReplyLayoutState.GONE_KEYBOARD__VISIBLE_EMOTION__GONE_ATTACH,
			ReplyLayoutState.GONE_KEYBOARD__GONE_EMOTION__VISIBLE_ATTACH -> false
		}
		else -> false
	}

	/**
	 * Passes the typeface through only for a reply and returns null otherwise. It is marked
	 * suspend but never suspends.
	 */
	private suspend fun onRetainCustomNonConfigurationInstance(
        isReply: Boolean,
        reply: Typeface?,
    ): Typeface? {
        if (isReply) 
            return reply
        else 
            return null
    }


    /**
     * Cold flow: each collector re-collects items. A null item or null itemId is skipped rather
     * than emitted, so the output can be shorter than the input.
     */
    fun setItems(items: Flow<PackageItemInfo?>): Flow<String> = flow {
        items.collect { item: PackageItemInfo? ->
            item?.itemId?.let {
                emit(it)
            }
        }
    }

    /**
     * Maps each mode to true for WRITE_REPLY. setNegativeButton emits the inverse for the same
     * input.
     */
    fun setMessage(mode: Flow<ReplyMode>): Flow<Boolean> = flow {
        mode.collect { replyMode: ReplyMode ->
            emit(replyMode == ReplyMode.WRITE_REPLY)
        }
    }

    /**
     * Builds a new checkImageLoaded for each id, with write set to 7 and the flag true only for a
     * non-empty id, e.g. "" gives false.
     */
    fun setMultiChoiceItems(items: Flow<String>): Flow<checkImageLoaded> = flow {
        items.collect { id: String ->
            checkImageLoaded(0).apply {
                write = 7
                MediaBrowserCompatCustomActionResultReceiver = id.isNotEmpty()
            }.also { emit(it) }
        }
    }

    /**
     * True only for NORMAL, so for any mode it is the negation of setMessage.
     */
    fun setNegativeButton(mode: Flow<ReplyMode>): Flow<Boolean> = flow {
        mode.collect { replyMode: ReplyMode ->
            emit(replyMode == ReplyMode.NORMAL)
        }
    }
}
