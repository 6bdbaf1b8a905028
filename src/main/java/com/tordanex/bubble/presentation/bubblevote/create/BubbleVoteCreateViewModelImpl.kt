/*
 * Backs a screen for creating or editing a vote. It holds the vote title, a list of option items
 * and a duration as state flows, and reports one-off outcomes to the view through a shared event
 * flow. Item lists are rebuilt through updateItems and createItem, which re-index each item's
 * onEvent callback so taps reach onItemEvent with the item's current position. Picking an image
 * takes two steps: pickImage records imagePosition and emits a menu, then a later onImageSelected
 * call writes the image into that slot. save checks the title, the count of filled items and
 * banned words, in that order, before emitting either Success or Error events.
 */
package com.tordanex.bubble.presentation.bubblevote.create

import android.content.Context
import android.content.SharedPreferences
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import common.Action
import com.tordanex.bubble.domain.entity.bubblevote.ImageFile
import com.soldeno.lysn.R
import com.soldeno.lysn.data.model.api.ResponseGetConfirmMoimStarUser
import com.soldeno.lysn.data.model.api.ResponseGetConfirmStarUser
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class BubbleVoteCreateViewModelImpl @Inject constructor(savedStateHandle: SavedStateHandle) :
    BubbleVoteCreateViewModel, ViewModel() {

    /**
     * Lower bound on items: init creates this many blank items, and save rejects a vote with fewer
     * filled items than this.
     */
    private val minItems = 2

    private val roomIdx = savedStateHandle.get<String>("EXTRAS_DATA_HOLDER_KEY")
    /**
     * Is -1 when no position was passed; save forwards it unchanged in the Success event.
     */
    private val modifyPos = savedStateHandle.get<Int>("position") ?: -1
    /**
     * When present, init fills the title, duration and items from it instead of creating blank
     * items.
     */
    private val modifyItem = savedStateHandle.get<BubbleVoteModifyItem>("modifyItem")

    override val title = MutableStateFlow("")

    /**
     * Used here only for the first-use flag that onImageSelected reads and dismissTutorial clears.
     */
    private val sharedPreferences: SharedPreferences = AppContextProvider.get()
        .getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE)

    private val _showTutorial = MutableStateFlow(false)
    override val showTutorial: StateFlow<Boolean> get() = _showTutorial

    private val _items = MutableStateFlow<List<BubbleVoteItem>>(emptyList())
    override val items: StateFlow<List<BubbleVoteItem>> get() = _items

    private val _duration = MutableStateFlow(BubbleVoteDuration.TEN_MINUTE)
    override val duration: StateFlow<BubbleVoteDuration> get() = _duration

    private val eventFlow = MutableSharedFlow<BubbleVoteEvent>()
    override val events: SharedFlow<BubbleVoteEvent> get() = eventFlow

    /**
     * Built once from the cached user for roomIdx. Both response types supply banWords; any other
     * cached value, a null list or a null roomIdx yields an empty set, and duplicate words
     * collapse into one entry.
     */
    override var bannedWords: Set<String> = run {
        val banWords = if (roomIdx != null) {
            when (val user = BubbleStarUserCache.get(roomIdx)) {
                is ResponseGetConfirmStarUser -> user.banWords
                is ResponseGetConfirmMoimStarUser -> user.banWords
                else -> emptyList()
            } ?: emptyList()
        } else {
            emptyList()
        }
        banWords.toSet()
    }
        private set

    // true while at least one item has neither a title nor an image
    private val _hasEmptyItem = MutableStateFlow(false)

    /**
     * Slot that the next onImageSelected writes into; pickImage sets it and onImageSelected clears
     * it after writing the image.
     */
    override var imagePosition: Int? = null
        private set

    override var shouldAddItemAfterCrop = false
        set(value) {
            field = value
        }

    /**
     * The getter builds a new flow on each access; the flow holds the resource id given in the
     * code while the title is empty and black otherwise.
     */
    override val titleColor: StateFlow<Int>
        get() = combine(title) { values ->
            if (values[0].isEmpty()) 2131099704 else android.R.color.black
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(1000L), 2131099704)

    init {
        if (modifyItem != null) {
            title.value = modifyItem.title
            // Falls back to ten minutes when the stored minute count matches no duration.
            _duration.value = BubbleVoteDuration.fromMinute(modifyItem.minute) ?: BubbleVoteDuration.TEN_MINUTE
            // Only the first image of each entry is kept, and each callback captures the entry's
            // list index.
            _items.value = modifyItem.items.mapIndexed { index, update ->
                BubbleVoteItem(
                    title = update.title,
                    imagePath = update.imagesList?.firstOrNull()?.originalLocalPath,
                    definitionMode = update.imagesList?.firstOrNull()?.definitionMode,
                    thumbnailPath = update.imagesList?.firstOrNull()?.thumbnailLocalPath,
                    showDelete = modifyItem.items.size > 2,
                    bubbleIdx = update.idx,
                    onEvent = { onItemEvent(it, index) }
                )
            }
        } else {
            // A new vote starts with two blank items, both with showDelete false because 2 is not
            // above 2.
            addDefaultItems(minItems, emptyList())
        }
    }

    override fun onImageSelected(path: String, definitionMode: Int?, source: String) {
        // Camera captures go through rotation and use the rotated path when one comes back; album
        // picks, and a null rotation result, keep the given path.
        val imagePath = (if (source == "camera") {
            ImageRotationUtil.rotateIfNeeded(path, definitionMode)?.first
        } else {
            null
        }) ?: path

        // The tutorial shows on every image selection until dismissTutorial stores false for this
        // key.
        if (sharedPreferences.getBoolean("isFirstBubbleVoteCreate", true)) {
            _showTutorial.value = true
        }
        val position = imagePosition
        // With no pending slot the image is dropped. With a slot, only the image fields change,
        // and thumbnailPath is set to null so that no thumbnail from the earlier image stays
        // attached.
        if (position != null) {
            val item = _items.value.getOrNull(position) ?: return
            val list = ArrayList(_items.value)
            list[position] = BubbleVoteItem(
                title = item.title,
                imagePath = imagePath,
                definitionMode = definitionMode,
                thumbnailPath = null,
                showDelete = list.size > 2,
                selected = item.selected,
                bubbleIdx = item.bubbleIdx,
                onEvent = item.onEvent
            )
            _items.value = list
        }
        imagePosition = null
    }

    override fun dismissTutorial() {
        _showTutorial.value = false
        sharedPreferences.edit().putBoolean("isFirstBubbleVoteCreate", false).apply()
    }

    /**
     * Only afterTextChanged acts, pushing the whole text into title; a null Editable becomes an
     * empty string.
     */
    override fun titleWatcher(editText: EditText): TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        override fun afterTextChanged(s: Editable?) {
            title.value = s?.toString().orEmpty()
        }
    }

    /**
     * Maps each response to a state change or an event. The branches that emit launch in
     * viewModelScope because emit is a suspending call.
     */
    override fun handleEvent(event: BubbleVoteResponse) {
        when (event) {
            is BubbleVoteResponse.Read -> {
                // Adds one blank item per Read while fewer than four exist, so repeated Reads stop
                // at four; for example, 3 items become 4, and all four get showDelete true.
                if (_items.value.size < 4) {
                    addDefaultItems(1, _items.value)
                }
            }

            is BubbleVoteResponse.Remote -> {
                viewModelScope.launch {
                    eventFlow.emit(BubbleVoteEvent.Close)
                }
            }

            is BubbleVoteResponse.Camera -> title.value = ""
            is BubbleVoteResponse.Write -> viewModelScope.launch { save() }
            is BubbleVoteResponse.Item -> viewModelScope.launch { navigateToDuration() }
            is BubbleVoteResponse.Update -> {
                // An index equal to size passes this check, but getOrNull then yields null and the
                // method returns. Only indexes of existing items are updated.
                if (event.index <= _items.value.size) {
                    val currentItem = _items.value.getOrNull(event.index) ?: return
                    val updatedList = ArrayList(_items.value)
                    // Takes the thumbnail and bubbleIdx from the response and keeps the item's
                    // other fields and its callback.
                    updatedList[event.index] = BubbleVoteItem(
                        title = currentItem.title,
                        imagePath = currentItem.imagePath,
                        definitionMode = currentItem.definitionMode,
                        thumbnailPath = event.thumbnailPath,
                        showDelete = updatedList.size > 2,
                        selected = currentItem.selected,
                        bubbleIdx = event.bubbleIdx,
                        onEvent = currentItem.onEvent
                    )
                    _items.value = updatedList
                }
            }
            is BubbleVoteResponse.Add -> {
                // Wraps the single result in a list for the SendItems event.
                val list = ArrayList<BubbleVoteCreateResult>()
                list.add(event.item)
                viewModelScope.launch {
                    eventFlow.emit(BubbleVoteEvent.SendItems(list))
                }
            }
        }
    }

    /**
     * Appends count blank items after existingItems, then re-indexes the whole list. For example,
     * count 1 on two items adds index 2, and all three items get showDelete true.
     */
    private fun addDefaultItems(count: Int, existingItems: List<BubbleVoteItem>) {
        val newItems = ArrayList<BubbleVoteItem>()
        newItems.addAll(existingItems)
        repeat(count) {
            newItems.add(createItem(newItems.size, existingItems.size + count, null))
        }
        updateItems(newItems)
    }

    /**
     * Every item is rebuilt so that each onEvent closure captures its new index and showDelete
     * reflects the new size. Without this step after an insert or a removal, taps would go to
     * stale positions.
     */
    private fun updateItems(newItems: List<BubbleVoteItem>) {
        val mapped = newItems.mapIndexed { index, old ->
            createItem(index, newItems.size, old)
        }
        _items.value = mapped
    }

    /**
     * Copies old with a fresh callback and showDelete, or makes a blank item when old is null.
     * showDelete is true only above two items: 3 gives true, 2 gives false.
     */
    private fun createItem(index: Int, itemCount: Int, old: BubbleVoteItem?): BubbleVoteItem {
        val showDelete = itemCount > 2
        return if (old != null) {
            BubbleVoteItem(
                title = old.title,
                imagePath = old.imagePath,
                definitionMode = old.definitionMode,
                thumbnailPath = old.thumbnailPath,
                showDelete = showDelete,
                selected = old.selected,
                bubbleIdx = old.bubbleIdx,
                onEvent = { onItemEvent(it, index) }
            )
        } else {
            BubbleVoteItem(
                title = "",
                imagePath = null,
                definitionMode = null,
                thumbnailPath = null,
                showDelete = showDelete,
                onEvent = { onItemEvent(it, index) }
            )
        }
    }

    /**
     * Removal shifts later items down, so updateItems must run to bind their callbacks to the new
     * indexes; an index out of range makes removeAt throw.
     */
    private fun removeItemAt(index: Int) {
        val newList = _items.value.toMutableList().apply {
            removeAt(index)
        }
        updateItems(newList)
    }

    private suspend fun save() {
        val context = AppContextProvider.get()

        // Checks run in order, and only the first failing one emits. An item counts as filled when
        // it has a title or a non-empty image path; for example, one image-only item plus two
        // blank items counts as 1, which is below 2, so the input error is emitted.
        when {
            title.value.isEmpty() -> {
                eventFlow.emit(BubbleVoteEvent.Error(context.getString(R.string.ERR_59024)))
            }

            _items.value.filter { items ->
                items.title.isNotEmpty() || !items.imagePath.isNullOrEmpty()
            }.size < minItems -> {
                eventFlow.emit(BubbleVoteEvent.Error(context.getString(R.string.please_check_input)))
            }

            // Success carries the item built from the current state, plus modifyPos, which is -1
            // for a new vote.
            !hasBannedWord() -> {
                eventFlow.emit(BubbleVoteEvent.Success(buildModifyItem(), modifyPos))
            }

            else -> {
                // On a banned word, two events go out in order: the message first, then the full
                // banned set.
                eventFlow.emit(BubbleVoteEvent.Error(context.resources.getString(R.string.the_user_banned_default_message)))
                eventFlow.emit(BubbleVoteEvent.BannedWords(bannedWords))
            }
        }
    }

    private suspend fun navigateToDuration() {
        eventFlow.emit(BubbleVoteEvent.ShowMenu(durationMenu()))
    }

    /**
     * imagePosition must be set before the menu is shown so that the later onImageSelected knows
     * which slot to fill.
     */
    private suspend fun pickImage(position: Int) {
        imagePosition = position
        eventFlow.emit(BubbleVoteEvent.ShowMenu(imageMenu()))
    }

    private fun openCamera() {
        viewModelScope.launch {
            eventFlow.emit(BubbleVoteEvent.OpenCamera)
        }
    }

    private fun openAlbum() {
        viewModelScope.launch {
            eventFlow.emit(BubbleVoteEvent.OpenAlbum)
        }
    }

    /**
     * Each option's action writes its duration straight into _duration when chosen; the five
     * options keep a fixed order.
     */
    private fun durationMenu(): BubbleVoteMenu {
        val list = ArrayList<BubbleVoteOption>()
        list.add(BubbleVoteOption(BubbleVoteDuration.TEN_MINUTE.displayString, true) {
            _duration.value = BubbleVoteDuration.TEN_MINUTE
        })
        list.add(BubbleVoteOption(BubbleVoteDuration.THIRTY_MINUTE.displayString, true) {
            _duration.value = BubbleVoteDuration.THIRTY_MINUTE
        })
        list.add(BubbleVoteOption(BubbleVoteDuration.SIXTY_MINUTE.displayString, true) {
            _duration.value = BubbleVoteDuration.SIXTY_MINUTE
        })
        list.add(BubbleVoteOption(BubbleVoteDuration.TWENTY_FOUR_HOURS.displayString, true) {
            _duration.value = BubbleVoteDuration.TWENTY_FOUR_HOURS
        })
        list.add(BubbleVoteOption(BubbleVoteDuration.SEVEN_DAYS.displayString, true) {
            _duration.value = BubbleVoteDuration.SEVEN_DAYS
        })
        return BubbleVoteMenu(items = list)
    }

    /**
     * The first option emits OpenCamera and the second emits OpenAlbum.
     */
    private fun imageMenu(): BubbleVoteMenu {
        val list = ArrayList<BubbleVoteOption>()
        list.add(BubbleVoteOption(R.string.DOWLPAPER, 20, true) { openCamera() })
        list.add(BubbleVoteOption(R.string.PROFILE_IMAGE, 20, true) { openAlbum() })
        return BubbleVoteMenu(items = list)
    }

    /**
     * Only filled items are kept, and each index is the item's position among the filled ones, so
     * blank items leave no gaps; for example, filled, blank, filled gives indexes 0 and 1.
     */
    private fun buildModifyItem(): BubbleVoteModifyItem {
        val voteTitle = title.value
        val minute = _duration.value.minute
        val entries = _items.value.filter { item ->
            item.title.isNotEmpty() || !item.imagePath.isNullOrEmpty()
        }.mapIndexed { index, item ->
            BubbleVoteModifyEntry(
                index,
                item.title,
                item.bubbleIdx,
                if (item.imagePath == null) {
                    emptyList()
                } else {
                    // An item with a path gets one ImageFile carrying its path, mode and
                    // thumbnail; a null path gives an empty list.
                    val file = ImageFile("image")
                    file.originalLocalPath = item.imagePath
                    file.definitionMode = item.definitionMode
                    file.thumbnailLocalPath = item.thumbnailPath
                    listOf(file)
                }
            )
        }
        return BubbleVoteModifyItem(voteTitle, minute, entries)
    }

    /**
     * Taps pass only when ClickGuard allows them. Each branch that acts returns, while the Image,
     * Title and Select branches do nothing when their condition fails.
     */
    private fun onItemEvent(event: BubbleVoteUpdate, position: Int) {
        // ignores repeated taps
        if (ClickGuard.isClickable()) {
            when (event) {
                is BubbleVoteUpdate.Image -> {
                    // Image removes the item at this position only while more than two items
                    // exist, so the count never drops below two this way.
                    if (_items.value.size > 2) {
                        viewModelScope.launch {
                            removeItemAt(position)
                        }
                        return
                    }
                }
                is BubbleVoteUpdate.Title -> {
                    // Title opens the image viewer for an item that has an image; indexing throws
                    // if the position is out of range.
                    val item = _items.value[position]
                    val imagePath = item.imagePath
                    if (imagePath != null) {
                        viewModelScope.launch {
                            eventFlow.emit(BubbleVoteEvent.ViewImage(position, imagePath, item))
                        }
                        return
                    }
                }
                is BubbleVoteUpdate.Select -> {
                    // Select clears the item's image, mode and thumbnail and keeps its title,
                    // selection and bubbleIdx.
                    val currentItem = _items.value.getOrNull(position)
                    if (currentItem != null) {
                        val updatedList = ArrayList(_items.value)
                        updatedList[position] = BubbleVoteItem(
                            title = currentItem.title,
                            imagePath = null,
                            definitionMode = null,
                            thumbnailPath = null,
                            showDelete = updatedList.size > 2,
                            selected = currentItem.selected,
                            bubbleIdx = currentItem.bubbleIdx,
                            onEvent = currentItem.onEvent
                        )
                        _items.value = updatedList
                        return
                    }
                }
                is BubbleVoteUpdate.Delete -> {
                    // Delete starts image picking for this slot through pickImage.
                    viewModelScope.launch {
                        pickImage(position)
                    }
                    return
                }
                is BubbleVoteUpdate.Clear -> {
                    // Sets selected on the existing item in place, which does not give _items a
                    // new list value, then recomputes _hasEmptyItem.
                    _items.value[position].selected = false
                    _hasEmptyItem.value = _items.value.any { item ->
                        item.title.isEmpty() && item.imagePath.isNullOrEmpty()
                    }
                }
            }
        }
    }

    /**
     * Gathers the vote title and every item title, and returns true on the first one that
     * BanWordChecker flags.
     */
    private fun hasBannedWord(): Boolean {
        val textsToCheck = ArrayList<String>()
        textsToCheck.add(title.value)
        for (item in _items.value) {
            textsToCheck.add(item.title)
        }
        if (textsToCheck.isEmpty()) {
            return false
        }
        for (text in textsToCheck) {
            if (BanWordChecker.contains(bannedWords, text)) {
                return true
            }
        }
        return false
    }

  /**
   * A private stream that only submit and cancel write to.
   */
  private val actions = MutableSharedFlow<Action>()

  // Recomputes whenever any of the given text inputs changes.
  fun filledCount(vararg flows: Flow<String>): Flow<Int> =
    combine(*flows) { values -> values.count { it.isNotBlank() } }

  /**
   * Launches the emit so that non-suspending UI code can call this.
   */
  fun submit() {
    viewModelScope.launch {
      actions.emit(Action.Submit)
    }
  }

  /**
   * Works like submit but emits Cancel.
   */
  fun cancel() {
    viewModelScope.launch {
      actions.emit(Action.Cancel)
    }
  }
}
