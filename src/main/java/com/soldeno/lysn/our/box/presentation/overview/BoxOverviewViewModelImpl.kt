/*
 * Backs a box overview screen. It reads a room index and a box index from saved state and hands
 * both to talkLoader once, at construction. It exposes the box name, the talk count text, the
 * total chat count, an empty flag, a title width, a grid span count and a list of overview items
 * as LiveData. The items come from joining the talks with a grid spec, which is computed from the
 * list width and the talk count, so a new width or a new talk list rebuilds the whole list.
 * Navigation and fragment results go to a navigator, and those calls do nothing until
 * MapBackedMetadataContainer2(navigator) sets it.
 */
package com.soldeno.lysn.our.box.presentation.overview

import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.LiveData

import com.soldeno.lysn.data.local.Box
import com.soldeno.lysn.data.local.message.Talk
import com.soldeno.lysn.domains.BubbleMessageInfo

import java.util.Locale

import o.AbstractIdleServiceDelegateService1
import o.AbstractSampleEncryptionBox
import o.AutoValue_ChannelPoolSettings1
import o.BoundingBox
import o.ClientCommsReconnectDisconnectedBufferCallback
import o.FadeModeEvaluator
import o.MediaChunk
import o.NavigationBarView
import o.PickerFragment
import o.StatsExternalSyntheticLambda4
import o.StatsExternalSyntheticLambda8
import o.TrackSelector
import o.TypeToken1
import o.TypeToken3
import o.WaitInfo
import o.WaitOperationRequest1
import o.casBase
import o.findScrollingChild
import o.forBackendHasNoUpdates
import o.forUriString
import o.getAlarmComment
import o.getCommonAlarmIdx
import o.getCompletedVoteList
import o.getControlX1
import o.getControlX2
import o.getElementsByAttributeStarting
import o.getEnclosingConstructor
import o.getFullyDecodeReservedExpansion
import o.getIsPerformanceCollectionDeactivated
import o.getMajor
import o.getMapId
import o.getMinBitrate
import o.getSampleSizes
import o.getSharedExtendedProperty
import o.getWindowIndexForChildWindowIndex
import o.isConnectionBased
import o.isMessageSetWireFormat
import o.makeTypeInfoBits
import o.parseHeader
import o.parsePhotoshopSegment
import o.processChallenge
import o.removePlaceholderTextView
import o.setHintPickerConfig
import o.setInMovie
import o.setSecondaryProgressTintMode
import o.setStatus
import o.setupDialog
import o.stopAutoManage
import o.subArray
import o.`writeFieldsInDescendingOrder$updateDrmInitData`
import o.writeMessageSetExtension

/**
 * savedState supplies both indices, boxRepository supplies the box, talkRepository supplies the
 * talks, and talkLoader receives the load started in init.
 */
