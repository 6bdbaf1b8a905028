/*
 * Backs the intro screen of a star chat, identified by the chat index passed in the saved
 * arguments. On creation it fetches the chat from the server, merges the result into one
 * OpenChatInfo, and turns it into LiveData for the wait image, wait message, title and a countdown
 * to the start time. The countdown runs as one coroutine in viewModelScope that is replaced
 * whenever the info is applied again. Joining goes from onJoinClick or onDialogResult through
 * joinWithProfile, or from onEnterItem, and ends in joinOpenChat. Every outcome reaches the screen
 * only through the view given to setView.
 */
package com.soldeno.lysn.chatmanage.openchat.star

import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.soldeno.lysn.R
import com.soldeno.lysn.data.model.api.BaseRequest
import com.soldeno.lysn.data.model.api.BaseResponse
import com.soldeno.lysn.data.model.api.IOnRequestListener
import com.soldeno.lysn.data.model.api.RequestPutOpenChatJoin
import com.soldeno.lysn.data.model.api.ResponseGetOpenChat
import com.soldeno.lysn.data.model.api.ResponsePutOpenChatJoin
import com.soldeno.lysn.domains.OpenChatInfo
import com.soldeno.lysn.domains.OpenChatUserProfile
import com.soldeno.lysn.domains.StarChatInfo
import com.soldeno.lysn.userobject.UserInfoManager
import common.ChatIntroKeys
import common.DateParser
import common.JoinVerifier
import common.NetworkChecker
import common.OpenChatRepository
import common.ProfileInputItem
import common.RequestGetServerSetting
import common.RoomNameChecker
import common.RoomRepository
import common.SavedChatArgs
import common.ServerSettings
import common.StarChatIntroView
import common.StarChatIntroViewModel
import common.ViewModelInjection
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

