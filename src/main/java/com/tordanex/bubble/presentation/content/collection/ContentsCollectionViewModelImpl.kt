/*
 * Drives a screen that lists collected image, audio and video talks. It publishes toolbar, header,
 * bottom-bar, contents, popup and dialog state as StateFlows, and one-off open and error events as
 * a SharedFlow. Each of the four main states is a private MutableStateFlow republished with
 * stateIn and WhileSubscribed(5000), and its onStart hook fills in click handlers and visibility,
 * or reloads contents, whenever collection starts. Companion helpers take the instance and update
 * state through compareAndSet retry loops. Toggling select mode changes what content clicks do:
 * inside it they edit an ordered selection and renumber items, and outside it they emit open
 * events.
 */
package com.tordanex.bubble.presentation.content.collection

import android.util.Base64
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.soldeno.lysn.data.local.message.Talk
import com.soldeno.lysn.MyApplication
import common.ChatRoomRepository
import common.ContentsCollectionBottomState
import common.ContentsCollectionDialog
import common.ContentsCollectionEvent
import common.ContentsCollectionHeaderState
import common.ContentsCollectionRepository
import common.ContentsCollectionToolbarState
import common.ContentsCollectionViewModel
import common.ContentsItem
import common.ContentsPagingState
import common.ContentsSection
import common.FileShareHelper
import common.MediaDownloader
import common.MediaSaver
import common.TalkRepository
import com.soldeno.lysn.moim.repository.UserRepository
import java.nio.charset.StandardCharsets
import java.util.LinkedHashSet
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class ContentsCollectionViewModelImpl @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val contentsCollectionRepository: ContentsCollectionRepository,
    private val talkRepository: TalkRepository,
    private val chatRoomRepository: ChatRoomRepository,
    private val userRepository: UserRepository,
    private val mediaDownloader: MediaDownloader,
    private val mediaSaver: MediaSaver,
    private val fileShareHelper: FileShareHelper
) : ViewModel(), ContentsCollectionViewModel {
    /**
     * Read once from saved state. Null means the screen was not opened from a group, which hides
     * the header. The value is passed unchanged to getTalks and to the OpenGroup event.
     */
    private val fromGroup: String? =
        savedStateHandle.get<String>("arg_key_is_from_group")
    private val isNotFromGroup: Boolean = fromGroup == null
    /**
     * This is the writable source for the toolbar. The UI reads it only through toolbarUiState,
     * whose onStart installs the title and the three click handlers.
     */
    private val toolbarStateFlow:
        MutableStateFlow<ContentsCollectionToolbarState>
    private val toolbarUiState: StateFlow<ContentsCollectionToolbarState>
    private val headerStateFlow:
        MutableStateFlow<ContentsCollectionHeaderState>
    /**
     * Public, and also returned by getHeaderState. isHeaderEnabled reads its current value when
     * the header is clicked.
     */
    val headerUiState:
        StateFlow<ContentsCollectionHeaderState>
    private val bottomStateFlow:
        MutableStateFlow<ContentsCollectionBottomState>
    private val bottomUiState:
        StateFlow<ContentsCollectionBottomState>
    private val contentsFlow:
        MutableStateFlow<Map<ContentsSection, List<ContentsItem>>>
    private val contentsUiState:
        StateFlow<Map<ContentsSection, List<ContentsItem>>>
    private val popupVisibleFlow: MutableStateFlow<Boolean>
    private val popupVisibleState: StateFlow<Boolean>
    private val dialogFlow: MutableStateFlow<ContentsCollectionDialog?>
    private val dialogState: StateFlow<ContentsCollectionDialog?>
    private val eventFlow:
        MutableSharedFlow<ContentsCollectionEvent>
    private val eventSharedFlow: SharedFlow<ContentsCollectionEvent>
    /**
     * Cursor for loadMore. Initial fetches from the start, Next carries the id to continue after,
     * and reloadContents resets it to Initial.
     */
    private var pagingState: ContentsPagingState
    /**
     * Talks fetched so far. An Initial load replaces the list and a Next load appends to it.
     */
    private var talks: List<Talk>
    /**
     * Order matters here: an item's selection number is its position in this set. A LinkedHashSet
     * keeps those numbers in click order.
     */
    private val selectedIds: MutableSet<Long> = LinkedHashSet<Long>()
    private val exceptionHandler: CoroutineExceptionHandler
    private val pagingScope: CoroutineScope

    init {
        toolbarStateFlow = MutableStateFlow(ContentsCollectionToolbarState())
        toolbarUiState = toolbarStateFlow
            .onStart { initToolbarState(this@ContentsCollectionViewModelImpl) }
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(5000L),
                ContentsCollectionToolbarState()
            )
        headerStateFlow = MutableStateFlow(ContentsCollectionHeaderState())
        headerUiState = headerStateFlow
            .onStart { initHeaderState(this@ContentsCollectionViewModelImpl) }
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(5000L),
                ContentsCollectionHeaderState()
            )
        bottomStateFlow = MutableStateFlow(ContentsCollectionBottomState())
        bottomUiState = bottomStateFlow
            .onStart { initBottomState(this@ContentsCollectionViewModelImpl) }
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(5000L),
                ContentsCollectionBottomState()
            )
        contentsFlow = MutableStateFlow(emptyMap())
        contentsUiState = contentsFlow
            .onStart { reloadContents(this@ContentsCollectionViewModelImpl) }
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(5000L),
                emptyMap()
            )
        popupVisibleFlow = MutableStateFlow(false)
        popupVisibleState = popupVisibleFlow.asStateFlow()
        dialogFlow = MutableStateFlow(null)
        dialogState = dialogFlow.asStateFlow()
        eventFlow = MutableSharedFlow()
        eventSharedFlow = eventFlow.asSharedFlow()
        pagingState = ContentsPagingState.Initial
        talks = emptyList()
        // Any uncaught failure in a pagingScope coroutine is routed to handleError, which turns it
        // into a ShowError event instead of leaving it unhandled.
        exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            handleError(this, throwable)
        }
        // Adding to viewModelScope's context keeps its Job. Paging coroutines are therefore
        // cancelled together with the ViewModel.
        pagingScope = CoroutineScope(viewModelScope.coroutineContext + exceptionHandler)
    }

    // Decodes a string that is stored Base64-encoded, reversed and XOR-ed with the key.
    private fun decryptString(encoded: String, result: Array<Any?>) {
        var decoded = Base64.decode(encoded, 0)
        var output = ByteArray(decoded.size)
        (0..decoded.size - 1).forEach {
            output[it] = (decoded[decoded.size - it - 1].toInt().xor(decryptionKey.toInt())).toByte()
        }

        // The text is handed back in slot 0 of the caller's array rather than returned, so the
        // caller must read and cast result[0].
        result.set(
            0, String(output, StandardCharsets.UTF_8)
        )
    }

    companion object {
        private var decryptionKey: Byte = 0x0053
        /**
         * The same type filter is sent with every getTalks call, for both first and follow-up
         * pages.
         */
        private val CONTENT_TYPES: List<String> = listOf(
            "image",
            "audio",
            "video"
        )

        /**
         * Empties the published map and drops the loaded talks and the selection. pagingState is
         * left as it is; reloadContents resets it afterwards.
         */
        fun clearContents(impl: ContentsCollectionViewModelImpl) {
            val stateFlow = impl.contentsFlow
            // Each read-then-compareAndSet loop retries until no other writer changed the value in
            // between, so the update is applied to the value it replaces.
            while (true) {
                val value = stateFlow.value
                if (stateFlow.compareAndSet(value, emptyMap())) break
            }
            impl.talks = emptyList()
            impl.selectedIds.clear()
        }

        /**
         * In select mode a click toggles the item's id in selectedIds, renumbers every item and
         * refreshes the bottom bar. Outside select mode it only emits an OpenContent event.
         */
        fun onContentClick(impl: ContentsCollectionViewModelImpl, contentKey: String, id: Long) {
            if (impl.toolbarUiState.value.isSelectMode) {
                // Membership is checked before the loop, so the same item is removed if it was
                // selected and added if it was not.
                val isSelected = impl.selectedIds.any { it == id }
                val stateFlow = impl.contentsFlow
                while (true) {
                    val value = stateFlow.value
                    for ((_, items) in value) {
                        for (item in items) {
                            if (item.id == id) {
                                if (isSelected) {
                                    impl.selectedIds.remove(item.id)
                                } else {
                                    impl.selectedIds.add(item.id)
                                }
                            }
                        }
                    }
                    // Selected items carry their 1-based position in the selection order.
                    val newValue = value.mapValues { (_, items) ->
                        items.map {
                            if (impl.selectedIds.contains(it.id)) {
                                // indexOf walks the set in insertion order. If ids 7 and then 3
                                // are selected they show 1 and 2; after 7 is deselected, 3 shows
                                // 1.
                                it.withSelectionNumber(impl.selectedIds.indexOf(it.id) + 1)
                            } else {
                                it.withSelectionNumber(null)
                            }
                        }
                    }
                    if (stateFlow.compareAndSet(value, newValue)) break
                }
                // The bottom action is enabled only while at least one item is selected.
                val bottomFlow = impl.bottomStateFlow
                while (true) {
                    val value = bottomFlow.value
                    if (bottomFlow.compareAndSet(
                            value, value.copy(isEnabled = impl.selectedIds.isNotEmpty())
                        )
                    ) break
                }
                return
            }
            // Emitted from a launched coroutine because emit suspends. The SharedFlow has no
            // replay, so the event is lost if nothing is collecting it.
            impl.viewModelScope.launch {
                impl.eventFlow.emit(ContentsCollectionEvent.OpenContent(contentKey, id))
            }
        }

        /**
         * Reports the error as a ShowError event. It is used both directly and by pagingScope's
         * exception handler.
         */
        fun handleError(impl: ContentsCollectionViewModelImpl, e: Throwable): Job {
            return impl.viewModelScope.launch {
                impl.eventFlow.emit(ContentsCollectionEvent.ShowError(e))
            }
        }

        /**
         * Runs when header collection starts. The header is shown only when a group argument
         * exists, and its click handler checks isHeaderEnabled at click time before opening the
         * group.
         */
        fun initHeaderState(impl: ContentsCollectionViewModelImpl) {
            val stateFlow = impl.headerStateFlow
            while (true) {
                val value = stateFlow.value
                if (stateFlow.compareAndSet(
                        value, value.copy(
                            isVisible = !impl.isNotFromGroup,
                            onClick = {
                                if (isHeaderEnabled(impl)) {
                                    openGroup(impl)
                                }
                            }
                        )
                    )
                ) break
            }
        }

        /**
         * Installs the bottom-bar click, which deletes whatever is selected when it is tapped.
         */
        fun initBottomState(impl: ContentsCollectionViewModelImpl) {
            val stateFlow = impl.bottomStateFlow
            while (true) {
                val value = stateFlow.value
                if (stateFlow.compareAndSet(
                        value, value.copy(onClick = { deleteSelectedContents(impl) })
                    )
                ) break
            }
        }

        /**
         * Sets the initial title, three flags and three handlers: toggle select mode, show popup
         * and download the selection. The arguments to copy are positional, so their order must
         * match the state's parameter order.
         */
        fun initToolbarState(impl: ContentsCollectionViewModelImpl) {
            val stateFlow = impl.toolbarStateFlow
            while (true) {
                val value = stateFlow.value
                val title = MyApplication.getAppContext().resources.getString(2131755437)
                if (stateFlow.compareAndSet(
                        value, value.copy(
                            title,
                            true,
                            false,
                            false,
                            { impl.toggleSelectMode() },
                            { showPopup(impl) },
                            { downloadSelectedContents(impl) }
                        )
                    )
                ) break
            }
        }

        /**
         * Both flags must hold: visibility is set from the group argument and enabled is set by
         * toggleSelectMode.
         */
        fun isHeaderEnabled(impl: ContentsCollectionViewModelImpl): Boolean {
            return impl.headerUiState.value.isVisible && impl.headerUiState.value.isEnabled
        }

        /**
         * Talk clicks are ignored while in select mode.
         */
        fun onTalkClick(impl: ContentsCollectionViewModelImpl, talk: Talk) {
            if (!impl.toolbarUiState.value.isSelectMode) {
                impl.viewModelScope.launch {
                    impl.eventFlow.emit(ContentsCollectionEvent.OpenTalk(talk))
                }
            }
        }

        /**
         * Called from onStart of the contents flow, so contents reload every time collection
         * restarts after its upstream stopped. The steps run in order: clear, reset to Initial,
         * then load. loadMore starts its own coroutine, so the returned Job can finish before the
         * fetch does.
         */
        fun reloadContents(impl: ContentsCollectionViewModelImpl): Job {
            return impl.pagingScope.launch {
                clearContents(impl)
                impl.pagingState = ContentsPagingState.Initial
                impl.loadMore()
            }
        }

        /**
         * The selection is copied when the coroutine runs, not when the button is pressed.
         */
        fun downloadSelectedContents(impl: ContentsCollectionViewModelImpl): Job {
            return impl.viewModelScope.launch {
                impl.mediaDownloader.download(impl.selectedIds.toList())
            }
        }

        fun openGroup(impl: ContentsCollectionViewModelImpl): Job {
            return impl.viewModelScope.launch {
                impl.eventFlow.emit(ContentsCollectionEvent.OpenGroup(impl.fromGroup))
            }
        }

        /**
         * Opens the popup and hides the toolbar's more button at the same time.
         */
        fun showPopup(impl: ContentsCollectionViewModelImpl) {
            val visibleFlow = impl.popupVisibleFlow
            while (true) {
                val value = visibleFlow.value
                if (visibleFlow.compareAndSet(value, true)) break
            }
            val toolbarFlow = impl.toolbarStateFlow
            while (true) {
                val value = toolbarFlow.value
                if (toolbarFlow.compareAndSet(value, value.copy(showMoreButton = false))) break
            }
        }

        /**
         * Deletes the ids selected when the coroutine runs. The selection and the shown contents
         * are not changed here.
         */
        fun deleteSelectedContents(impl: ContentsCollectionViewModelImpl): Job {
            return impl.viewModelScope.launch {
                impl.talkRepository.deleteTalks(impl.selectedIds.toList())
            }
        }

        /**
         * Saves the given talk's media in a coroutine tied to the ViewModel.
         */
        fun saveTalk(impl: ContentsCollectionViewModelImpl, talk: Talk): Job {
            return impl.viewModelScope.launch {
                impl.mediaSaver.save(talk)
            }
        }
    }

    override fun getPopupVisible():
        StateFlow<Boolean> {
        return popupVisibleState
    }

    override fun getBottomState():
        StateFlow<ContentsCollectionBottomState> {
        return bottomUiState
    }

    /**
     * Only Initial and Next trigger a fetch; any other paging state makes this call a no-op.
     * Initial passes a null cursor and replaces talks, while Next passes lastId and appends.
     */
    override fun loadMore() {
        val state: ContentsPagingState = pagingState
        if (state is ContentsPagingState.Initial) {
            pagingScope.launch {
                talks = contentsCollectionRepository.getTalks(fromGroup, CONTENT_TYPES, null)
            }
        } else if (state is ContentsPagingState.Next) {
            val lastId = state.lastId
            pagingScope.launch {
                talks = talks + contentsCollectionRepository.getTalks(fromGroup, CONTENT_TYPES, lastId)
            }
        }

    }

    /**
     * Flips select mode based on the mode read once from toolbarUiState before any update. It also
     * changes the title, header, bottom bar and item numbers, and finally empties the selection.
     */
    private fun toggleSelectMode() {

        val isSelectMode: Boolean = toolbarUiState.value.isSelectMode
        val isNotSelectMode: Boolean = !isSelectMode
        while (true) {
            val toolbarState = toolbarStateFlow.value

            val resources = MyApplication.getAppContext().resources

            // One title resource is used when entering select mode and the default title when
            // leaving it.
            var title = resources.getString(
                if (isNotSelectMode) 2131756879 else 2131755437
            )

            // Resource strings with this prefix are stored encoded.
            if (title.startsWith("%-*\"")) {
                // The 4-character marker is stripped before the rest is decoded by decryptString.
                val encoded = title.substring(4)
                val result = arrayOfNulls<Any>(1)
                decryptString(encoded, result)
                title = (result[0] as String).intern()
            }
            // showBackButton takes the old mode, so the back button appears only when leaving
            // select mode.
            if (toolbarStateFlow.compareAndSet(
                    toolbarState,
                    toolbarState.copy(
                        title = title,
                        showBackButton = isSelectMode,
                        isSelectMode = isNotSelectMode
                    )
                )
            ) break
        }

        // The header takes the old mode as its enabled flag. Entering select mode therefore
        // disables group navigation, and leaving it enables it again.
        while (true) {
            val value = headerStateFlow.value
            if (headerStateFlow.compareAndSet(
                    value, value.copy(isEnabled = isSelectMode)
                )
            )
                break
        }

        // The bottom bar is shown on entering select mode and starts disabled until onContentClick
        // enables it for a non-empty selection.
        while (true) {
            val value = bottomStateFlow.value
            if (bottomStateFlow.compareAndSet(
                    value,
                    value.copy(isVisible = isNotSelectMode, isEnabled = isSelectMode)
                )
            )
                break
        }

        // Strips every selection number, so no item keeps a stale badge after the mode changes.
        while (true) {
            val value = contentsFlow.value
            val newValue = value.mapValues { (_, items) ->
                items.map { it.withSelectionNumber(null) }
            }
            if (contentsFlow.compareAndSet(value, newValue)) break
        }
        // Cleared after the items are renumbered, so the next selection starts again at 1.
        selectedIds.clear()
    }

    override fun getToolbarState():
        StateFlow<ContentsCollectionToolbarState> {
        return toolbarUiState
    }

    override fun getContents():
        StateFlow<Map<ContentsSection, List<ContentsItem>>> {
        return contentsUiState
    }

    override fun getDialog():
        StateFlow<ContentsCollectionDialog?> {
        return dialogState
    }

    override fun getHeaderState():
        StateFlow<ContentsCollectionHeaderState> {
        return headerUiState
    }

    override fun getEvent(): SharedFlow<ContentsCollectionEvent> {
        return eventSharedFlow
    }

}