class BoxOverviewViewModelImpl @getIsPerformanceCollectionDeactivated constructor(
    savedState: getEnclosingConstructor, boxRepository: getMapId,
    talkLoader: getWindowIndexForChildWindowIndex, talkRepository: NavigationBarView,
) : MediaChunk(), setInMovie {

    /**
     * Set only through MapBackedMetadataContainer2(navigator). It is internal so
     * BoxOverviewViewModelImplTalkClick can reach it from item callbacks.
     */
    internal var navigator: makeTypeInfoBits? = null

    /**
     * Kotlin runs property initializers in order, and the initializers of box and talks call
     * roomIdx(this) and boxIdx(this). These two fields must therefore stay above them, or those
     * calls would read a still-null field.
     */
    internal val roomIdxLazy: isConnectionBased = StatsExternalSyntheticLambda4(BoxOverviewViewModelImplRoomIdx(savedState))
    internal val boxIdxLazy: isConnectionBased = StatsExternalSyntheticLambda4(BoxOverviewViewModelImplBoxIdx(savedState))

    /**
     * Built with -1. GridSpecLambda returns the default spec for any width of 0 or below, and
     * ListWidthUpdateLambda writes later widths into this field.
     */
    private val listWidth: TypeToken1<Int> = getCompletedVoteList.updateDrmInitData(-1)
    /**
     * Recomputed from each listWidth value through BoxOverviewViewModelImplTitleMaxWidth.
     */
    private val titleMaxWidth: LiveData<Int> = FadeModeEvaluator.setObjects(BoxOverviewViewModelImplTitleMaxWidth(listWidth))

    /**
     * Keyed by the box index only. boxName and totalChatCount both read from this one source.
     */
    private val box: setHintPickerConfig<Box> = boxRepository.setObjects(boxIdx(this))
    /**
     * Talks for the room and box, with a trailing null argument.
     * BoxOverviewViewModelImplTalkCountCollector counts a null list as 0, and OverviewItemsLambda
     * maps it to an empty list.
     */
    private val talks: TypeToken3<List<Talk>?> = getCommonAlarmIdx.MapBackedMetadataContainer2(
        talkRepository.setObjects(roomIdx(this), boxIdx(this)),
        setStatus.updateDrmInitData(this),
        getSharedExtendedProperty.isLastSampleQueued_5.MapBackedMetadataContainer2(), null
    )
    /**
     * Feeds the count text, the empty flag and the grid spec, so all three derive from the same
     * count.
     */
    private val talkCount: TypeToken3<Int> = getCommonAlarmIdx.MapBackedMetadataContainer2(
        BoxOverviewViewModelImplTalkCount(talks),
        setStatus.updateDrmInitData(this),
        getSharedExtendedProperty.isLastSampleQueued_5.MapBackedMetadataContainer2(), 0
    )

    private val boxName: LiveData<String> = FadeModeEvaluator.setObjects(BoxOverviewViewModelImplBoxName(box))
    private val talkCountText: LiveData<String> =
        FadeModeEvaluator.setObjects(BoxOverviewViewModelImplTalkCountText(talkCount))
    private val totalChatCount: LiveData<String> =
        FadeModeEvaluator.setObjects(BoxOverviewViewModelImplTotalChatCount(box))

    /**
     * Starts false, and only setObjects(dy, fullVisibleContentHeight) changes it.
     */
    private val scrolledLessThanHalf = getMinBitrate<Boolean>(false)

    /**
     * True when talkCount is 0 or below, so a null talk list also counts as empty.
     */
    private val isEmpty: LiveData<Boolean> = FadeModeEvaluator.setObjects(BoxOverviewViewModelImplEmpty(talkCount))

    /**
     * Re-evaluated on every change to listWidth or talkCount. The GridSpecLambda given here has a
     * null second argument and makes a fresh instance for each pair of values.
     */
    private val gridSpec: setHintPickerConfig<ClientCommsReconnectDisconnectedBufferCallback> =
        isMessageSetWireFormat.isValidPerfMetric(
            `writeFieldsInDescendingOrder$updateDrmInitData`(listWidth, talkCount, GridSpecLambda(this, null))
        )
    /**
     * Exposes only the first value of each grid spec, which GridSpecLambda sets to the span count.
     */
    private val spanCount: LiveData<Int> = FadeModeEvaluator.setObjects(
        isMessageSetWireFormat.isValidPerfMetric(BoxOverviewViewModelImplSpanCount(gridSpec))
    )
    /**
     * Rebuilt when either talks or gridSpec changes. The joined result passes through two
     * wrappers, taking -1 and subArray.setObjects() as extra arguments, before it becomes
     * LiveData.
     */
    private val items: LiveData<List<getElementsByAttributeStarting>> = FadeModeEvaluator.setObjects(
        AbstractIdleServiceDelegateService1.MapBackedMetadataContainer2(
            getCommonAlarmIdx.MapBackedMetadataContainer2(
                `writeFieldsInDescendingOrder$updateDrmInitData`(talks, gridSpec, OverviewItemsLambda(this, null)), -1
            ),
            subArray.setObjects()
        )
    )

    init {
        // Runs after every property above is initialized, so BoxOverviewViewModelImplLoadTalks can
        // read roomIdx and boxIdx. It is started once per view model, with
        // setStatus.updateDrmInitData(this) as its scope argument.
        stopAutoManage.isLastSampleQueued(
            setStatus.updateDrmInitData(this), setSecondaryProgressTintMode.isLastSampleQueued,
            removePlaceholderTextView.DEFAULT, BoxOverviewViewModelImplLoadTalks(talkLoader, this, null)
        )
    }

    /**
     * Must be called before any navigation call can have an effect. A later call replaces the
     * previous navigator.
     */
    override fun MapBackedMetadataContainer2(navigator: makeTypeInfoBits) {
        this.navigator = navigator
    }

    override fun MapBackedMetadataContainer2(): LiveData<String> = boxName
    override fun setIconSize(): LiveData<String> = talkCountText

    override fun createTranslationAppearAnimator(): LiveData<String> = totalChatCount

    override fun isValidPerfMetric(): LiveData<Int> = spanCount

    override fun getStarTalkInfoList(): LiveData<List<getElementsByAttributeStarting>> = items

    override fun setURLFlag(): LiveData<Boolean> = isEmpty

    override fun setObjects() {
        // Returns early when PickerFragment.isValidPerfMetric() is false, and does nothing while
        // navigator is null.
        if (!PickerFragment.isValidPerfMetric()) {return}
        navigator?.setObjects()
    }

    override fun isLastSampleQueued() {
        if (!PickerFragment.isValidPerfMetric()) {return}
        // Passes the current roomIdx and boxIdx, under the same PickerFragment guard as
        // setObjects().
        navigator?.isValidPerfMetric(roomIdx(this), boxIdx(this))
    }

    override fun MapBackedMetadataContainer2(index: Int) {
        // This method cannot suspend, but the write into listWidth may. So it starts
        // ListWidthUpdateLambda the same way init starts the talk load, and the value passed as
        // index becomes the stored width.
        stopAutoManage.isLastSampleQueued(
            setStatus.updateDrmInitData(this), setSecondaryProgressTintMode.isLastSampleQueued,
            removePlaceholderTextView.DEFAULT, ListWidthUpdateLambda(this, index, null)
        )
    }

    override fun MapBackedMetadataContainer1(): LiveData<Int> = titleMaxWidth

    /**
     * Nothing happens for a null bundle, for a missing or null talkIdx string, or for a requestKey
     * other than the two checked.
     */
    override fun isValidPerfMetric(requestKey: String, result: Bundle?) {
        if (result == null) {
            return
        }
        val talkIdx = result.getString("talkIdx") ?: return
        if (requestKey == "result_key_current_chat_idx") {
            val currentList = items.updateDrmInitData()
            // Each item's setIconSize holds talk.idx.toString(), so a match gives the talk's list
            // position. A null list, or no match (index -1), leaves the navigator untouched.
            val index = currentList?.indexOfFirst { it.setIconSize == talkIdx }
            if (index != null && index >= 0) {
                navigator?.updateDrmInitData(index)
            }
        } else if (requestKey == "result_key_move_to_chatroom") {
            val intent = Intent()
            // The talkIdx is passed on as a string extra under the same "talkIdx" key it arrived
            // with.
            intent.putExtra("talkIdx", talkIdx)
            this.navigator?.setObjects(intent)
        }
    }

    override fun updateDrmInitData(): LiveData<Boolean> = scrolledLessThanHalf

    override fun setObjects(dy: Int, fullVisibleContentHeight: Int) {
        // Example: with fullVisibleContentHeight 1001, integer division gives a half of 500. dy
        // -400 gives true, and dy 500 gives false because the test is strict. The sign of dy never
        // matters.
        scrolledLessThanHalf.MapBackedMetadataContainer2(Math.abs(dy) < (fullVisibleContentHeight / 2))
    }

    // Computes span count and item size from the list width and the number of talks.
    private class GridSpecLambda(
        private val owner: BoxOverviewViewModelImpl,
        expansion: getFullyDecodeReservedExpansion<*>?,
    ) : AutoValue_ChannelPoolSettings1(3, expansion as getFullyDecodeReservedExpansion<Any?>?), writeMessageSetExtension {
        /**
         * isLastSampleQueued fills width and count on a fresh instance just before invokeSuspend
         * reads them, so the values of one call never mix with another's.
         */
        private var count = 0
        private var width = 0

        override fun invokeSuspend(result: Any?): Any? {
            // A result of type parsePhotoshopSegment.setObjects carries a throwable, and that
            // throwable is rethrown instead of the result being used as a value.
            if (result is parsePhotoshopSegment.setObjects) throw result.setObjects
            val width = width
            val count = count
            // The default spec of 3 spans and size -1 applies when either width or count is
            // non-positive.
            if (width <= 0 || count <= 0) {
                return ClientCommsReconnectDisconnectedBufferCallback(3, -1)
            }
            val context = AbstractSampleEncryptionBox.setObjects()
            val columns = columnCount(width)
            // Example, if dimension 2131165277 were 16 px and 2131165275 were 100 px: width 1080
            // gives (1080 - 32) / 100 = 10 columns. 4 talks give spanCount 4, and 25 talks give
            // spanCount 10.
            val spanCount = if (count >= columns) columns else count
            // Divides by columns, not by spanCount. With the numbers above, each item is 1048 / 10
            // = 104 px whether there are 4 talks or 25.
            val itemSize = (width - (context.resources.getDimensionPixelSize(2131165277) shl 1)) / columns
            return ClientCommsReconnectDisconnectedBufferCallback(spanCount, itemSize)
        }

        /**
         * Both values arrive as Any and are converted through Number, so a value that is not a
         * Number throws ClassCastException.
         */
        override fun isLastSampleQueued(width: Any?, count: Any?, expansion: Any?): Any? {
            val lambda = GridSpecLambda(owner, expansion as getFullyDecodeReservedExpansion<*>?)
            lambda.width = (width as Number).toInt()
            lambda.count = (count as Number).toInt()
            return lambda.invokeSuspend(StatsExternalSyntheticLambda8.MapBackedMetadataContainer2)
        }
    }

    // Maps the talks to overview items laid out with the current grid spec.
    private class OverviewItemsLambda(
        private val owner: BoxOverviewViewModelImpl,
        expansion: getFullyDecodeReservedExpansion<*>?,
    ) : AutoValue_ChannelPoolSettings1(3, expansion as getFullyDecodeReservedExpansion<Any?>?), writeMessageSetExtension {
        private var talks: Any? = null
        private var spec: Any? = null

        override fun invokeSuspend(result: Any?): Any? {
            if (result is parsePhotoshopSegment.setObjects) throw result.setObjects
            val talks = talks as List<Talk>?
            val spec = spec as ClientCommsReconnectDisconnectedBufferCallback
            // A null talks list gives count 0 and an empty item list.
            val count = talks?.size ?: 0
            // Every item receives the full list size as itemCount, so toOverviewItem can tell
            // which positions sit at grid corners. spec.isLastSampleQueued is passed as spanCount
            // and spec.isValidPerfMetric as itemSize.
            return talks?.mapIndexed { position, talk ->
                toOverviewItem(owner, position, talk, count, spec.isLastSampleQueued, spec.isValidPerfMetric)
            } ?: emptyList<getElementsByAttributeStarting>()
        }

        override fun isLastSampleQueued(talks: Any?, spec: Any?, expansion: Any?): Any? {
            val lambda = OverviewItemsLambda(owner, expansion as getFullyDecodeReservedExpansion<*>?)
            lambda.talks = talks
            lambda.spec = spec
            // Same failure rethrow as in GridSpecLambda, then mapping runs in one synchronous
            // pass.
            return lambda.invokeSuspend(StatsExternalSyntheticLambda8.MapBackedMetadataContainer2)
        }
    }

    private class ListWidthUpdateLambda(
        private val owner: BoxOverviewViewModelImpl,
        private val width: Int,
        expansion: getFullyDecodeReservedExpansion<*>?,
    ) : AutoValue_ChannelPoolSettings1(2, expansion as getFullyDecodeReservedExpansion<Any?>?), getMajor {
        /**
         * 0 before the first run and 1 once the listWidth write has started. It is set before the
         * call so that a resumption after suspension enters branch 1.
         */
        private var state = 0

        override fun invokeSuspend(result: Any?): Any? {
            val suspended = TrackSelector.COROUTINE_SUSPENDED
            when (state) {
                0 -> {
                    if (result is parsePhotoshopSegment.setObjects) throw result.setObjects
                    state = 1
                    // If the write suspends, the suspended marker goes back to the caller, and
                    // this object is later resumed in state 1.
                    if (owner.listWidth.MapBackedMetadataContainer2(width, this) === suspended) {
                        return suspended
                    }
                }
                // On resumption, only a failure result matters: it is rethrown, and otherwise the
                // lambda completes.
                1 -> if (result is parsePhotoshopSegment.setObjects) throw result.setObjects
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            return StatsExternalSyntheticLambda8.MapBackedMetadataContainer2
        }

        override fun invoke(scope: Any?, expansion: Any?): Any? {
            // Each start goes through create, so the running instance is new, starts in state 0
            // and keeps the same owner and width.
            return (create(scope as WaitOperationRequest1, expansion as getFullyDecodeReservedExpansion<*>) as ListWidthUpdateLambda)
                .invokeSuspend(StatsExternalSyntheticLambda8.MapBackedMetadataContainer2)
        }

        override fun create(value: Any?, expansion: getFullyDecodeReservedExpansion<*>): getFullyDecodeReservedExpansion<StatsExternalSyntheticLambda8> {
            return ListWidthUpdateLambda(owner, width, expansion) as getFullyDecodeReservedExpansion<StatsExternalSyntheticLambda8>
        }
    }

    companion object {
        /**
         * Reads through roomIdxLazy the value produced by BoxOverviewViewModelImplRoomIdx. The
         * talk source, the talk load, navigation and item clicks all use it.
         */
        internal fun roomIdx(owner: BoxOverviewViewModelImpl): String = owner.roomIdxLazy.isLastSampleQueued() as String

        internal fun boxIdx(owner: BoxOverviewViewModelImpl): String = owner.boxIdxLazy.isLastSampleQueued() as String

        private fun formatDuration(millis: Long?): String {
            if (millis != null) {
                // Example: 125500 ms gives 125 s, shown as "2:05". Minutes never roll into hours,
                // so 3725000 ms gives "62:05", and null gives "0:00".
                val totalSeconds = (millis / 1000L).toInt()
                val minutes = totalSeconds / 60
                return String.format("%d:%02d", minutes, totalSeconds % 60)
            }
            return "0:00"
        }

        @JvmStatic
        fun columnCount(width: Int): Int {
            val context = AbstractSampleEncryptionBox.setObjects()
            // Subtracts twice dimension 2131165277 (shl 1 doubles it) from the width, then divides
            // by dimension 2131165275. Both are pixel sizes, and the integer division truncates.
            return (width - (context.resources.getDimensionPixelSize(2131165277) shl 1)) /
                context.resources.getDimensionPixelSize(2131165275)
        }

        @JvmStatic
        fun toOverviewItem(
            owner: BoxOverviewViewModelImpl, position: Int, talk: Talk,
            itemCount: Int, spanCount: Int, itemSize: Int,
        ): getElementsByAttributeStarting {
            // The item kind is chosen by talk.type. Every kind except image and video receives
            // talk.ourBox?.bgColor. Any unlisted type, including null, falls to the text or
            // emoticon branch.
            val item: getElementsByAttributeStarting = when (talk.type) {
                "audio" -> getControlX2(talk.ourBox?.bgColor, formatDuration(talk.mediaTime))
                "image" -> {
                    // The thumbnail is built from talk.thumburl with the context from
                    // AbstractSampleEncryptionBox.setObjects().
                    val thumbnail = parseHeader.MapBackedMetadataContainer2(AbstractSampleEncryptionBox.setObjects(), talk.thumburl)
                    // Only the URL suffix is checked, without regard to case: "A.GIF" matches, and
                    // a null url does not.
                    val isGif = talk.url?.lowercase(Locale.ROOT)?.endsWith(".gif") == true
                    processChallenge(thumbnail, isGif)
                }
                "video" -> {
                    val thumbnail = parseHeader.MapBackedMetadataContainer2(AbstractSampleEncryptionBox.setObjects(), talk.thumburl)
                    // Video reads its duration from talk.mediaInfo, while audio reads
                    // talk.mediaTime. A missing mediaInfo shows "0:00".
                    getControlX1(thumbnail, formatDuration(talk.mediaInfo?.mediaTime ?: 0L))
                }
                "liveEnd" -> if (talk.live?.isCanceled == true) {
                    // A cancelled live gets its own item kind. Otherwise liveDuration is shown, or
                    // an empty string when it is absent.
                    findScrollingChild(talk.ourBox?.bgColor)
                } else {
                    getAlarmComment(talk.ourBox?.bgColor, talk.live?.liveDuration ?: "")
                }
                "liveStart" -> forUriString(talk.ourBox?.bgColor)
                else -> if (talk.sticon.isNullOrEmpty() && talk.anicon.isNullOrEmpty()) {
                    // Reached only when sticon and anicon are both null or empty. If this check is
                    // true the raw text is kept; otherwise it goes through
                    // BubbleMessageInfo.replaceName first.
                    if (BoundingBox.isValidPerfMetric(talk.text)) {
                        WaitInfo(talk.ourBox?.bgColor, talk.text ?: "")
                    } else {
                        // Line breaks and whitespace runs collapse into single spaces
                        val message = BubbleMessageInfo.replaceName(talk.text, talk.bubbleTalk, talk.roomidx)
                            ?.let { casBase("[\\r\\n]+|\\s+").setObjects(it, " ") } ?: ""
                        // Example: "a\n\nb  c" becomes "a b c". A null from replaceName gives an
                        // empty message, and the third argument is true only when
                        // specialMessageInfo is present.
                        getSampleSizes(talk.ourBox?.bgColor, message, talk.specialMessageInfo != null)
                    }
                } else {
                    // Sticker or animated emoticon talks carry only emoticonId, and their text is
                    // ignored.
                    forBackendHasNoUpdates(talk.ourBox?.bgColor, talk.emoticonId)
                }
            }
            // isValidPerfMetric(requestKey, result) finds an item's position by comparing this
            // string with a returned talkIdx.
            item.setIconSize = talk.idx.toString()
            // The callback holds this item and reads setIconSize only when it is invoked.
            item.getStarTalkInfoList = BoxOverviewViewModelImplTalkClick(owner, item)
            val lastPosition = itemCount - 1
            // Single row, with fewer talks than spans. Position 0 gets 2131165279 in the first two
            // slots and the last position gets it in the last two; with one talk, both apply to
            // position 0.
            item.setURLFlag = if (itemCount < spanCount) {
                setupDialog(
                    itemSize,
                    if (position == 0) 2131165279 else 2131165276,
                    if (position == 0) 2131165279 else 2131165276,
                    if (position == lastPosition) 2131165279 else 2131165276,
                    if (position == lastPosition) 2131165279 else 2131165276
                )
            } else {
                // Rows are counted on a padded grid of rows × spanCount filled row by row. With 7
                // talks and 3 spans, rows is 3 and gridSize is 9, so the four slots switch to
                // 2131165279 at positions 0, 2, 8 and 6 in that order.
                val rows = Math.ceil(itemCount.toDouble() / spanCount).toInt()
                val gridSize = rows * spanCount
                setupDialog(
                    itemSize,
                    if (position == 0) 2131165279 else 2131165276,
                    if (position == spanCount - 1) 2131165279 else 2131165276,
                    if (position == gridSize - 1) 2131165279 else 2131165276,
                    if (position == gridSize - spanCount) 2131165279 else 2131165276
                )
            }
            return item
        }
    }
}
