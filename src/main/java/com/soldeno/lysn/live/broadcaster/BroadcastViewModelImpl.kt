/*
 * Turns the single repository.broadcasterLiveFlow into many LiveData. liveState is derived from it
 * and drives both the mapped flags and stateObserver, which asks the surface for WAIT, BROADCAST
 * or STOP and adds the surface after the camera and microphone permission. notifyReady and
 * startBroadcast launch repository calls in viewModelScope and call updateLive on code 0, so the
 * new status flows back through liveInfo. Surface state has two stages: requestSurfaceState
 * records the wanted state and pushes it only once bindCameraState has marked the surface bound.
 * Incoming chats are deduplicated by ckey, pruned by the live's hidden keys and filtered by
 * languageFilter before reaching chatItems.
 */
package com.soldeno.lysn.live.broadcaster

import android.os.Handler
import android.os.Looper

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.userobject.UserInfoManager
import com.soldeno.lysn.customdialog.CustomDialogFullPresetData
import com.soldeno.lysn.customdialog.CustomDialogPresetData
import com.soldeno.lysn.customdialog.ToastPresetData
import com.soldeno.lysn.live.broadcaster.model.BroadcastRepository
import com.soldeno.lysn.live.broadcaster.model.BroadcasterLive
import com.soldeno.lysn.live.broadcaster.surface.BroadcastState
import com.soldeno.lysn.live.broadcaster.surface.CaptureSource
import com.soldeno.lysn.live.model.LiveChat
import com.soldeno.lysn.live.tool.HitCountSource
import com.soldeno.lysn.live.tool.LikeCountFormatter
import com.soldeno.lysn.live.tool.LiveTimeStringSource
import com.soldeno.lysn.livechat.LiveChatItemUiState
import com.soldeno.permission.PermissionCallback
import com.soldeno.permission.PermissionSpec.PermissionItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Broadcaster side of a live: follows the live status from BroadcastRepository (SET_OPTION, READY,
 * PLAY, PENDING, END) and hands the activity the bundles of the option, surface, chat and like
 * screens, with viewType 1 for the broadcaster.
 */
