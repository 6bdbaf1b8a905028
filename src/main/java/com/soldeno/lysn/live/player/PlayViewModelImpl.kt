/*
 * Drives the live player screen. It turns the repository's flows for the live record, bans, chat,
 * like counts and nickname into LiveData that the view binds to, and it turns the view's clicks
 * and touches back into repository calls, dialogs and toasts. Most derived values hang off
 * liveInfo. Its status string (READY, PLAY, PENDING, READY_PENDING, END, CONNECT) gates
 * visibility, decides which fragment bundles exist and decides whether the player surface plays.
 * View actions arrive through the overridden on… methods, which mostly pass a click throttle and
 * then call private helpers; several of these also restart the clean view timer. Three coroutine
 * jobs (repeated like emission, network error wait, clean view check) live in lateinit fields and
 * are cancelled through guarded helpers, and onCleared cancels them all and detaches the forever
 * observers that init attaches.
 */
package com.soldeno.lysn.live.player

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.text.SpannableStringBuilder
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.customdialog.CustomDialogFullPresetData
import com.soldeno.lysn.customdialog.CustomDialogPresetData
import com.soldeno.lysn.customdialog.ToastPresetData
import com.soldeno.lysn.customdialog.dialog.ButtonConfig
import com.soldeno.lysn.customdialog.dialog.ImageConfig
import com.soldeno.lysn.customdialog.dialog.ItemConfig
import com.soldeno.lysn.customdialog.dialog.TextConfig
import com.soldeno.lysn.live.model.LiveChat
import com.soldeno.lysn.live.player.model.PlayRepository
import com.soldeno.lysn.live.player.model.PlayerLive
import com.soldeno.lysn.live.player.model.ResponseLiveItemAuthority
import com.soldeno.lysn.live.player.surface.PlayMode
import com.soldeno.lysn.live.player.surface.PlaybackError
import com.soldeno.lysn.live.store.item.live_item_select.LiveItemSelectShareData
import com.soldeno.lysn.livechat.LiveChatItemUiState
import com.soldeno.lysn.live.tool.HitCountSource
import com.soldeno.lysn.live.tool.LiveTimeStringSource
import com.soldeno.lysn.live.tool.LikeCountFormatter
import com.soldeno.lysn.store.LiveSettingManager
import com.soldeno.lysn.tools.banword.BanWordFilter
import com.soldeno.lysn.userobject.UserInfoManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The factory builds a repository bound to liveID. The three helpers supply the elapsed time
 * string, the combined hit count and the count text formatting.
 */