class StarChatIntroViewModelImpl @ViewModelInjection constructor(
    application: Application,
    args: SavedChatArgs
) : ViewModel(), StarChatIntroViewModel {

    private val appContext = application
    /**
     * A missing or null argument becomes an empty index, and an empty index makes setView close
     * the screen at once.
     */
    private val chatIdx: String = (args.values[ChatIntroKeys.CHAT_IDX] as String?).orEmpty()
    private val openChatInfo = OpenChatInfo()
    private val waitImageLive = MutableLiveData<String?>(null)
    private val loadingLive = MutableLiveData(false)
    private val joinLoadingLive = MutableLiveData(false)
    private val timeTextLive = MutableLiveData("")
    private val titleResLive = MutableLiveData(R.string.open_chat_wait_title)
    private val bannerVisibleLive = MutableLiveData(false)
    private val waitMessageLive = MutableLiveData("")

    /**
     * Every call through it uses a safe call, so results that arrive before setView is called are
     * dropped.
     */
    private var view: StarChatIntroView? = null

    private var endTimeMillis: Long = 0L
    /**
     * Holds the single running countdown. It is cancelled before a new one starts and when the
     * ViewModel is cleared.
     */
    private var timerJob: Job? = null

    override val waitImage: LiveData<String?> get() = waitImageLive
    override val bannerVisible: LiveData<Boolean> get() = bannerVisibleLive
    override val loading: LiveData<Boolean> get() = loadingLive
    override val joinLoading: LiveData<Boolean> get() = joinLoadingLive
    override val timeText: LiveData<String> get() = timeTextLive
    override val titleRes: LiveData<Int> get() = titleResLive
    override val waitMessage: LiveData<String> get() = waitMessageLive

    /**
     * The fetch starts with joinLoading set to true. The fetch callback sets it back to false
     * whatever the result.
     */
    init {
        if (chatIdx.isEmpty()) {
            view?.close()
        } else {
            if (ServerSettings.isValid().not()) {
                RequestGetServerSetting.getInstance().request(true, null)
            }
            joinLoadingLive.postValue(true)
            fetchChatInfo()
        }
    }

    override fun setView(view: StarChatIntroView) {
        this.view = view
        if (chatIdx.isEmpty()) {
            view.close()
        }
    }

    override fun onClose() {
        // While offline the close request is ignored.
        if (NetworkChecker.isConnected().not()) return
        view?.close()
    }

    override fun onJoinClick() {
        if (NetworkChecker.isConnected().not()) return
        // Without user info or a user index the click does nothing.
        val myInfo = UserInfoManager.inst().myUserInfo ?: return
        val myIdx = myInfo.useridx ?: return
        if (myInfo.status == 4) {
            view?.showDialog()
            return
        }

        // Room names list the member indices separated by dots
        val roomInfo = RoomRepository.instance.roomMap?.get(chatIdx)
        // Counts as joined only when the room is cached and its name lists this user. For example,
        // "12.34.56" splits into ["12","34","56"], which is then checked for myUserIdx. A null or
        // empty name gives false through the == true test.
        val joined = roomInfo?.roomName
            ?.takeIf { it.isNotEmpty() }
            ?.split("\\.".toRegex())
            ?.takeIf { it.isNotEmpty() }
            ?.let { RoomNameChecker.containsUser(it, UserInfoManager.inst().myUserIdx) } == true
        if (joined) {
            view?.enterChat(chatIdx)
            return
        }

        val banned = openChatInfo.bannedList?.contains(myIdx) == true
        val cancelled = openChatInfo.banCanceledList?.contains(myIdx) == true
        // A user on the banned list is let through if they are also on the ban-cancelled list.
        if (banned && cancelled.not()) {
            view?.showErrorCode(50013)
            return
        }

        // A password-protected chat hands off to the view with the chat index. Any other chat
        // joins straight away.
        if (openChatInfo.isPasswordRequire) {
            view?.requestPassword(chatIdx)
        } else {
            joinWithProfile()
        }
    }

    override fun onDialogResult(which: Int) {
        // Any other button leaves the join undone.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            joinWithProfile()
        }
    }

    override fun onBroadcast(intent: Intent?) {
        intent ?: return
        // Broadcasts for other chats, or with no index extra, are ignored.
        if (intent.getStringExtra(ChatIntroKeys.CHAT_IDX) != chatIdx) return
        when (intent.action) {
            "com.tordanex.bubble.playm.open_chat_end",
            "com.tordanex.bubble.playm.open_chat_deleted" -> {
                view?.showToast(R.string.open_chat_deleted)
            }
            "com.tordanex.bubble.playm.star_chat_info_changed" -> {
                intent.getSerializableExtra("StarChatInfo")?.let {
                    if (it is StarChatInfo) {
                        // Replaces only the star part of the info, then reapplies it. This
                        // restarts the countdown from the new start time.
                        openChatInfo.starChatInfo = it
                        applyOpenChatInfo(openChatInfo)
                    }
                }
            }
        }
    }

    override fun onEnterItem(bubble: ProfileInputItem?) {
        // A null item closes the screen without joining.
        if (bubble == null) {
            view?.finish()
            return
        }
        // With no idx there is no image to verify, so the join goes ahead with only the nickname
        // and message.
        if (bubble.idx == null) {
            val profile = OpenChatUserProfile().apply {
                message = bubble.message
                nickname = bubble.nickname
            }
            joinOpenChat(profile)
            return
        }
        joinLoadingLive.postValue(true)
        // Verification runs the item's room, offset, scale and idx values. joinLoading stays true
        // until the callback answers.
        JoinVerifier.verify(
            appContext,
            bubble.roomIdx,
            bubble.offsetX,
            bubble.idx,
            bubble.scale,
            bubble.offsetY,
            object : JoinVerifier.JoinVerifyCallback {
                override fun onResult(isSuccess: Boolean, encodedImageKey: String?, encodedThumbKey: String?) {
                    joinLoadingLive.postValue(false)
                    // On success the encoded image and thumbnail keys go into the profile along
                    // with the text fields.
                    if (isSuccess) {
                        val profile = OpenChatUserProfile().apply {
                            imageKey = encodedImageKey
                            thumbKey = encodedThumbKey
                            message = bubble.message
                            nickname = bubble.nickname
                        }
                        joinOpenChat(profile)
                    } else {
                        view?.showErrorCode(R.string.error_unknown)
                    }
                }
            },
        )
    }

    override fun onCleared() {
        super.onCleared()
        cancelTimer()
    }

    private fun cancelTimer() {
        timerJob?.cancel()
    }

    /**
     * Loads the chat by index and merges the reply into openChatInfo.
     */
    private fun fetchChatInfo() {
        val loadListener = object : IOnRequestListener {
            override fun onResult(isSuccess: Boolean, baseResponse: BaseResponse?) {
                val response = baseResponse as ResponseGetOpenChat?
                joinLoadingLive.postValue(false)
                if (response == null) {
                    view?.showToast(R.string.error_unknown)
                    return
                }
                // These error codes are checked before isSuccess, so they get their own dialog or
                // message even when the request failed.
                when (response.errorCode) {
                    50014 -> {
                        view?.showDialog()
                        return
                    }
                    50016,
                    50017,
                    50018 -> {
                        view?.showToast(R.string.open_chat_deleted)
                        return
                    }
                }
                if (isSuccess.not()) {
                    view?.showToast(R.string.error_unknown)
                    return
                }
                val info = response.openChat
                // A successful reply without chat data changes nothing.
                if (info != null) {
                    openChatInfo.putAll(info)
                    applyOpenChatInfo(openChatInfo)
                }
            }
        }
        val repository = OpenChatRepository.getInstance()
        val params = BaseRequest().toMap()
        repository.api.getOpenChat(chatIdx, params)
            .enqueue(OpenChatRepository.ListenerCallback(loadListener))
    }

    /**
     * Posts the wait image and message. It then starts the countdown only when a start time is
     * present.
     */
    private fun applyOpenChatInfo(openChatInfo: OpenChatInfo) {
        loadingLive.postValue(true)
        applyStarInfo()

        // With no start time, no timer is started and any earlier countdown keeps running.
        val startTime = openChatInfo.starChatInfo.startTime ?: return
        endTimeMillis = DateParser.toMillis(startTime)
        cancelTimer()
        // Counts down to the start time, corrected by the server clock offset
        timerJob = viewModelScope.launch {
            // The server clock offset is measured once per countdown. If the server is 2000 ms
            // ahead, deltaOffset is 2000, and nowMillis + deltaOffset estimates the server's
            // current time.
            val deltaOffset = ServerSettings.serverTimeMillis() - System.currentTimeMillis()
            while (true) {
                val nowMillis = System.currentTimeMillis()
                // toSeconds truncates toward zero, so 1999 ms left shows as 1 and 999 ms left
                // counts as ended.
                val remainingSeconds = TimeUnit.MILLISECONDS.toSeconds(endTimeMillis - (nowMillis + deltaOffset))
                if (remainingSeconds <= 0L) {
                    cancelTimer()
                    showEnded()
                    return@launch
                }
                updateCountdown(remainingSeconds)
                // Polling every 55 ms lets each second change show promptly, and updateCountdown
                // only writes when the text changes.
                delay(55L)
            }
        }
    }

    private fun applyStarInfo() {
        // The image key is turned into a loadable URL by ServerSettings before it is posted.
        openChatInfo.starChatInfo?.waitImageKey?.let { key ->
            waitImageLive.postValue(ServerSettings.imageUrl(appContext, key))
        }
        openChatInfo.starChatInfo.waitMessage?.let { msg ->
            waitMessageLive.postValue(msg)
        }
    }

    /**
     * Sets values directly because the countdown coroutine runs on viewModelScope's main
     * dispatcher.
     */
    private fun showEnded() {
        titleResLive.value = R.string.open_chat_ended
        timeTextLive.value = appContext.getString(R.string.open_chat_time_ended)
        bannerVisibleLive.value = true
    }

    private fun updateCountdown(remainingSeconds: Long) {
        val newTitle = R.string.open_chat_remaining
        if (titleResLive.value != newTitle) {
            titleResLive.value = newTitle
        }
        // For example, 3725 s gives h=1, m=62%60=2 and s=5, so the text is "01:02:05". Hours are
        // not wrapped, so 100 hours or more show three digits.
        val h = TimeUnit.SECONDS.toHours(remainingSeconds)
        val m = TimeUnit.SECONDS.toMinutes(remainingSeconds) % 60
        val s = remainingSeconds % 60
        val text = String.format("%02d:%02d:%02d", h, m, s)
        if (timeTextLive.value != text) {
            timeTextLive.value = text
        }
    }

    /**
     * Reuses the profile already stored in the chat info for this user. Without one, the view is
     * asked to set up a profile for the chat.
     */
    private fun joinWithProfile() {
        val myIdx = UserInfoManager.inst().myUserIdx
        val profile = openChatInfo.getOpenChatUserProfile(myIdx)
        if (profile != null) {
            joinOpenChat(profile)
        } else {
            view?.showProfileSetup(chatIdx)
        }
    }

    private fun joinOpenChat(profile: OpenChatUserProfile) {
        joinLoadingLive.postValue(true)
        val addListener = object : IOnRequestListener {
            override fun onResult(isSuccess: Boolean, baseResponse: BaseResponse?) {
                val addResult = baseResponse as ResponsePutOpenChatJoin?
                joinLoadingLive.postValue(false)
                // A null response matches no case and falls to the unknown-error toast. Only code
                // 0 enters the chat.
                when (addResult?.errorCode) {
                    50016,
                    50017,
                    50018 -> view?.showToast(R.string.open_chat_deleted)
                    50004,
                    50008,
                    50012,
                    50013 -> view?.showToast(R.string.open_chat_not_allowed)
                    50014 -> view?.showDialog()
                    50003 -> view?.showToast(R.string.open_chat_full)
                    0 -> view?.enterChat(chatIdx)
                    else -> view?.showToast(R.string.error_unknown)
                }
            }
        }
        // The join request carries the profile, and the reply is handled by addListener above.
        val join = RequestPutOpenChatJoin(true, profile)
        OpenChatRepository.getInstance().putOpenChatJoin(chatIdx, join, addListener)
    }
}
