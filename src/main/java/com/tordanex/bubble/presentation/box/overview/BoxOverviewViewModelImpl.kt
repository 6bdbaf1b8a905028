/*
 * Backs a screen that shows one box's title, description and talks as a grid of typed items. Talks
 * from one use case are shared, and they feed both the bubble count and the item list. The width
 * pushed in through setViewWidth is combined with that count to pick the column count and cell
 * width, and each talk is then mapped to an item whose cell spec gives the grid's corner cells the
 * outer dimen. Results are exposed as LiveData, and clicks and fragment results go to a navigator
 * that must first be set with bindNavigator; until then those calls do nothing.
 */
package com.tordanex.bubble.presentation.box.overview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.tordanex.bubble.domain.entity.our.box.Box
import com.soldeno.lysn.data.local.message.Talk
import com.soldeno.lysn.domains.BubbleMessageInfo
import java.util.Locale
import javax.inject.Inject
import kotlin.math.abs
import kotlin.math.ceil
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import com.soldeno.lysn.MyApplication
import com.soldeno.lysn.AppUtils
import o.TextUtil
import o.UrlUtil

class BoxOverviewViewModelImpl @Inject constructor(
    savedStateHandle: SavedStateHandle,
    getBoxDocUseCase: GetBoxDocUseCase,
    getBubbleListUseCase: GetBubbleListUseCase,
    getBoxTalksUseCase: GetBoxTalksUseCase,
    getMyIdxUseCase: GetMyIdxUseCase
) : ViewModel(), BoxOverviewViewModel {

    companion object {
        // 그리드 모서리에 오는 아이템에 쓰는 dimen
        private const val CORNER_OUTER_RES = 2131165279
        // 그 밖의 아이템에 쓰는 dimen
        private const val CORNER_INNER_RES = 2131165276
        private const val HORIZONTAL_PADDING_RES = 2131165277
        private const val ITEM_SIZE_RES = 2131165275
        private const val VOTE_TEXT_RES = 2131755252

        /**
         * Null gives "0:00"; otherwise the value is truncated to whole seconds, so 125000 ms
         * becomes 125 s, which is shown as "2:05".
         */
        private fun formatTime(milliseconds: Long?): String {
            milliseconds?.apply {
                val seconds = (this / 1000).toInt()
                val minutes = seconds / 60
                val remainingSeconds = seconds % 60
                return String.format("%d:%02d", minutes, remainingSeconds)
            }
            return "0:00"
        }

        /**
         * 뷰 width에 들어가는 열 개수
         */
        fun itemWidth(boxRowCount: Int): Int {
            val context = MyApplication.getAppContext()
            // Subtracts the horizontal padding from both sides (shl 1 doubles it) and divides by
            // the item size, with integer division. For a width of 1080, padding 24 and item size
            // 100 this gives 1032 / 100 = 10 columns.
            return (boxRowCount - (context.resources.getDimensionPixelSize(HORIZONTAL_PADDING_RES) shl 1)) / context.resources.getDimensionPixelSize(
                ITEM_SIZE_RES)
        }
    }

    /**
     * Nullable so that clicks and fragment results arriving before bindNavigator are ignored
     * rather than failing.
     */
    private var navigator: BoxOverviewNavigator? = null

    private val myIdxUseCase = getMyIdxUseCase

    /**
     * A missing key becomes an empty string. Both values are read during init, so the lazy
     * delegates resolve as soon as the view model is built.
     */
    private val boxIdx: String by lazy { savedStateHandle.get<String>("boxIdx").orEmpty() }
    private val boxName: String by lazy { savedStateHandle.get<String>("boxName").orEmpty() }

    private val viewWidth: MutableStateFlow<Int>

    private val maxSpanCountLive: LiveData<Int>
    private val box: Flow<Box>

    private val talks: SharedFlow<List<Talk>?>
    private val bubbleCount: SharedFlow<Int>

    private val boxTitleLive: LiveData<String>
    private val bubbleCountTextLive: LiveData<String>
    private val boxDescriptionLive: LiveData<String>

    private val headerOpenLive: MutableLiveData<Boolean>
    private val hasBubbleLive: LiveData<Boolean>

    private val gridParams: Flow<GridSpec>
    private val spanCountLive: LiveData<Int>

    private val bubbleItemsLive: LiveData<List<BoxOverviewItem>>

    init {
        // -1 means the width is not known yet. gridParams uses its default while the width is
        // unknown or the count is 0.
        viewWidth = MutableStateFlow(-1)
        // Recomputed on every width emission, including the initial -1.
        maxSpanCountLive = viewWidth.map {
            itemWidth(it)
        }.asLiveData()

        box = getBoxDocUseCase.getBox(boxName)

        // The talks are shared so that the count and the item list read from one upstream
        // collection. With a replay of 1, a late collector still gets the latest list.
        talks = getBoxTalksUseCase.getTalks(boxIdx, boxName).shareIn(
            viewModelScope,
            SharingStarted.Eagerly,
            1
        )

        // Shared with a replay of 1 because three consumers read it: the count text, hasBubble and
        // gridParams. A null talk list counts as 0.
        bubbleCount = talks.map {
            it?.size ?: 0
        }.shareIn(
            viewModelScope,
            SharingStarted.Eagerly,
            1
        )

        boxTitleLive = box.map {
            it.metaData.title
        }.asLiveData()
        bubbleCountTextLive = bubbleCount.map { bubbleCount ->
            bubbleCount.toString()
        }.asLiveData()
        // Joins four metadata fields into one tag-style line, for example "#category / color /
        // shape / typography".
        boxDescriptionLive = box.map {"#${it.metaData.category} / ${it.metaData.color} / ${it.metaData.shape} / ${it.metaData.typography}"
        }.asLiveData()

        headerOpenLive = MutableLiveData(false)
        hasBubbleLive = bubbleCount.map {
            it > 0
        }.asLiveData()

        // The column count is capped at the number of talks, so 2 talks in a 10-column width give
        // 2 columns. The cell width is still based on the uncapped column count.
        // distinctUntilChanged stops the items from being rebuilt when neither value changes.
        gridParams = combine(viewWidth, bubbleCount) { width, count ->
            if (width <= 0 || count <= 0) {
                // 너비를 아직 모를 때의 기본값
                GridSpec(3, -1)
            } else {
                val context = MyApplication.getAppContext()
                val spanCount = itemWidth(width)
                GridSpec(
                    if (count >= spanCount) spanCount else count,
                    (width - (context.resources.getDimensionPixelSize(HORIZONTAL_PADDING_RES) shl 1)) / spanCount
                )
            }
        }.distinctUntilChanged()
        spanCountLive = gridParams.map {
            it.spanCount
        }.distinctUntilChanged().asLiveData()

        // Re-maps every talk whenever the talks or the grid change. conflate lets a slow mapping
        // skip intermediate emissions, and flowOn moves the suspend work in toItem off the main
        // thread. A null list gives an empty list.
        bubbleItemsLive = combine(talks, gridParams) { talkList, params ->
            talkList?.mapIndexed { index, talk ->
                toItem(
                    index,
                    talk,
                    talkList.size,
                    params.spanCount,
                    params.cellWidth
                )
            } ?: emptyList()
        }.conflate()
            .flowOn(Dispatchers.IO)
            .asLiveData()

        // Runs once per view model. Its return value is not read here; the displayed talks come
        // only from the talks flow.
        viewModelScope.launch {
            getBubbleListUseCase(boxIdx, boxName)
        }
    }

    override fun bindNavigator(navigator: BoxOverviewNavigator) {
        this.navigator = navigator
    }

    override fun boxTitle(): LiveData<String> = boxTitleLive

    override fun bubbleCountText(): LiveData<String> = bubbleCountTextLive

    override fun boxDescription(): LiveData<String> = boxDescriptionLive

    override fun spanCount(): LiveData<Int> = spanCountLive

    override fun bubbleItems(): LiveData<List<BoxOverviewItem>> = bubbleItemsLive

    override fun hasBubble(): LiveData<Boolean> = hasBubbleLive

    override fun onCloseClick() {
        // Returns early when AppUtils.isClickAllowed rejects the click, so rapid repeats don't
        // reach the navigator.
        if (!AppUtils.isClickAllowed()) return
        navigator?.close()
    }

    override fun onOpenBoxClick() {
        if (!AppUtils.isClickAllowed()) return
        navigator?.openBox(boxIdx, boxName)
    }

    override fun setViewWidth(width: Int) {
        viewModelScope.launch {
            // A StateFlow drops a value equal to the current one, so reporting the same width
            // again doesn't recompute the grid.
            viewWidth.emit(width)
        }
    }

    override fun maxSpanCount(): LiveData<Int> = maxSpanCountLive

    override fun onFragmentResult(requestKey: String, bundle: Bundle?) {
        bundle ?: return
        // getLong returns 0 when the key is absent.
        val talkIdx = bundle.getLong("talkIdx")
        when (requestKey) {
            "result_key_current_chat_idx" -> {
                run {
                    // Searches the currently published items for the key matching talkIdx.
                    // return@let leaves the lambda with the first match, -1 means no match, and
                    // null means the items have not been delivered yet.
                    val index = bubbleItemsLive.value?.let { list ->
                        list.forEachIndexed { index, item ->
                            val key = item.key
                            if (key == talkIdx.toString()) {
                                return@let index
                            }
                        }
                        -1
                    }

                    // Scrolls only when a match was actually found.
                    if (index != null && index >= 0) {
                        navigator?.scrollToPosition(index)
                    }
                }
            }
            "result_key_move_to_chatroom" -> {
                // Passes the chosen talkIdx back to the caller through the navigator's
                // finishWithResult.
                val intent = Intent()
                intent.putExtra("talkIdx", talkIdx)
                navigator?.finishWithResult(intent)
            }
        }
    }

    private suspend fun toItem(index: Int, talk: Talk, size: Int, spanCount: Int, cellWidth: Int): BoxOverviewItem {
        // Picks the item type from talk.type. Unknown types fall through to the emoticon,
        // short-text and text checks in that order.
        val item: BoxOverviewItem = when (talk.type) {
            "audio" -> AudioItem(talk.ourBox?.bgColor, formatTime(talk.mediaTime))
            "image" -> {
                val thumbUrl = UrlUtil.getFullUrl(MyApplication.getAppContext(), talk.thumburl)
                // The GIF check lowercases the URL, so ".GIF" also matches. A null URL counts as
                // not a GIF.
                ImageItem(thumbUrl, talk.url?.lowercase(Locale.ROOT)?.endsWith(".gif") ?: false)
            }
            "video" -> {
                val thumbUrl = UrlUtil.getFullUrl(MyApplication.getAppContext(), talk.thumburl)
                // Video duration comes from mediaInfo, defaulting to 0, while audio uses
                // talk.mediaTime directly.
                VideoItem(thumbUrl, formatTime(talk.mediaInfo?.mediaTime ?: 0L))
            }
            "liveEnd" -> {
                if (talk.live?.isCanceled == true) {
                    LiveCanceledItem(talk.ourBox?.bgColor)
                } else {
                    LiveEndItem(talk.ourBox?.bgColor, talk.live?.liveDuration ?: "")
                }
            }
            "liveStart" -> LiveStartItem(talk.ourBox?.bgColor)
            else -> when {
                // Either a sticon or an anicon makes the talk an emoticon, and this check runs
                // before the short-text check.
                !talk.sticon.isNullOrEmpty() || !talk.anicon.isNullOrEmpty() ->
                    EmoticonItem(talk.ourBox?.bgColor, talk.emoticonId)
                TextUtil.isShortText(talk.text) -> ShortTextItem(talk.ourBox?.bgColor, talk.text ?: "")
                else -> {
                    val bgColor = talk.ourBox?.bgColor
                    val text = talkText(talk)
                    // The flag is true for both vote types and for any talk carrying
                    // specialMessageInfo.
                    TextItem(
                        bgColor,
                        text,
                        talk.type == "bubbleVote" || talk.type == "bubbleVoteResult" || talk.specialMessageInfo != null
                    )
                }
            }
        }

        item.key = talk.idx.toString()
        // The lambda reads the navigator field when it is clicked, so a navigator bound after the
        // items were built is still used.
        item.onClick = { navigator?.openTalk(item.key) }

        // 그리드의 네 모서리에 오는 아이템만 바깥쪽 dimen을 쓴다
        val lastIndex = size - 1
        // With fewer items than columns there is one row, so the first and last items each take
        // the outer dimen on two sides.
        item.cellSpec = if (size < spanCount) {
            CellSpec(
                cellWidth,
                if (index == 0) CORNER_OUTER_RES else CORNER_INNER_RES,
                if (index == 0) CORNER_OUTER_RES else CORNER_INNER_RES,
                if (index == lastIndex) CORNER_OUTER_RES else CORNER_INNER_RES,
                if (index == lastIndex) CORNER_OUTER_RES else CORNER_INNER_RES
            )
        } else {
            // Corner positions are computed on a full rows × columns grid. With 6 items in 3
            // columns there are 2 rows and 6 cells, so the outer dimen goes to indexes 0, 2, 5 and
            // 3.
            val rowCount = ceil(size.toDouble() / spanCount).toInt()
            val cellCount = rowCount * spanCount
            CellSpec(
                cellWidth,
                if (index == 0) CORNER_OUTER_RES else CORNER_INNER_RES,
                if (index == spanCount - 1) CORNER_OUTER_RES else CORNER_INNER_RES,
                if (index == cellCount - 1) CORNER_OUTER_RES else CORNER_INNER_RES,
                if (index == cellCount - spanCount) CORNER_OUTER_RES else CORNER_INNER_RES
            )
        }
        return item
    }

    private suspend fun talkText(talk: Talk): String {
        val sender = talk.sender
        // For a sender other than the current user, bubble nicknames are substituted first; the
        // replacement list is then applied either way.
        val text = TextUtil.applyReplaceText(
            if (sender != myIdxUseCase.getMyIdx()) {
                BubbleMessageInfo.replaceBubbleNickName(
                    talk.text,
                    talk.bubbleTalk,
                    talk.roomidx
                )
            } else {
                    talk.text
            },
            talk.replaceTextList)
            ?.run {
            // Collapses every run of line breaks or whitespace into one space, so "a\n\nb  c"
            // becomes "a b c". A null result becomes an empty string.
            Regex("[\\r\\n]+|\\s+")
            .replace(this, " ")
        }.orEmpty()
        // Vote texts are inserted into a formatted string resource; all other texts are returned
        // as cleaned.
        return if (talk.type == "bubbleVote" || talk.type == "bubbleVoteResult") {
            MyApplication.getAppContext().getString(VOTE_TEXT_RES, text)
        } else {
            text
        }
    }

    override fun headerOpen(): LiveData<Boolean> = headerOpenLive

    override fun onHeaderOffsetChanged(offset: Int, range: Int) {
        // The header counts as open while it is collapsed by less than half its range. With a
        // range of 400, an offset of -150 gives 150 < 200, so it is open.
        val isOpen = abs(offset) < range / 2
        headerOpenLive.value = isOpen
    }

}