class BroadcastViewModelImpl(
    private val application: Application,
    private val repository: BroadcastRepository,
    private val timeStringSource: LiveTimeStringSource,
    private val hitCountSource: HitCountSource,
    private val likeCountFormatter: LikeCountFormatter
) : ViewModel(), BroadcastViewModel {

    /**
     * asLiveData collects the flow only while the LiveData is observed. stateObserver, registered
     * forever in init, keeps it active for the ViewModel's whole life.
     */
    private val liveInfo: LiveData<BroadcasterLive> = repository.broadcasterLiveFlow.asLiveData()
    /**
     * map emits on every liveInfo emission, even when the status string repeats. onStateChanged
     * must therefore tolerate repeats, which is why showSurface guards with surfaceAdded.
     */
    private val liveState: LiveData<String> = liveInfo.map { it.liveStatus }

    /**
     * Toggles from the option screens, read when a bundle is built, so a change appears only in
     * bundles created afterwards.
     */
    private var videoOn = true
    private var likeEffectOn = true
    private var chatOn = true
    /**
     * True from the permission request until onCancel or resetState, so the prompt and surface
     * bundle are issued once per surface.
     */
    private var surfaceAdded = false

    override val dialogEvent = MutableLiveData<ToastPresetData>()
    override val errorDialogEvent = MutableLiveData<CustomDialogFullPresetData>()
    override val warningDialogEvent = MutableLiveData<CustomDialogFullPresetData>()
    override val permissionResult = MutableLiveData<Pair<List<PermissionItem>, PermissionCallback>>()
    override val finishEvent = MutableLiveData(false)

    /**
     * Non-null only while the status is SET_OPTION. The option screen then gets the current
     * toggles and language; any other status maps to null.
     */
    override val initOptionBundle: LiveData<Bundle?> = liveState.map { state ->
        if (state == "SET_OPTION") createOptionBundle() else null
    }
    override val surfaceBundle = MutableLiveData<Bundle?>()
    override val optionBundle = MutableLiveData<Bundle?>()
    override val reportBundle = MutableLiveData<Bundle>()
    override val chatBundle = MediatorLiveData<Bundle?>()
    /**
     * Fed from sources in init; setLikeEnabled also writes it directly.
     */
    override val likeBundle = MediatorLiveData<Bundle?>()

    /**
     * A var because bindCameraState replaces it with a fresh NONE instance. Anything that fetched
     * the old one through getSurfaceState no longer receives states.
     */
    private var surfaceState = MutableLiveData(BroadcastState.NONE)
    // The surface draws its preview from its laid-out views, so it gets its state once it is in the window.
    private var surfaceBound = false
    /**
     * The latest state asked for, kept while the surface is unbound and delivered by the posted
     * callback in bindCameraState.
     */
    private var requestedSurfaceState = BroadcastState.NONE
    /**
     * A SharedFlow without replay drops a value emitted while nobody collects. The extra buffer of
     * 4 only holds values for slow collectors.
     */
    private val permissionFlow = MutableSharedFlow<Pair<CaptureSource, Boolean>>(extraBufferCapacity = 4)

    /**
     * Only PLAY counts as live, while isLiveOn also covers READY, PENDING and READY_PENDING (see
     * isOnAir).
     */
    override val isLive: LiveData<Boolean> = liveState.map { it == "PLAY" }
    override val isLiveOn: LiveData<Boolean> = liveState.map { isOnAir(it) }
    override val isRunning: LiveData<Boolean> get() = isLiveOn
    override val isRecording: LiveData<Boolean> get() = isLive
    override val isPreparing: LiveData<Boolean> = liveState.map { it == "NONE" || it == "SET_OPTION" }
    override val isScreenShared = MutableLiveData(false)
    override val isMuted = MediatorLiveData<Boolean>()
    override val isCameraOn = MediatorLiveData<Boolean>()
    /**
     * Has no value until bindMicState gives isMuted a source, because a MediatorLiveData starts
     * with none.
     */
    override val isSoundOn: LiveData<Boolean> = isMuted.map { !it }
    override val isChatEnabled = MediatorLiveData<Boolean>()
    override val isLikeEnabled = MutableLiveData(true)
    /**
     * Network availability is sampled only when liveInfo emits, not on connectivity changes.
     */
    override val isNetworkGood: LiveData<Boolean> = liveInfo.map { AppUtils.isNetworkAvailable(application) }
    override val statusMessage: LiveData<String?> = liveState.map { statusTextOf(it) }
    override val statusText: LiveData<String?> get() = statusMessage
    /**
     * The signed-in user's name, recomputed on each liveInfo emission; null when no user info is
     * held.
     */
    override val liveTitle: LiveData<String?> = liveInfo.map { UserInfoManager.inst().myUserInfo?.getUserName(application) }
    override val subtitle: LiveData<String?> =
        timeStringSource.getLiveTimeStringLiveData(viewModelScope, liveInfo).map { it }
    /**
     * A plain read of statusMessage, which is null until that mapped LiveData has had an active
     * observer and a first state.
     */
    override val titleText: String?
        get() = statusMessage.value

    private val likeTotal: LiveData<Long> = liveInfo.map { it.totalLike }
    private val heartTotal: LiveData<Long> = hitCountSource.combineHitCount(liveInfo, likeTotal)
    private val freeHearts = MutableLiveData(-1)
    private val payHearts = MutableLiveData(-1)
    private val otherFreeHearts: LiveData<Long> = repository.emitOtherFreeLikeFlow.asLiveData()
    private val otherPayHearts: LiveData<Long> = repository.emitOtherPayLikeFlow.asLiveData()

    override val chatItems = MediatorLiveData<List<LiveChatItemUiState>>()
    override val scrollToBottomEvent = MutableLiveData(false)
    override val dimmedState = MutableLiveData(false)

    /**
     * Kept in a field so that onCleared can remove this same instance; a registration made with
     * observeForever is only dropped by an explicit removal.
     */
    private val stateObserver = Observer<String> { onStateChanged(it) }

    // The chats received and not hidden; the list shows those of the picked language ("all": every one).
    private val chats = mutableListOf<LiveChat>()
    /**
     * Compared through languageOf, so tags that normalise to the same language tag match.
     */
    private var languageFilter = "all"

    init {
        // chatFlag is nullable, and null counts as chat disabled.
        isChatEnabled.addSource(liveInfo) { isChatEnabled.value = it.chatFlag == true }
        // Built on liveInfo rather than liveState because it also needs chatFlag. A live on air
        // with chat off gets no chat screen.
        chatBundle.addSource(liveInfo) { live ->
            chatBundle.value = if (isOnAir(live.liveStatus) && live.chatFlag == true) createScreenBundle() else null
        }
        // Reads likeEffectOn at each state emission; setLikeEnabled covers changes between
        // emissions.
        likeBundle.addSource(liveState) { state ->
            likeBundle.value = if (isOnAir(state) && likeEffectOn) createScreenBundle() else null
        }
        chatItems.value = emptyList()
        // A chat is dropped if its ckey is null or empty, already listed, or hidden by the current
        // live. Otherwise it is appended and the list is rebuilt, so the same ckey arriving twice
        // shows once.
        chatItems.addSource(repository.liveChatFlow.asLiveData()) { chat ->
            val ckey = chat.ckey
            if (ckey.isNullOrEmpty()) return@addSource
            if (chats.any { it.ckey == ckey }) return@addSource
            // A null hiddenCkeyList, or no liveInfo value yet, hides nothing, because orEmpty
            // turns null into an empty list.
            if (ckey in liveInfo.value?.hiddenCkeyList.orEmpty()) return@addSource
            chats += chat
            showChats()
        }
        // The live's hidden keys: those the artist reported and the server's hiddenChat.
        chatItems.addSource(liveInfo) { live ->
            if (chats.removeAll { it.ckey in live.hiddenCkeyList.orEmpty() }) showChats()
        }
        // Keeps liveState, and through it liveInfo and the repository flow, active without a
        // lifecycle owner until onCleared removes it.
        liveState.observeForever(stateObserver)
        // Startup: a last live whose status the repository calls restartable is re-readied and
        // refreshed. With no last live, no data or any other status, a fresh option setup is
        // requested.
        viewModelScope.launch {
            val last = repository.getLastLive()?.data
            if (last != null && repository.isRestartable(last.status)) {
                repository.requestReReady(last.liveID ?: "")
                repository.updateLive()
            } else {
                repository.requestInitOption()
            }
        }
    }

    /**
     * Any status other than PLAY, PENDING or END, including null, gives the preparing title.
     */
    private fun statusTextOf(state: String?): String = application.getString(
        when (state) {
            "PLAY" -> R.string.live_on
            "PENDING", "END" -> R.string.broadcast_stopped
            else -> R.string.broadcast_prepare_live_title
        }
    )

    /**
     * NONE, SET_OPTION, END and null are not on air.
     */
    private fun isOnAir(state: String?): Boolean =
        state == "READY" || state == "PLAY" || state == "PENDING" || state == "READY_PENDING"

    /**
     * A snapshot of the current toggles; later changes do not alter a bundle already posted.
     */
    private fun createOptionBundle(): Bundle = Bundle().apply {
        putBoolean("isVideoOn", videoOn)
        putBoolean("isLikeEffectOn", likeEffectOn)
        putBoolean("isChatOn", chatOn)
        putString("languageFilter", languageFilter)
    }

    // A viewer's app sends its language as AppUtils.getLanguageCode ("en", "zh-TW", "id"); the filter is "en", "zh-CN", "in", ...
    private fun languageOf(code: String?): String = Locale.forLanguageTag(code ?: "").toLanguageTag()

    /**
     * Rebuilds the whole list from chats on every call. With filter "all" every kept chat shows;
     * otherwise only chats whose normalised language equals the filter's. Null fields become empty
     * strings in the UI state.
     */
    private fun showChats() {
        chatItems.value = chats.filter { languageFilter == "all" || languageOf(it.language) == languageOf(languageFilter) }
            .map { LiveChatItemUiState(it.ckey ?: "", it.sender ?: "", it.nickname ?: "", it.text ?: "") }
    }

    private fun createScreenBundle(): Bundle = Bundle().apply {
        putInt("viewType", 1)
    }

    /**
     * Statuses not listed (NONE, SET_OPTION) leave the surface and report bundle untouched.
     */
    private fun onStateChanged(state: String) {
        when (state) {
            "READY", "READY_PENDING" -> {
                requestSurfaceState(BroadcastState.WAIT)
                // showSurface runs on both READY and PLAY, so a live that resumes straight into
                // PLAY still gets its surface.
                showSurface()
            }
            "PLAY" -> {
                requestSurfaceState(BroadcastState.BROADCAST)
                showSurface()
            }
            "PENDING" -> requestSurfaceState(BroadcastState.STOP)
            "END" -> {
                requestSurfaceState(BroadcastState.STOP)
                // END also posts the report bundle, whose liveID is null if liveInfo has no value.
                reportBundle.value = Bundle().apply {
                    putString("liveID", liveInfo.value?.liveID)
                    putBoolean("isLiveTalkFinished", true)
                }
            }
        }
    }

    /**
     * Always records the request, but pushes it at once only when surfaceBound is set; otherwise
     * the callback posted by bindCameraState delivers it.
     */
    private fun requestSurfaceState(state: BroadcastState) {
        requestedSurfaceState = state
        if (surfaceBound) surfaceState.value = state
    }

    // The surface fragment is added once; the activity adds one for each non-empty bundle.
    private fun showSurface() {
        if (surfaceAdded) return
        // Returns before setting surfaceAdded when liveInfo has no value, so a later state
        // emission can try again.
        val live = liveInfo.value ?: return
        surfaceAdded = true
        // The stream URL and key come from this snapshot of the live and are not re-read when
        // permission completes.
        permissionResult.value = Pair(listOf(PermissionItem.CAMERA, PermissionItem.MIC), object : PermissionCallback {
            override fun onRequest() {}

            override fun onComplete() {
                // Answered: a screen rebuilt later does not ask it again.
                permissionResult.value = null
                // micOn is always true, while cameraOn takes videoOn as it stands when permission
                // completes.
                surfaceBundle.value = Bundle().apply {
                    putString("streamUrl", live.streamUrl)
                    putString("streamKey", live.streamKey)
                    putBoolean("micOn", true)
                    putBoolean("cameraOn", videoOn)
                }
            }

            override fun onCancel() {
                surfaceAdded = false
            }
        })
    }

    /**
     * Code 0 means success and shows nothing. Any other code shows the try-again message, with msg
     * attached only when it is non-empty.
     */
    private fun showError(code: Int, msg: String?) {
        if (code == 0) return
        errorDialogEvent.value = CustomDialogPresetData(msgRes = R.string.try_again_later, msgStr = msg?.ifEmpty { null })
            .toFullPresetData()
    }

    override fun isLiveRunning(): Boolean = isOnAir(liveState.value)

    override fun refreshStatus() {
        viewModelScope.launch { repository.updateLive() }
    }

    /**
     * Afterwards the next READY or PLAY emission adds the surface again, and requested states wait
     * for a new bindCameraState.
     */
    override fun resetState() {
        surfaceAdded = false
        surfaceBound = false
        surfaceBundle.value = null
        optionBundle.value = null
    }

    // The settings button's action: on air it opens the option sheet (video, like effect, chat).
    override fun notifyReady() {
        if (isLiveRunning()) {
            optionBundle.value = createOptionBundle()
            return
        }
        // Off air, a youth-artist check that returns false stops with an error dialog. It passes
        // code -1 because showError skips code 0, and a null result counts as possible.
        viewModelScope.launch {
            val (possible, message) = repository.isYouthArtistBroadcastPossible()
            if (possible == false) {
                showError(-1, message)
                return@launch
            }
            // The ready request carries chatOn. On success, updateLive pulls the new status, so
            // stateObserver moves the surface to WAIT.
            val (code, msg) = repository.requestReady(chatOn)
            showError(code, msg)
            if (code == 0) repository.updateLive()
        }
    }

    override fun startBroadcast() {
        viewModelScope.launch {
            val (code, msg) = repository.requestStart()
            showError(code, msg)
            if (code == 0) repository.updateLive()
        }
    }

    override fun finishLive() {
        viewModelScope.launch {
            // No updateLive follows here, so the new status shows only when liveInfo next emits.
            val (code, msg) = repository.requestEnd()
            showError(code, msg)
        }
    }

    override fun cancelBroadcast() {
        viewModelScope.launch {
            // finishEvent is set after requestTerminate returns, whatever its outcome.
            repository.requestTerminate(liveInfo.value?.liveID)
            finishEvent.value = true
        }
    }

    /**
     * Off air, a back press finishes at once. On air it asks first and, on OK, ends the live
     * through finishLive.
     */
    override fun handleBack() {
        if (!isLiveRunning()) {
            finishEvent.value = true
            return
        }
        warningDialogEvent.value = CustomDialogPresetData(
            msgRes = R.string.broadcast_stopped,
            okBtnOnClickListener = { finishLive() },
            cancelBtnResID = R.string.cancel
        ).toFullPresetData()
    }

    /**
     * One-shot events are cleared so they are not shown again after the state is restored (nor is
     * the surface added again, nor a dialog of an earlier tap shown again, by a rebuilt screen).
     */
    override fun onSaveInstanceState() {
        optionBundle.value = null
        finishEvent.value = false
        surfaceBundle.value = null
        warningDialogEvent.value = null
    }

    override fun clearSession() {
        repository.onCleared()
    }

    // BroadcastStateCallback: the init option screen hands over its toggles, then the live gets ready.
    override fun onStateChanged(isLive: Boolean, isScreenShared: Boolean, isAudioMuted: Boolean) {
        // The three flags are stored as the video, like-effect and chat toggles in that order,
        // then notifyReady runs with them.
        videoOn = isLive
        likeEffectOn = isScreenShared
        chatOn = isAudioMuted
        isLikeEnabled.value = likeEffectOn
        notifyReady()
    }

    // BroadcastControls
    override fun setSurfaceVisible(shared: Boolean) {
        isScreenShared.value = shared
    }

    // A surface rebuilt with its activity hands over the same retained states again.
    override fun bindCameraState(cameraOn: LiveData<Boolean>) {
        // Removing first makes a repeated bind with the same LiveData legal, because
        // MediatorLiveData throws when one source is added twice with different observers.
        isCameraOn.removeSource(cameraOn)
        isCameraOn.addSource(cameraOn) { isCameraOn.value = it }
        // Called from the surface's onViewCreated: posted, the state arrives after its first layout
        // (a surface rebuilt with its activity starts from NONE too, not from the state it had).
        surfaceState = MutableLiveData(BroadcastState.NONE)
        Handler(Looper.getMainLooper()).post {
            surfaceBound = true
            surfaceState.value = requestedSurfaceState
        }
    }

    override fun bindMicState(micOn: LiveData<Boolean>) {
        isMuted.removeSource(micOn)
        // Stored inverted, so micOn true means not muted, and isSoundOn inverts it back to match
        // micOn.
        isMuted.addSource(micOn) { isMuted.value = !it }
    }

    override fun bindChatEnabled(chatEnabled: LiveData<Boolean>) {
        isChatEnabled.removeSource(chatEnabled)
        // Both chatFlag from liveInfo and this source write isChatEnabled, and the latest emission
        // from either wins.
        isChatEnabled.addSource(chatEnabled) { isChatEnabled.value = it }
    }

    override fun getSurfaceState(): LiveData<BroadcastState> = surfaceState

    override fun getPermissionFlow(): Flow<Pair<CaptureSource, Boolean>> = permissionFlow

    // ChatFlagCallback
    override fun setChatFlag(enabled: Boolean) {
        viewModelScope.launch {
            val code = repository.requestPlayerChatEnable(enabled)
            // chatOn changes only after the server accepts with code 0. Otherwise the old value
            // stays and an error shows.
            if (code == 0) chatOn = enabled else showError(code, null)
        }
    }

    override fun setLikeEnabled(enabled: Boolean) {
        likeEffectOn = enabled
        isLikeEnabled.value = enabled
        // Written directly so the like screen follows the toggle without waiting for a status
        // change; off air it stays null.
        likeBundle.value = if (isLiveRunning() && enabled) createScreenBundle() else null
    }

    // The language dialog hands over its pick: the option sheet reads it back and the chat list follows it.
    override fun showMessage(text: String) {
        // The pick becomes the filter and the list is rebuilt from all kept chats, so chats hidden
        // by the old filter reappear.
        languageFilter = text
        showChats()
    }

    override fun getLastChatFlagChangedTime(): Long? = repository.getLastChatFlagChangedTime()

    // LiveChatViewModel: a selected chat can be reported.
    override fun onBottomButtonClick() {
        scrollToBottomEvent.value = true
    }

    /**
     * On OK only the ckey is reported. The chat leaves the list once liveInfo carries that ckey in
     * hiddenCkeyList.
     */
    override fun onUserSelected(ckey: String, sender: String, name: String) {
        warningDialogEvent.value = CustomDialogPresetData(
            msgStr = name,
            okBtnResID = R.string.report_chat,
            okBtnOnClickListener = {
                viewModelScope.launch { repository.reportLiveChat(ckey) }
            },
            cancelBtnResID = R.string.cancel
        ).toFullPresetData()
    }

    // LikeViewModel
    override fun observeHeartTotal(): LiveData<Long> = heartTotal
    override fun observePayHearts(): LiveData<Int> = payHearts
    override fun observeFreeHearts(): LiveData<Int> = freeHearts
    override fun observeOtherFreeHearts(): LiveData<Long> = otherFreeHearts
    override fun observeOtherPayHearts(): LiveData<Long> = otherPayHearts

    override fun onCleared() {
        super.onCleared()
        // Undoes the observeForever from init; without it the ViewModel would keep being notified
        // after it is cleared.
        liveState.removeObserver(stateObserver)
        timeStringSource.cancelJob()
        repository.onCleared()
    }
}