class PlayViewModelImpl(
    private val application: Application,
    private val savedStateHandle: SavedStateHandle,
    private val playRepositoryFactory: PlayRepository.Factory,
    private val timeStampHelper: LiveTimeStringSource,
    private val likeHitHelper: HitCountSource,
    private val liveUtil: LikeCountFormatter
) : ViewModel(), LivePlayViewModel {
    companion object {
        /**
         * The first like is emitted after a button has been held for 2 s. Further likes follow
         * every 3 s while it stays held.
         */
        private const val INIT_EMIT_LIKE_DELAY_TIME = 2000L
        private const val RETRY_EMIT_LIKE_DELAY_TIME = 3000L
        /**
         * Time allowed after a network retry before the fatal network popup appears, unless the
         * surface reports NONE first.
         */
        private const val REQUEST_STATUS_DELAY_TIME = 30000L
        /**
         * A manager who does nothing for 10 s gets clean view mode switched on by
         * startCleanViewModeCheckJob.
         */
        private const val CHECK_CLEAN_VIEW_MODE_DELAY_TIME = 10000L
    }

    /**
     * Replaced on every press. The coroutine reads this field to check whether it was cancelled,
     * so a newer press also stops an older loop.
     */
    private lateinit var emitLikeJob: Job
    /**
     * Set to false when a press starts and to true once a timed emit has gone out. pressUpLikeBtn
     * reads it to tell a short tap from a hold.
     */
    private var emitLikeInProgress: Boolean = false
    private lateinit var networkErrorWaitJob: Job
    /**
     * True from the moment the retry popup appears until the surface reports NONE. While true, no
     * second retry popup is stacked, and the wait job uses it to decide that the error persists.
     */
    private var networkErrorShown: Boolean = false
    private lateinit var cleanViewModeCheckJob: Job

    /**
     * Falls back to an empty string when the key is missing, and that value is still passed to the
     * repository factory.
     */
    val liveID: String = savedStateHandle.get<String>("liveID") ?: ""

    /**
     * Although declared lazy, the repository is created during construction, because the property
     * initializer for playerNickName below reads it.
     */
    private val repository: PlayRepository by lazy {
        playRepositoryFactory.create(liveID)
    }
    /**
     * The ban word list comes from saved state as an array and becomes an empty set when the key
     * is absent. checkMessageLegal passes it to BanWordFilter.
     */
    private val bansWordSet: Set<String> by lazy {
        savedStateHandle.get<Array<String>>("bansWordList")?.toSet() ?: emptySet()
    }
    /**
     * Resolved on the first message check and handed to BanWordFilter together with the editable
     * text, which the filter can then mark.
     */
    private val highlightColor: Int by lazy {
        ContextCompat.getColor(application, R.color.clr_mgt)
    }
    /**
     * Read once when the ViewModel is built. Every manager and ban check compares against this
     * snapshot.
     */
    private val myUserIdx: String = UserInfoManager.inst().myUserIdx

    private val playerNickName: LiveData<String> = repository.playerNickName.asLiveData()
    /**
     * asLiveData collects the repository flow only while this LiveData has an active observer. The
     * many mediators below, which are kept alive by init's forever observers, give it one.
     */
    private val liveInfo: LiveData<PlayerLive> = repository.playerLiveFlow.asLiveData()

    /**
     * Holds the last meaningful status. Repeated statuses and null or empty statuses are dropped,
     * so a sequence READY, PLAY, PLAY, "", END emits only READY, PLAY, END. On END it detaches
     * from liveInfo, which freezes the state at END and makes the end popup appear once. The side
     * effects run before the value is stored.
     */
    private val liveState: MediatorLiveData<String> = MediatorLiveData<String>().apply {
        addSource(liveInfo) { live ->
            val status = live.status
            if (value == status) return@addSource
            if (status.isNullOrEmpty()) return@addSource
            when (status) {
                "END" -> {
                    removeSource(liveInfo)
                    showArtistPopup()
                }
                "PLAY", "PENDING", "READY_PENDING" -> startCleanViewModeCheckJob()
            }
            value = status
        }
    }

    /**
     * A missing viewer count is shown as 0.
     */
    private val viewerCount: LiveData<Long> = liveInfo.map {
        it.countViewer ?: 0L
    }
    private val likeCountTotal: LiveData<Long> = liveInfo.map {
        it.totalLike
    }

    private val liveBan: LiveData<Int> = repository.liveBan.asLiveData()
    private val chatBan: LiveData<Int> = repository.chatBan.asLiveData()
    private val liveChat: LiveData<LiveChat> = repository.liveChatFlow.asLiveData()
    override val liveItemAuthority: LiveData<ResponseLiveItemAuthority> = repository.liveItemAuthority.asLiveData()

    override val dialogEvent: MutableLiveData<CustomDialogFullPresetData?> = MutableLiveData()
    override val toastEvent: MutableLiveData<ToastPresetData?> = MutableLiveData()

    override val finishPlayer: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        value = false
    }
    override val hideKeyboard: MutableLiveData<Boolean> = MutableLiveData(false)
    override val chatInputSpan: MutableLiveData<SpannableStringBuilder> = MutableLiveData()

    /**
     * Starts with false (posted, so it is delivered on a later main loop pass). The first live
     * with a known status fixes the initial value and detaches: hidden for viewers, shown for
     * managers. After that, only toggleChatHidden changes it.
     */
    override val isChatHidden: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        postValue(false)
        addSource(liveInfo) { live ->
            if (live.status != "READY" && live.status != "PLAY" && live.status != "READY_PENDING"
                && live.status != "PENDING" && live.status != "END"
            ) return@addSource
            removeSource(liveInfo)
            postValue(!live.isManager(myUserIdx))
        }
    }

    /**
     * Initial value comes from persisted settings. toggleChatHidden clears it both here and in
     * LiveSettingManager.
     */
    override val showChatHideGuide: MutableLiveData<Boolean> =
        MutableLiveData(LiveSettingManager.getInstance().showChatHideGuide)
    /**
     * Turned on by the 10 s timer and flipped by player touches. Both paths apply only to
     * managers.
     */
    private val cleanViewMode: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * The user's like effect option, changed only through setLikeEffectOption.
     */
    private val isLikeEffectEnabled: MutableLiveData<Boolean> = MutableLiveData(true)

    /**
     * True only while the state is PLAY, PENDING or READY_PENDING, the effect option is not false
     * and chat is not hidden. Any other state except END forces false; END keeps the last value. A
     * null option or a null hidden flag counts as allowed. Example: PLAY with the option on and
     * chat shown gives true; hiding chat then gives false.
     */
    private val likeEffectOn: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        fun setValueIfChanged(on: Boolean) {
            if (value == on) return
            value = on
        }

        fun update(isHidden: Boolean?, state: String?, effectEnabled: Boolean?) {
            if (state == "END") return
            if (state != "PLAY" && state != "READY_PENDING" && state != "PENDING") {
                setValueIfChanged(false)
                return
            }
            if (effectEnabled == false) {
                setValueIfChanged(false)
                return
            }
            if (isHidden == true) {
                setValueIfChanged(false)
                return
            }
            setValueIfChanged(true)
        }

        value = false
        addSource(isChatHidden) { update(it, liveState.value, isLikeEffectEnabled.value) }
        addSource(liveState) { update(isChatHidden.value, it, isLikeEffectEnabled.value) }
        addSource(isLikeEffectEnabled) { update(isChatHidden.value, liveState.value, it) }
    }

    override val myFreeLikeCount: LiveData<Int> = repository.emitMyFreeLikeFlow.asLiveData()
    override val myPayLikeCount: LiveData<Int> = repository.emitMyPayLikeFlow.asLiveData()

    /**
     * Forwards other users' free like counts only while the like effect is on. Whenever the effect
     * is off, the value becomes -1. When the effect turns back on, the value stays -1 until the
     * flow emits again.
     */
    override val otherFreeLikeCount: MediatorLiveData<Long> = MediatorLiveData<Long>().apply {
        addSource(repository.emitOtherFreeLikeFlow.asLiveData()) {
            if (likeEffectOn.value == false) {
                value = -1L
                return@addSource
            }
            value = it
        }
        addSource(likeEffectOn) {
            if (it == false) {
                value = -1L
            }
        }
    }

    /**
     * Same gating as otherFreeLikeCount, applied to other users' paid likes.
     */
    override val otherPayLikeCount: MediatorLiveData<Long> = MediatorLiveData<Long>().apply {
        addSource(repository.emitOtherPayLikeFlow.asLiveData()) {
            if (likeEffectOn.value == false) {
                value = -1L
                return@addSource
            }
            value = it
        }
        addSource(likeEffectOn) {
            if (it == false) {
                value = -1L
            }
        }
    }

    /**
     * Passes on the combined hit count only for managers or while the like effect is on, and only
     * when the count is positive. Otherwise the previous value stays.
     */
    override val likeHitCount: MediatorLiveData<Long> = MediatorLiveData<Long>().apply {
        addSource(likeHitHelper.combineHitCount(liveInfo, likeCountTotal)) {
            if (liveInfo.value?.isManager(myUserIdx) != true && likeEffectOn.value != true) return@addSource
            if (it <= 0L) return@addSource
            value = it
        }
    }

    /**
     * Uses the same state and hidden rules as likeEffectOn and also requires the live's chatFlag
     * to be true. A null live is ignored, and END keeps the last value.
     */
    private val isChatAvailable: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        fun setValueIfChanged(available: Boolean) {
            if (value == available) return
            value = available
        }

        fun update(isHidden: Boolean?, live: PlayerLive?) {
            if (live == null) return
            val status = live.status
            if (status == "END") return
            if (status != "PLAY" && status != "READY_PENDING" && status != "PENDING") {
                setValueIfChanged(false)
                return
            }
            if (isHidden == true) {
                setValueIfChanged(false)
                return
            }
            if (live.chatFlag != true) {
                setValueIfChanged(false)
                return
            }
            setValueIfChanged(true)
        }

        value = false
        addSource(isChatHidden) { update(it, liveInfo.value) }
        addSource(liveInfo) { update(isChatHidden.value, it) }
    }

    /**
     * Creates one bundle when the state becomes CONNECT and clears it for any other state. The
     * bundle holds the star user index read from saved state.
     */
    override val connectBundle: MediatorLiveData<Bundle?> = MediatorLiveData<Bundle?>().apply {
        addSource(liveState) { state ->
            if (state == "CONNECT") {
                if (value != null) return@addSource
                value = createConnectBundle()
            } else {
                value = null
            }
        }
    }

    /**
     * Creates a bundle once when the state becomes READY. END keeps it in place, and every other
     * state clears it.
     */
    override val readyBundle: MediatorLiveData<Bundle?> = MediatorLiveData<Bundle?>().apply {
        addSource(liveState) { state ->
            if (state == "READY") {
                if (value != null) return@addSource
                value = createReadyBundle()
            } else if (state != "END") {
                value = null
            }
        }
    }

    /**
     * One-shot. The first time any of these states arrives, it detaches from liveState and emits
     * an empty bundle, which is never cleared.
     */
    override val playingBundle: MediatorLiveData<Bundle?> = MediatorLiveData<Bundle?>().apply {
        addSource(liveState) { state ->
            when (state) {
                "PLAY", "PENDING", "READY", "READY_PENDING" -> {
                    removeSource(liveState)
                    value = createPlayingBundle()
                }
            }
        }
    }

    /**
     * Builds a new bundle on each transition into PENDING or READY_PENDING, because liveState
     * never repeats a status. PENDING followed by READY_PENDING therefore yields two bundles. END
     * keeps the current bundle, and other states clear it.
     */
    override val pendingBundle: MediatorLiveData<Bundle?> = MediatorLiveData<Bundle?>().apply {
        addSource(liveState) { state ->
            when (state) {
                "PENDING", "READY_PENDING" -> value = createPendingBundle()
                "END" -> {}
                else -> value = null
            }
        }
    }

    /**
     * Creates the chat bundle when chat becomes available and drops it when chat becomes
     * unavailable. The viewType is fixed at creation time.
     */
    override val chatBundle: MediatorLiveData<Bundle?> = MediatorLiveData<Bundle?>().apply {
        addSource(isChatAvailable) {
            if (it) {
                if (value != null) return@addSource
                value = createChatBundle()
            } else {
                value = null
            }
        }
    }

    /**
     * Follows likeEffectOn. The artist IP is read from liveItemAuthority when the bundle is
     * created, so the bundle carries null if authority has not loaded yet.
     */
    override val likeEffectBundle: MediatorLiveData<Bundle?> = MediatorLiveData<Bundle?>().apply {
        addSource(likeEffectOn) {
            if (it) {
                if (value != null) return@addSource
                value = createLikeEffectBundle()
            } else {
                value = null
            }
        }
    }

    /**
     * Plays for READY, PLAY and READY_PENDING and stops for every other state, including PENDING
     * and END. The network popups also write to it directly.
     */
    override val playerSurfaceState: MediatorLiveData<PlayMode> = MediatorLiveData<PlayMode>().apply {
        value = PlayMode.STOP
        addSource(liveState) { state ->
            val mode = if (state == "READY" || state == "PLAY" || state == "READY_PENDING") {
                PlayMode.PLAY
            } else {
                PlayMode.STOP
            }
            if (value == mode) return@addSource
            value = mode
        }
    }

    /**
     * Forwards the live's playback URL and drops repeats of the same value.
     */
    override val playbackUrl: MediatorLiveData<String> = MediatorLiveData<String>().apply {
        addSource(liveInfo) { live ->
            val url = live.playbackUrl
            if (value == url) return@addSource
            value = url
        }
    }

    /**
     * These four are set by click handlers and cleared in onSaveInstanceState.
     */
    override val viewerMenuBundle: MutableLiveData<Bundle?> = MutableLiveData()
    override val managerMenuBundle: MutableLiveData<Bundle?> = MutableLiveData()
    override val nickNameBundle: MutableLiveData<Bundle?> = MutableLiveData()
    override val liveItemSelectBundle: MutableLiveData<Bundle?> = MutableLiveData()

    /**
     * False for CONNECT or any status outside the five listed. It emits nothing until liveState
     * has a value.
     */
    override val hasLiveState: LiveData<Boolean> = liveState.map {
        when (it) {
            "END", "PLAY", "PENDING", "READY", "READY_PENDING" -> true
            else -> false
        }
    }

    /**
     * Inside a live state this is the opposite of isFoldedControlVisible: visible when chat is
     * shown and folded when chat is hidden. Outside a live state both are false, and END freezes
     * both.
     */
    override val isControlVisible: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        fun setValueIfChanged(visible: Boolean) {
            if (value == visible) return
            value = visible
        }

        fun update(isHidden: Boolean?, state: String?) {
            if (state == "END") return
            if (state != "PLAY" && state != "READY_PENDING" && state != "PENDING") {
                setValueIfChanged(false)
                return
            }
            setValueIfChanged(isHidden != true)
        }

        value = false
        addSource(liveState) { update(isChatHidden.value, it) }
        addSource(isChatHidden) { update(it, liveState.value) }
    }

    override val isFoldedControlVisible: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        fun setValueIfChanged(visible: Boolean) {
            if (value == visible) return
            value = visible
        }

        fun update(isHidden: Boolean?, state: String?) {
            if (state == "END") return
            if (state != "PLAY" && state != "READY_PENDING" && state != "PENDING") {
                setValueIfChanged(false)
                return
            }
            setValueIfChanged(isHidden == true)
        }

        value = false
        addSource(liveState) { update(isChatHidden.value, it) }
        addSource(isChatHidden) { update(it, liveState.value) }
    }

    /**
     * The helper owns a job in viewModelScope, which onCleared stops through cancelJob.
     */
    override val liveTime: LiveData<String> = timeStampHelper.getLiveTimeStringLiveData(viewModelScope, liveInfo)

    /**
     * Managers are detected only once the live has one of the known statuses. Before that, this is
     * false.
     */
    override val isManagerMode: LiveData<Boolean> = liveInfo.map {
        when (it.status) {
            "END", "PLAY", "PENDING", "READY", "READY_PENDING" -> it.isManager(myUserIdx)
            else -> false
        }
    }

    /**
     * Viewer counts go through the same formatter as like counts.
     */
    override val viewerCountText: MediatorLiveData<String> = MediatorLiveData<String>().apply {
        addSource(viewerCount) {
            value = liveUtil.formatLikeCount(it)
        }
    }

    /**
     * Uses the same rules as isControlVisible: visible only in a live state with chat shown, with
     * END freezing the value.
     */
    override val isCountVisible: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        fun setValueIfChanged(visible: Boolean) {
            if (value == visible) return
            value = visible
        }

        fun update(isHidden: Boolean?, state: String?) {
            if (state == "END") return
            if (state != "PLAY" && state != "READY_PENDING" && state != "PENDING") {
                setValueIfChanged(false)
                return
            }
            if (isHidden == true) {
                setValueIfChanged(false)
                return
            }
            setValueIfChanged(true)
        }

        value = false
        addSource(liveState) { update(isChatHidden.value, it) }
        addSource(isChatHidden) { update(it, liveState.value) }
    }

    override val likeCountText: MediatorLiveData<String> = MediatorLiveData<String>().apply {
        addSource(likeCountTotal) {
            value = liveUtil.formatLikeCount(it)
        }
    }

    /**
     * Takes the first live that has a star user index, detaches and looks up the name once. The
     * value is null when the user info lookup returns nothing.
     */
    override val starUserName: MediatorLiveData<String> = MediatorLiveData<String>().apply {
        addSource(liveInfo) { live ->
            if (live.starUserIdx.isNullOrEmpty()) return@addSource
            removeSource(liveInfo)
            val starUserIdx = live.starUserIdx
            value = UserInfoManager.inst().getUserInfoWithIdx(starUserIdx)?.getUserName(application)
        }
    }

    /**
     * Managers get false and detach right away. Viewers get true and detach once the status is
     * PLAY, READY_PENDING, PENDING or END. READY and CONNECT keep it waiting.
     */
    override val isLiveEntered: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        value = false
        addSource(liveInfo) { live ->
            if (live.isManager(myUserIdx)) {
                removeSource(liveInfo)
                value = false
                return@addSource
            }
            val status = live.status
            if (status != "PLAY" && status != "READY_PENDING" && status != "PENDING" && status != "END") return@addSource
            removeSource(liveInfo)
            value = true
        }
    }

    /**
     * The manager check comes before the END check, so a manager sees false even after the live
     * ends. A null live yields a null status and therefore false.
     */
    override val isLikeButtonVisible: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        fun setValueIfChanged(visible: Boolean) {
            if (value == visible) return
            value = visible
        }

        fun update(isHidden: Boolean?, live: PlayerLive?) {
            if (live?.isManager(myUserIdx) == true) {
                setValueIfChanged(false)
                return
            }
            val status = live?.status
            if (status == "END") return
            if (status != "PLAY" && status != "READY_PENDING" && status != "PENDING") {
                setValueIfChanged(false)
                return
            }
            if (isHidden == true) {
                setValueIfChanged(false)
                return
            }
            setValueIfChanged(true)
        }

        value = false
        addSource(liveInfo) { update(isChatHidden.value, it) }
        addSource(isChatHidden) { update(it, liveInfo.value) }
    }

    /**
     * Adds clean view mode to the usual state and hidden rules, so a manager's clean view also
     * hides chat.
     */
    override val isChatVisible: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        fun setValueIfChanged(visible: Boolean) {
            if (value == visible) return
            value = visible
        }

        fun update(isHidden: Boolean?, state: String?, isCleanView: Boolean?) {
            if (state == "END") return
            if (state != "PLAY" && state != "READY_PENDING" && state != "PENDING") {
                setValueIfChanged(false)
                return
            }
            if (isHidden == true) {
                setValueIfChanged(false)
                return
            }
            if (isCleanView == true) {
                setValueIfChanged(false)
                return
            }
            setValueIfChanged(true)
        }

        value = false
        addSource(liveState) { update(isChatHidden.value, it, cleanViewMode.value) }
        addSource(isChatHidden) { update(it, liveState.value, cleanViewMode.value) }
        addSource(cleanViewMode) { update(isChatHidden.value, liveState.value, it) }
    }

    override val isViewer: LiveData<Boolean> = liveInfo.map {
        !it.isManager(myUserIdx)
    }

    /**
     * True only for viewers of a live whose chatFlag is true. When it turns off, the pending input
     * is cleared and the keyboard is hidden before the value changes.
     */
    override val isChatEnabled: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        value = false
        addSource(liveInfo) { live ->
            val enabled = !live.isManager(myUserIdx) && live.chatFlag == true
            if (value == enabled) return@addSource
            if (!enabled) {
                chatInputSpan.value = SpannableStringBuilder("")
                hideKeyboard.value = true
            }
            value = enabled
        }
    }

    /**
     * Starts at true. The toast appears only when the computed permission differs from the current
     * value and is false. An empty nickname forces false without a toast. Example: value true,
     * then a chat ban of 1 arrives, so a toast is shown and the value becomes false. If the
     * nickname is empty and permission is false, the early return skips the toast.
     */
    override val canChat: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        fun update(liveBanState: Int?, chatBanState: Int?, live: PlayerLive?, nickName: String?) {
            val allowed = checkChatAllowed(liveBanState, chatBanState, live)
            if (allowed == value) return
            if (!allowed) {
                showChatBannedToast()
            }
            if (nickName.isNullOrEmpty()) {
                value = false
            } else {
                value = allowed
            }
        }

        value = true
        addSource(liveBan) { update(it, chatBan.value, liveInfo.value, playerNickName.value) }
        addSource(chatBan) { update(liveBan.value, it, liveInfo.value, playerNickName.value) }
        addSource(liveInfo) { update(liveBan.value, chatBan.value, it, playerNickName.value) }
        addSource(playerNickName) { update(liveBan.value, chatBan.value, liveInfo.value, it) }
    }

    /**
     * The chat input text. It feeds the empty/non-empty maps and isSendEnabled.
     */
    override val message: MutableLiveData<String> = MutableLiveData("")
    override val isMessageEmpty: LiveData<Boolean> = message.map {
        it.isEmpty()
    }
    override val isMessageNotEmpty: LiveData<Boolean> = message.map {
        it.isNotEmpty()
    }
    /**
     * Set to false for 5 s after each send by sendMessage.
     */
    private val canSendMessage: MutableLiveData<Boolean> = MutableLiveData(true)

    /**
     * True only while sending is allowed and the text is not blank. Both sources have initial
     * values, so this computes as soon as it becomes active.
     */
    override val isSendEnabled: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        fun update(text: String?, canSend: Boolean?) {
            if (canSend == true) {
                value = !text.isNullOrBlank()
            } else {
                value = false
            }
        }

        addSource(message) { update(it, canSendMessage.value) }
        addSource(canSendMessage) { update(message.value, it) }
    }

    override val showLoading: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Changes only on PENDING or READY_PENDING (true) and PLAY (false). Other states keep the
     * previous value, which stays null until the first of these arrives.
     */
    override val isPending: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(liveState) { state ->
            when (state) {
                "PENDING", "READY_PENDING" -> value = true
                "PLAY" -> value = false
            }
        }
    }

    /**
     * Appends chats that have a non-empty ckey, building a new list on each change. The list is
     * emptied whenever the live's chatFlag is not true, including when no live has arrived yet.
     * Example: a ckey last seen 61 entries back passes the window check and is appended again.
     */
    override val chatList: MediatorLiveData<List<LiveChatItemUiState>> =
        MediatorLiveData<List<LiveChatItemUiState>>().apply {
            value = emptyList()
            addSource(liveChat) { chat ->
                val ckey = chat.ckey
                if (ckey.isNullOrEmpty()) return@addSource
                if (liveInfo.value?.chatFlag != true) {
                    value = emptyList()
                    return@addSource
                }
                val list = value?.toMutableList() ?: mutableListOf()
                // Only the latest 60 chats are checked for duplicates
                if (list.takeLast(60).any { it.ckey == chat.ckey }) return@addSource
                list.add(LiveChatItemUiState(ckey, chat.sender ?: "", chat.nickname ?: "", chat.text ?: ""))
                value = list
            }
            // A live update that turns chat off clears the list. Setting an empty list is skipped
            // when it is already empty.
            addSource(liveInfo) { live ->
                if (live.chatFlag != true) {
                    if (!value.isNullOrEmpty()) {
                        value = emptyList()
                    }
                }
            }
        }

    /**
     * Set to true after each repository send returns and never reset here. It is exposed as
     * scrollToBottomEvent.
     */
    override val messageSent: MutableLiveData<Boolean> = MutableLiveData(false)

    // Empty observers keep these sources active without a view observing them
    private val chatListObserver = Observer<List<LiveChatItemUiState>> { }
    private val likeHitCountObserver = Observer<Long> { }
    private val myFreeLikeCountObserver = Observer<Int> { }
    private val myPayLikeCountObserver = Observer<Int> { }
    private val otherFreeLikeCountObserver = Observer<Long> { }
    private val otherPayLikeCountObserver = Observer<Long> { }

    /**
     * The forever observers make the chat and like mediators compute, and so keep their flows
     * collecting, with no view attached. The join request runs once per ViewModel. A result of 0
     * does nothing, and any code not listed shows the generic broadcast popup.
     */
    init {
        chatList.observeForever(chatListObserver)
        likeHitCount.observeForever(likeHitCountObserver)
        myFreeLikeCount.observeForever(myFreeLikeCountObserver)
        myPayLikeCount.observeForever(myPayLikeCountObserver)
        otherFreeLikeCount.observeForever(otherFreeLikeCountObserver)
        otherPayLikeCount.observeForever(otherPayLikeCountObserver)
        viewModelScope.launch {
            // 20000: the live is over, 60000: the artist is not subscribed
            when (repository.requestJoinLive()) {
                20000 -> showArtistPopup()
                60000 -> showNotSubscribedPopup()
                0 -> {}
                else -> showBroadcastPopup()
            }
        }
        // The cellular warning is checked once, at construction, and only when the active network
        // reports a cellular transport.
        val connectivityManager = ContextCompat.getSystemService(application, ConnectivityManager::class.java)
        if (AppUtils.isNetworkConnected() && connectivityManager?.getNetworkCapabilities(connectivityManager.activeNetwork)
                ?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true
        ) {
            toastEvent.value = ToastPresetData(R.string.cellular_network_warnning)
        }
    }

    /**
     * Set by the like loop when authority is 0. It is reset to false on each loop pass that finds
     * authority.
     */
    override val noLikeAuthority: MutableLiveData<Boolean> = MutableLiveData(false)
    private var currentSurfaceError: PlaybackError = PlaybackError.NONE

    /**
     * Returns the same instance as isFoldedControlVisible, so both names see identical values.
     */
    override val isUnfoldButtonVisible: MediatorLiveData<Boolean>
        get() = isFoldedControlVisible

    /**
     * Unlike the other bundles, this one reads the star user index from saved state and falls back
     * to an empty string.
     */
    private fun createConnectBundle(): Bundle {
        val starUserIdx = savedStateHandle.get<String>("starUserIdx") ?: ""
        return Bundle().apply {
            putString("starUserIdx", starUserIdx)
        }
    }

    /**
     * A state of 1 in either argument always blocks. Otherwise chat is allowed when both states
     * are 2, when the live state is 2, the chat state is 0 and the user is not on the live's chat
     * ban list, when the reverse holds, or when the user is on neither ban list. A null live
     * passes that last clause. Example: (0, 0) with the user on the chat ban list fails every
     * clause, so chat is blocked.
     */
    private fun checkChatAllowed(liveBanState: Int?, chatBanState: Int?, live: PlayerLive?): Boolean {
        return liveBanState != 1 && chatBanState != 1 && (
            (liveBanState == 2 && chatBanState == 2) ||
                (liveBanState == 2 && chatBanState == 0 && live != null && !live.isChatBanUser(myUserIdx)) ||
                (chatBanState == 2 && liveBanState == 0 && live != null && !live.isLiveBanUser(myUserIdx)) ||
                (live?.isLiveBanUser(myUserIdx) != true && live?.isChatBanUser(myUserIdx) != true)
            )
    }

    /**
     * Line breaks become spaces before checking, so "hi\r\nthere" becomes "hi there". Blank text
     * returns without touching the input. On a banned word, a toast appears and the marked
     * editable is put back into the input instead of sending.
     */
    private fun checkMessageLegal() {
        var text = message.value ?: ""
        if (text.isNotEmpty()) {
            text = Regex("(\r\n|\r|\n|\n\r)").replace(text, " ")
        }
        if (text.isBlank()) return
        val editable = SpannableStringBuilder(text)
        if (BanWordFilter.containsBanWordInSet(bansWordSet, highlightColor, editable)) {
            toastEvent.value = ToastPresetData(R.string.alert_inculde_forbidden_words_in_chats)
            chatInputSpan.value = editable
            return
        }
        sendMessage(text)
    }

    /**
     * The input is cleared and the keyboard hidden at once, before the repository call finishes. A
     * second coroutine runs the 5 s send cooldown through posted values.
     */
    private fun sendMessage(text: String) {
        chatInputSpan.value = SpannableStringBuilder("")
        hideKeyboard.value = true
        viewModelScope.launch {
            repository.sendMessage(text)
            messageSent.value = true
        }
        viewModelScope.launch {
            canSendMessage.postValue(false)
            delay(5000L)
            canSendMessage.postValue(true)
        }
    }

    /**
     * Managers get viewType 3 and everyone else gets 2, decided when the bundle is built.
     */
    private fun createChatBundle(): Bundle {
        val viewType = if (liveInfo.value?.isManager(myUserIdx) == true) 3 else 2
        return Bundle().apply {
            putInt("viewType", viewType)
        }
    }

    private fun showChatBannedToast() {
        toastEvent.value = ToastPresetData(R.string.live_chat_baned)
    }

    private fun createLikeEffectBundle(): Bundle {
        val viewType = if (liveInfo.value?.isManager(myUserIdx) == true) 3 else 2
        val artistIPUrl = liveItemAuthority.value?.artistIP
        return Bundle().apply {
            putString("artistIPUrl", artistIPUrl)
            putInt("viewType", viewType)
        }
    }

    /**
     * Cannot be closed by tapping outside. OK closes the player. It is reached both from an END
     * status and from the join result code.
     */
    private fun showArtistPopup() {
        dialogEvent.value = CustomDialogPresetData(
            msgRes = R.string.play_popup_a,
            okBtnOnClickListener = { stopPlay() },
            outSideAutoClose = false
        ).toFullPresetData()
    }

    /**
     * Passes the effective likeEffectOn value, which is false whenever chat is hidden or the state
     * is not live, rather than the raw option.
     */
    private fun createLikeSettingBundle(): Bundle {
        return Bundle().apply {
            putBoolean("isLikeEffectOn", likeEffectOn.value ?: false)
        }
    }

    private fun createNickNameBundle(): Bundle {
        return Bundle().apply {
            putString("nickName", playerNickName.value)
            putStringArrayList(
                "liveNickNameBanList",
                ArrayList(liveInfo.value?.liveNickNameBanList ?: emptyList())
            )
        }
    }

    /**
     * OK sends the leave request and then closes the player. Cancel only dismisses the popup.
     */
    private fun showLeavePopup() {
        dialogEvent.value = CustomDialogPresetData(
            msgRes = R.string.play_popup_i,
            okBtnResID = R.string.ok,
            okBtnOnClickListener = {
                requestLeaveLive()
                stopPlay()
            },
            cancelBtnResID = R.string.cancel
        ).toFullPresetData()
    }

    private fun createViewerMenuBundle(): Bundle {
        return Bundle().apply {
            putString("liveID", liveID)
            putString("starUserIdx", repository.starUserIdx)
            putStringArrayList(
                "liveNickNameBanList",
                ArrayList(liveInfo.value?.liveNickNameBanList ?: emptyList())
            )
        }
    }

    private fun createPendingBundle(): Bundle {
        val starUserIdx = repository.starUserIdx
        return Bundle().apply {
            putString("starUserIdx", starUserIdx)
        }
    }

    private fun createPlayingBundle(): Bundle {
        return Bundle()
    }

    private fun requestLeaveLive() {
        repository.requestLeaveLive()
    }

    private fun showNotSubscribedPopup() {
        dialogEvent.value = CustomDialogPresetData(
            msgRes = R.string.player_not__subscribed_artist,
            okBtnOnClickListener = { stopPlay() },
            outSideAutoClose = false
        ).toFullPresetData()
    }

    /**
     * The three cancel helpers check isInitialized because each job field is assigned only once
     * its feature is first used.
     */
    private fun cancelCleanViewModeCheckJob() {
        if (::cleanViewModeCheckJob.isInitialized) {
            cleanViewModeCheckJob.cancel()
        }
    }

    private fun cancelEmitLikeJob() {
        if (::emitLikeJob.isInitialized) {
            emitLikeJob.cancel()
        }
    }

    private fun cancelNetworkErrorWaitJob() {
        if (::networkErrorWaitJob.isInitialized) {
            networkErrorWaitJob.cancel()
        }
    }

    /**
     * Stops the surface and marks the error as shown. Retry restarts playback and starts the 30 s
     * wait, so the fatal popup appears unless the surface reports NONE within that time.
     */
    private fun showNetworkRetryPopup() {
        networkErrorShown = true
        playerSurfaceState.value = PlayMode.STOP
        val title = TextConfig(R.string.play_popup_e)
        val info = ImageConfig(R.string.play_popup_e_info).apply {
            textColor = R.color.clr_bk_30
            textSize = 14f
        }
        val retryButton = ButtonConfig(R.string.moim_profile_select_retry_request) {
            playerSurfaceState.value = PlayMode.PLAY
            startNetworkErrorWaitJob()
        }
        dialogEvent.value = CustomDialogFullPresetData(
            header = title,
            customDialogItems = listOf(info),
            footerFooterButtons = listOf(retryButton),
            outSideAutoClose = false
        )
    }

    /**
     * The option is posted, so likeEffectOn updates on a later main loop pass, while the success
     * toast is shown immediately.
     */
    private fun changeLikeEffectOption(isOn: Boolean) {
        isLikeEffectEnabled.postValue(isOn)
        toastEvent.value = ToastPresetData(R.string.broadcast_change_option_success)
    }

    private fun createLiveItemSelectBundle(): Bundle {
        val shareData = LiveItemSelectShareData(liveID, repository.starUserIdx)
        return Bundle().apply {
            putSerializable("live_item_select_share_data", shareData)
        }
    }

    /**
     * Cannot be closed by tapping outside. OK stops the surface and closes the player.
     */
    private fun showNetworkErrorPopup() {
        dialogEvent.value = CustomDialogPresetData(
            msgRes = R.string.play_popup_f,
            okBtnResID = R.string.ok,
            okBtnOnClickListener = {
                playerSurfaceState.value = PlayMode.STOP
                stopPlay()
            },
            outSideAutoClose = false
        ).toFullPresetData()
    }

    /**
     * Managers and viewers see different confirmation text and go through different report paths.
     * The manager path ends in a toast and the viewer path in a dialog.
     */
    private fun showReportChatAlert(ckey: String) {
        if (liveInfo.value?.isManager(myUserIdx) == true) {
            dialogEvent.value = CustomDialogPresetData(
                msgRes = R.string.broadcast_report_chat,
                okBtnResID = R.string.ok,
                okBtnOnClickListener = { managerReportLiveChat(ckey) },
                cancelBtnResID = R.string.cancel
            ).toFullPresetData()
        } else {
            dialogEvent.value = CustomDialogPresetData(
                msgRes = R.string.play_report_chat,
                okBtnResID = R.string.ok,
                okBtnOnClickListener = { reportLiveChat(ckey) },
                cancelBtnResID = R.string.cancel
            ).toFullPresetData()
        }
    }

    private fun createReadyBundle(): Bundle {
        val starUserIdx = repository.starUserIdx
        return Bundle().apply {
            putString("starUserIdx", starUserIdx)
        }
    }

    /**
     * Posts the negation of the current value, so the change is seen on a later main loop pass.
     * The chat hide guide is turned off for good on the first toggle.
     */
    private fun toggleChatHidden() {
        hideKeyboard.value = true
        val hidden = isChatHidden.value ?: false
        isChatHidden.postValue(!hidden)
        if (showChatHideGuide.value == true) {
            showChatHideGuide.value = false
            LiveSettingManager.getInstance().showChatHideGuide = false
        }
    }

    private fun showBroadcastPopup() {
        dialogEvent.value = CustomDialogPresetData(
            msgRes = R.string.broadcast_popup_p,
            okBtnOnClickListener = { stopPlay() },
            outSideAutoClose = false
        ).toFullPresetData()
    }

    /**
     * Does nothing for viewers. For managers it restarts the 10 s timer, so clean view turns on 10
     * s after the last interaction. Example: menu taps at t=0 and t=6 give clean view at t=16.
     */
    private fun startCleanViewModeCheckJob() {
        if (liveInfo.value?.isManager(myUserIdx) != true) return
        cancelCleanViewModeCheckJob()
        cleanViewModeCheckJob = viewModelScope.launch {
            delay(CHECK_CLEAN_VIEW_MODE_DELAY_TIME)
            if (cleanViewModeCheckJob.isCancelled) return@launch
            if (cleanViewMode.value == true) return@launch
            cleanViewMode.value = true
        }
    }

    /**
     * After 30 s the fatal popup appears only if the job was not cancelled and the error flag is
     * still set, meaning no NONE report cleared it.
     */
    private fun startNetworkErrorWaitJob() {
        networkErrorWaitJob = viewModelScope.launch {
            delay(REQUEST_STATUS_DELAY_TIME)
            if (networkErrorWaitJob.isCancelled) return@launch
            if (!networkErrorShown) return@launch
            showNetworkErrorPopup()
        }
    }

    /**
     * Shows the loading state around the request. A result of 0 removes the chat locally and shows
     * a success toast; any other result shows the generic broadcast popup.
     */
    private fun managerReportLiveChat(ckey: String) {
        viewModelScope.launch {
            showLoading.postValue(true)
            val result = repository.reportLiveChat(ckey)
            showLoading.postValue(false)
            if (result == 0) {
                removeLiveChat(ckey)
                toastEvent.value = ToastPresetData(R.string.broadcast_report_chat_success)
            } else {
                dialogEvent.value = CustomDialogPresetData(R.string.broadcast_popup_p).toFullPresetData()
            }
        }
    }

    /**
     * Managers get the like setting bundle and viewers get the menu bundle with the live, star
     * user and nickname ban list.
     */
    private fun showMenu() {
        if (liveInfo.value?.isManager(myUserIdx) == true) {
            managerMenuBundle.value = createLikeSettingBundle()
        } else {
            viewerMenuBundle.value = createViewerMenuBundle()
        }
    }

    private fun showLiveItemSelect() {
        liveItemSelectBundle.value = createLiveItemSelectBundle()
    }

    /**
     * URL_EXPIRE asks the repository to update the live. NETWORK and ETC open the retry popup only
     * once until NONE arrives. NONE clears the flag and cancels the wait job, so the fatal popup
     * is skipped.
     */
    private fun playSurfaceError(error: PlaybackError) {
        currentSurfaceError = error
        when (error) {
            PlaybackError.URL_EXPIRE -> {
                viewModelScope.launch {
                    repository.updateLive()
                }
            }
            PlaybackError.NETWORK, PlaybackError.ETC -> {
                if (!networkErrorShown) {
                    showNetworkRetryPopup()
                }
            }
            PlaybackError.NONE -> {
                networkErrorShown = false
                cancelNetworkErrorWaitJob()
            }
            else -> {}
        }
    }

    /**
     * Works only for managers while the status is PLAY, PENDING or READY_PENDING. A null current
     * value flips to false. Turning clean view off restarts the timer, so it comes back on after
     * 10 s without input.
     */
    private fun toggleCleanView() {
        val live = liveInfo.value ?: return
        val status = live.status
        if (status != "PLAY" && status != "READY_PENDING" && status != "PENDING") return
        if (!live.isManager(myUserIdx)) return
        val cleanView = cleanViewMode.value?.not() ?: false
        cleanViewMode.value = cleanView
        if (!cleanView) {
            startCleanViewModeCheckJob()
        }
    }

    /**
     * Posted so it can be called from dialog callbacks and coroutines alike. The view reads
     * finishPlayer to close itself.
     */
    private fun stopPlay() {
        finishPlayer.postValue(true)
    }

    /**
     * Any previous loop is cancelled first. Holding the button emits the first like at 2 s and
     * then one every 3 s: held for 8 s, it emits at about 2, 5 and 8 s. The authority check runs
     * after each emit, and authority 0 flags noLikeAuthority and ends the loop.
     */
    private fun pressDownLikeBtn() {
        cancelEmitLikeJob()
        emitLikeJob = viewModelScope.launch {
            emitLikeInProgress = false
            delay(INIT_EMIT_LIKE_DELAY_TIME)
            if (emitLikeJob.isCancelled) return@launch
            emitLikeInProgress = true
            repository.emitLike(true)
            while (true) {
                if (liveItemAuthority.value?.authority == 0) {
                    noLikeAuthority.value = true
                    cancelEmitLikeJob()
                    return@launch
                }
                noLikeAuthority.value = false
                delay(RETRY_EMIT_LIKE_DELAY_TIME)
                if (emitLikeJob.isCancelled) return@launch
                emitLikeInProgress = true
                repository.emitLike(true)
            }
        }
    }

    /**
     * emitLikeInProgress stays false until the first timed emit, so a press released within 2 s
     * sends a single emitLike(false) instead, unless the touch was cancelled. stopEmitLike runs on
     * every release.
     */
    private fun pressUpLikeBtn(cancelled: Boolean) {
        // Cancelling first guarantees that no timed emit fires after the button is released.
        cancelEmitLikeJob()
        if (!emitLikeInProgress && !cancelled) {
            viewModelScope.launch {
                repository.emitLike(false)
            }
        }
        viewModelScope.launch {
            repository.stopEmitLike()
        }
    }

    /**
     * Shows the loading state around the request. A result of 0 closes the player; any other
     * result shows an error toast.
     */
    private fun forceTerminate() {
        viewModelScope.launch {
            showLoading.postValue(true)
            val result = repository.requestForceTerminate()
            showLoading.postValue(false)
            if (result == 0) {
                stopPlay()
            } else {
                toastEvent.value = ToastPresetData(R.string.broadcast_force_terminate_error)
            }
        }
    }

    /**
     * Banned users get the ban toast. The nickname sheet opens only when no nickname exists yet;
     * with a nickname already set, nothing happens.
     */
    private fun showNickNameSetting() {
        if (!checkChatAllowed(liveBan.value, chatBan.value, liveInfo.value)) {
            showChatBannedToast()
        } else if (playerNickName.value.isNullOrEmpty()) {
            nickNameBundle.value = createNickNameBundle()
        }
    }

    /**
     * Works on a copy and removes only the first entry with the matching ckey. The list is
     * published again only when something was removed, and a null list ends the call early.
     */
    private fun removeLiveChat(ckey: String) {
        val list = chatList.value?.toMutableList() ?: return
        var removed = false
        for (item in list) {
            if (item.ckey == ckey) {
                list.remove(item)
                removed = true
                break
            }
        }
        if (removed) {
            chatList.value = list
        }
    }

    /**
     * Viewer report path: same loading and result handling as managerReportLiveChat, except that
     * success is confirmed with a dialog instead of a toast.
     */
    private fun reportLiveChat(ckey: String) {
        viewModelScope.launch {
            showLoading.postValue(true)
            val result = repository.reportLiveChat(ckey)
            showLoading.postValue(false)
            if (result == 0) {
                removeLiveChat(ckey)
                dialogEvent.value = CustomDialogPresetData(
                    msgRes = R.string.play_report_chat_success,
                    okBtnResID = R.string.ok
                ).toFullPresetData()
            } else {
                dialogEvent.value = CustomDialogPresetData(R.string.broadcast_popup_p).toFullPresetData()
            }
        }
    }

    /**
     * Ignored during the 5 s send cooldown and when the click throttle rejects the click.
     */
    override fun onSendMessage() {
        if (canSendMessage.value == false) return
        if (!AppUtils.isClickAllowed()) return
        checkMessageLegal()
    }

    override fun onForceTerminate() {
        forceTerminate()
    }

    /**
     * The new nickname reaches canChat and showNickNameSetting through the repository's nickname
     * flow.
     */
    override fun setPlayerNickName(nickName: String) {
        viewModelScope.launch {
            repository.updatePlayerNickName(nickName)
        }
    }

    /**
     * Like the other menu actions, this counts as manager activity and restarts the clean view
     * timer.
     */
    override fun onNickNameClick() {
        if (!AppUtils.isClickAllowed()) return
        showNickNameSetting()
        startCleanViewModeCheckJob()
    }

    override fun requestUpdateLiveItemAuthority() {
        viewModelScope.launch {
            repository.updateLiveItemAuthority()
        }
    }

    override fun onLikeButtonPressDown() {
        pressDownLikeBtn()
    }

    override fun onClickAddAttach() {
        if (!AppUtils.isClickAllowed()) return
        showLiveItemSelect()
        startCleanViewModeCheckJob()
    }

    override fun onHideChatClick() {
        if (!AppUtils.isClickAllowed()) return
        toggleChatHidden()
        startCleanViewModeCheckJob()
    }

    override fun onBackButtonClicked() {
        showLeavePopup()
    }

    override fun onLikeButtonPressUp(cancelled: Boolean) {
        pressUpLikeBtn(cancelled)
    }

    /**
     * Taps on the user's own messages are ignored. Other users get a sheet titled with their name,
     * holding a single report item.
     */
    override fun onUserSelected(ckey: String, sender: String, userName: String) {
        if (sender == myUserIdx) return
        val title = TextConfig(userName)
        val items = listOf(
            ItemConfig(R.string.report_chat, 20, true) {
                showReportChatAlert(ckey)
            }
        )
        dialogEvent.value = CustomDialogFullPresetData(title, items)
    }

    override fun onPlaySurfaceError(playSurfaceError: PlaybackError) {
        playSurfaceError(playSurfaceError)
    }

    override fun setLikeEffectOption(isOn: Boolean) {
        changeLikeEffectOption(isOn)
    }

    /**
     * LiveData hands its latest value to a new observer. Nulling these keeps a recreated view from
     * receiving a dialog, toast or sheet a second time.
     */
    override fun onSaveInstanceState() {
        dialogEvent.value = null
        toastEvent.value = null
        viewerMenuBundle.value = null
        managerMenuBundle.value = null
        nickNameBundle.value = null
        liveItemSelectBundle.value = null
    }

    /**
     * Throttled click entry. onPlayerViewTouch itself applies no throttle.
     */
    override fun onPlayerViewClick() {
        if (!AppUtils.isClickAllowed()) return
        onPlayerViewTouch()
    }

    /**
     * Every touch hides the keyboard. Only managers in a live state go on to toggle clean view.
     */
    override fun onPlayerViewTouch() {
        hideKeyboard.value = true
        toggleCleanView()
    }

    override fun onMenuClick() {
        if (!AppUtils.isClickAllowed()) return
        showMenu()
        startCleanViewModeCheckJob()
    }

    /**
     * Releases the repository and the time helper, cancels the three jobs and detaches the
     * observers that init attached with observeForever.
     */
    override fun onCleared() {
        super.onCleared()
        repository.onCleared()
        timeStampHelper.cancelJob()
        cancelEmitLikeJob()
        cancelNetworkErrorWaitJob()
        cancelCleanViewModeCheckJob()
        chatList.removeObserver(chatListObserver)
        likeHitCount.removeObserver(likeHitCountObserver)
        myFreeLikeCount.removeObserver(myFreeLikeCountObserver)
        myPayLikeCount.removeObserver(myPayLikeCountObserver)
        otherFreeLikeCount.removeObserver(otherFreeLikeCountObserver)
        otherPayLikeCount.removeObserver(otherPayLikeCountObserver)
    }

    override fun getPages(): Int = 50

    /**
     * These accessors return the same LiveData instances held above, so they share their gating
     * and -1 values.
     */
    override fun observeHeartTotal(): LiveData<Long> = likeHitCount
    override fun observePayHearts(): LiveData<Int> = myPayLikeCount
    override fun observeFreeHearts(): LiveData<Int> = myFreeLikeCount
    override fun observeOtherFreeHearts(): LiveData<Long> = otherFreeLikeCount
    override fun observeOtherPayHearts(): LiveData<Long> = otherPayLikeCount

    /**
     * chatItems, scrollToBottomEvent and dimmedState are aliases for chatList, messageSent and
     * isChatHidden.
     */
    override val chatItems: LiveData<List<LiveChatItemUiState>>
        get() = chatList
    override val scrollToBottomEvent: LiveData<Boolean>
        get() = messageSent
    override val dimmedState: LiveData<Boolean>
        get() = isChatHidden

    /**
     * The bottom button goes through the same throttled path as the hide chat button, including
     * the clean view timer restart.
     */
    override fun onBottomButtonClick() = onHideChatClick()
}
