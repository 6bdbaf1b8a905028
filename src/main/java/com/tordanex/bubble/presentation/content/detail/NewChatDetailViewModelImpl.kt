/*
 * Drives a chat detail screen whose behaviour depends on a room type read from navigation
 * arguments in SavedStateHandle. It exposes page, session and media state plus a one-shot event
 * stream, with page and session loading started lazily when the UI first collects them. The init
 * block feeds an index flow either into repository page loads (Vote) or, combined with purchased
 * items, into the page state (other types). User actions and intents are forwarded as coroutines
 * to ChatRepository or Navigator. Failures from coroutines started in the private scope are routed
 * to handleError.
 */
package com.tordanex.bubble.presentation.content.detail

import android.content.Intent
import androidx.annotation.StringRes
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import common.Access
import com.soldeno.lysn.contacts.AppPreferences
import common.ChatConstants
import common.ChatDetailContract
import common.ChatDetailUseCase
import common.ChatRepository
import common.ChatType
import common.DetailEvent
import common.IntentHolder
import common.InviteAccess
import common.Media
import common.MediaContent
import common.Message
import common.Navigator
import common.PurchaseRepository
import common.RoomType
import common.Session
import common.UserSession
import common.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class NewChatDetailViewModelImpl @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val type: ChatType,
    private val chatRepository: ChatRepository,
    private val purchases: PurchaseRepository,
    private val navigator: Navigator,
    private val intent: IntentHolder,
    private val stateHandle: SavedStateHandle,
    private val chatDetailUseCase: ChatDetailUseCase,
) : BaseViewModel(), ChatDetailContract {

    /**
     * Navigation arguments read once at construction; each stays null when the previous screen did
     * not supply it.
     */
    private val firstPageIdx = savedStateHandle.get<Long>("first_page_idx")
    private val teamUserIdx = savedStateHandle.get<String>("team_user_idx")
    private val roomIdx = savedStateHandle.get<String>("room_idx")

    // entry_route 가 없으면 예외, 알 수 없는 값이면 ContentsCollection 으로 처리한다.
    override val roomType: RoomType = when (val entryRoute = savedStateHandle.get<String>("entry_route")) {
        null -> throw Exception("이전 화면에서 entryRoute 를 전달 해주세요")
        RoomType.Box.key -> RoomType.Box
        RoomType.Vote.key -> RoomType.Vote
        else -> RoomType.ContentsCollection
    }

    /**
     * A missing flag defaults to false.
     */
    private val isTordaNexRoom = savedStateHandle.get<Boolean>("is_dear_u_room") ?: false

    private val page = MutableStateFlow(false)

    private val pageSource = page.asStateFlow()

    private val state = MutableStateFlow(false)

    private val stateSource = state.asStateFlow()

    /**
     * Holds the message list together with the index it was loaded for; the index stays null until
     * the first non-null index is combined in init. With WhileSubscribed(5000), upstream stops 5 s
     * after the last collector leaves, and onStart runs fetchPages again when collection resumes.
     */
    private val pages = MutableStateFlow(Pair<List<Message>, Int?>(emptyList(), null))

    // 구독이 시작되면 페이지를 불러온다.
    override val pageSrc: StateFlow<Pair<List<Message>, Int?>> = pages
        .onStart { fetchPages() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), Pair(emptyList(), null))

    /**
     * updateSessionButtons copies isEnabled from the current value, so only the button lists
     * change.
     */
    private val sessions = MutableStateFlow(Session())

    // 구독이 시작되면 방 유형에 맞는 버튼을 설정한다.
    override val sessionSource: StateFlow<Session> = sessions
        .onStart { updateSessionButtons() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), Session())

    private val media = MutableStateFlow(Media())

    override val mediaSource: StateFlow<Media> = media.asStateFlow()

    /**
     * With no replay or buffer, an event emitted while nothing collects events is dropped.
     */
    private val event = MutableSharedFlow<DetailEvent>()

    override val events: SharedFlow<DetailEvent> = event.asSharedFlow()

    // 코루틴에서 발생한 예외는 handleError 로 넘긴다.
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable -> handleError(throwable) }

    /**
     * Shares viewModelScope's job, so it is cancelled with the view model; uncaught failures in
     * coroutines launched here go to handleError, unlike those launched on viewModelScope
     * directly.
     */
    private val scope = CoroutineScope(viewModelScope.coroutineContext + exceptionHandler)

    /**
     * Null means no index yet; both init branches ignore null values.
     */
    private var roomTypeFlow = MutableStateFlow<Int?>(null)

    internal val defaultSession = lazy { Session() }

    /**
     * Vote calls loadPage for each non-null index; other types combine the index with the item
     * list.
     */
    init {
        if (roomType == RoomType.Vote) {
            scope.launch {
                roomTypeFlow.collectLatest { index ->
                    if (index != null) loadPage(index)
                }
            }
        } else {
            scope.launch {
                val indexFlow = roomTypeFlow
                // Falls back to the literal "bubble_private" key when no team user idx was passed.
                val items = purchases.fetchItems(teamUserIdx ?: "bubble_private")
                // Each combined emission with a non-null index replaces pages, e.g. index 2 with
                // items [a, b] gives Pair([a, b], 2).
                combine(indexFlow, items, ::Pair)
                    .filter { (index, _) -> index != null }
                    .collectLatest { (index, list) -> pages.value = Pair(list, index) }
            }
        }
    }

    /**
     * Returns the empty initial list until pageSrc has been collected and pages has a value.
     */
    private fun currentMessages(): List<Message> = pageSrc.value.first

    override fun onInvite(invitee: InviteAccess) {
        viewModelScope.launch {
            // Passes this view model to the repository; runs on viewModelScope, so failures bypass
            // handleError.
            chatRepository.invite(invitee, this@NewChatDetailViewModelImpl)
        }
    }

    override fun onPageChanged(page: Long) {
        when (roomType) {
            RoomType.Box -> {
            }
            RoomType.Vote -> {
            }
            RoomType.ContentsCollection -> {
            }
        }
    }

    /**
     * Box leaves the session unchanged; Vote and ContentsCollection get Back in the first list and
     * Save in the second.
     */
    private fun updateSessionButtons() {
        when (roomType) {
            RoomType.Vote, RoomType.ContentsCollection -> sessions.update {
                Session(listOf(Session.Button.Back), listOf(Session.Button.Save), it.isEnabled)
            }
            else -> {
            }
        }
    }

    /**
     * Box yields null; other types return a new Access after at most one call chosen by receiver
     * type. Image and Audio use the current session's user value, Video uses the user key, and
     * only Audio takes description and keywords.
     */
    fun openRoom(
        type: MediaContent.Receiver,
        content: String,
        keywords: String? = null,
        description: String? = null,
    ): Access? {
        return when (roomType) {
            RoomType.Box -> null
            RoomType.Vote, RoomType.ContentsCollection -> Access().apply {
                if (type == MediaContent.Receiver.Image) {
                    send(content, AppPreferences.getInstance().getUserValue(UserSession.current()))
                }
                if (type == MediaContent.Receiver.Audio) {
                    play(content, AppPreferences.getInstance().getUserValue(UserSession.current()), description, keywords)
                }
                if (type == MediaContent.Receiver.Video) {
                    read(content, AppPreferences.getInstance().getUserKey())
                }
            }
        }
    }

    /**
     * Only ENTER_ROOM intents whose "roomidx" extra equals roomIdx open the room; if roomIdx is
     * null, an intent without that extra also matches.
     */
    fun onEnter(it: Intent) {
        if (it.action == ChatConstants.ENTER_ROOM) {
            // when room idx is the same as this room's idx
            if (it.getStringExtra("roomidx") == roomIdx) {
                viewModelScope.launch {
                    handleRoomEntry()
                }
            }
        }
    }

    private suspend fun handleRoomEntry() {
        // Forwards the injected IntentHolder together with both ids.
        navigator.open(intent, teamUserIdx, roomIdx)
    }

    override fun onRetry() {
        onInvite(InviteAccess.Retry)
    }

    override fun onRefresh(page: Long) {
        when (roomType) {
            RoomType.Box -> {

            }
            RoomType.Vote -> {

            }
            RoomType.ContentsCollection -> {

            }
        }
    }

    /**
     * Every room type currently returns false.
     */
    override fun canRefresh(page: Long): Boolean {
        return when (roomType) {
            RoomType.Box -> false
            RoomType.Vote -> false
            RoomType.ContentsCollection -> false
        }
    }

    override fun onSync(page: Long) {
        // The sync request carries the page it was asked for.
        onInvite(InviteAccess.Sync(page))
    }

    /**
     * Launched in scope so repository failures reach handleError.
     */
    fun fetchPages() = scope.launch { chatRepository.fetchPages(roomIdx) }

    fun loadPage(page: Int) = viewModelScope.launch { chatRepository.loadPage(page) }

    fun selectPage(pageIdx: Long) = scope.launch { chatRepository.selectPage(pageIdx) }

    fun loadMessages() = viewModelScope.launch { chatRepository.loadMessages() }

    /**
     * Launched on viewModelScope, so a failure here does not come back through exceptionHandler.
     */
    fun handleError(throwable: Throwable) = viewModelScope.launch { chatRepository.handleError(throwable) }

    /**
     * Codes -5 to -2 each select a fixed resource id passed to showMessage; any other code shows
     * nothing.
     */
    fun handleCode(code: Int) {
        when (code) {
            -5 -> 2131756554
            -4 -> 2131755804
            -3 -> 2131755724
            -2 -> 2131755564
            else -> null
        }?.also {
            viewModelScope.launch { showMessage(it) }
        }
    }

    /**
     * A null response shows the default message; otherwise only errorCode values converting to 403
     * or 404 show a message, and any other code shows nothing.
     */
    fun handleMapResponse(response: Map<String, Any?>?) {
        response?.also { result ->
            result.containsKey("errorCode")
            when (ChatConstants.toErrorCode(result["errorCode"])) {
                403,
                404 -> viewModelScope.launch { showMessage(2131757227) }
            }
        } ?: viewModelScope.launch { showDefault() }
    }

    /**
     * The code itself is passed on as the message resource id.
     */
    fun showCode(code: Int) = viewModelScope.launch { showMessage(code) }

    internal suspend fun showMessage(@StringRes resId: Int) {
        navigator.showMessage(resId)
    }

    private suspend fun showDefault() {
        navigator.showDefault()
    }

    companion object
}
