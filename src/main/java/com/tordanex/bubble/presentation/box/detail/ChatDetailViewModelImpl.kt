/*
 * Shows one box's talks in a room as swipeable pages, with per-page translation, menus and media
 * actions. roomIdx, boxIdx and an optional anchor talkIdx come from the saved state. Each
 * repository emission refreshes talkList with the raw Talk objects and rebuilds _messages as
 * BoxItems. _currentPosition, _messages and the parsed room settings drive two mediator flags: one
 * for whether the translate button shows, one for whether the current page is translated. User
 * actions either rebuild a single item through applyTranslation and replaceItem, or emit one-shot
 * commands on shared flows and isHistorySaved for the screen to handle.
 */
package com.tordanex.bubble.presentation.box.detail

import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.data.local.message.Talk
import com.soldeno.lysn.domains.BubbleMessageInfo
import com.soldeno.lysn.userobject.UserInfoManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import common.AlertDialogData
import common.ApiFailure
import common.ApiSuccess
import com.soldeno.lysn.MyApplication
import com.soldeno.lysn.AppUtils
import common.AppUtil
import common.Awaitable
import common.BaseViewModel
import common.BottomMenuData
import common.BottomMenuItem
import common.BoxItem
import common.BoxTalkRepository
import common.ChatDetailViewModel
import com.soldeno.lysn.tools.AppUtils as ToolAppUtils
import common.ClickTalkEvent
import common.DeleteTalkMessageUseCase
import common.EmoticonManager
import com.soldeno.lysn.tools.FileDownloadTask
import common.FileDownloader
import common.GetLatestBoxListUseCase
import common.MediaSaveRequest
import common.MyInfoRepository
import common.NicknameManager
import common.RoomApi
import common.RoomDataManager
import common.RoomSettings
import com.soldeno.lysn.tools.SingleLiveEvent
import common.StoragePath
import common.TalkStore
import common.TalkTextUtil
import common.UserSession
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ChatDetailViewModelImpl @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val eventUseCase: BoxTalkRepository,
    private val talkStore: TalkStore,
    private val getLatestBoxListUseCase: GetLatestBoxListUseCase,
    private val getUserSessionUseCase: UserSession,
    private val talkApi: Awaitable,
    private val roomApi: RoomApi,
    private val deleteTalkMessageUseCase: DeleteTalkMessageUseCase,
) : BaseViewModel(),
    ChatDetailViewModel {

    /**
     * Set to true by the first talks emission. Before that, settings changes never reset
     * translations. After it, the anchor jump never runs again.
     */
    private var hasLoaded = false

    /**
     * A missing argument becomes an empty string. The hide action in the More menu then does
     * nothing, because it needs both roomIdx and boxIdx to be non-empty.
     */
    val roomIdx: String = savedStateHandle.get<String>("roomIdx") ?: ""
    val boxIdx: String = savedStateHandle.get<String>("boxIdx") ?: ""
    /**
     * Compared against each item's talkIdx.toString() on the first load only. A null value or an
     * unmatched index leaves the page position at -1.
     */
    var anchorTalkIdx: String? = savedStateHandle.get<String>("talkIdx")

    /**
     * Replaced with a fresh copy on every repository emission, before _messages is rebuilt.
     * findTalk therefore searches the same talks the items were built from.
     */
    private var talkList = ArrayList<Talk>()

    /**
     * -1 means no page is selected. getCurrentItem returns null for it through getOrNull, so the
     * mediators leave their values unset.
     */
    private val _currentPosition = MutableLiveData(-1)
    override val currentPosition: LiveData<Int>
        get() = _currentPosition

    /**
     * Holds the profile image key of the selected page's sender. onPageSelected sets it and
     * buildSaveRequest passes it into audio save requests.
     */
    private val _originSuiMateDataFlow = MutableStateFlow("")
    override val originSuiMateDataFlow: StateFlow<String>
        get() = _originSuiMateDataFlow

    /**
     * Shown while a hide, video download or translation is in progress.
     */
    private val _isLoading = MutableLiveData(false)
    override val isLoading: LiveData<Boolean>
        get() = _isLoading

    private val _isTranslateOn = MutableLiveData(false)
    override val isTranslateOn: LiveData<Boolean>
        get() = _isTranslateOn

    /**
     * Holds the selected sender's display name: the room nickname for the user's own talks when
     * one is set, otherwise the username. Audio save requests carry it; it stays empty until a
     * page with a known sender is selected.
     */
    private val _translateTargetLang = MutableStateFlow("")
    override val translateTargetLang: StateFlow<String>
        get() = _translateTargetLang

    /**
     * Holds the formatted timestamp of the selected talk.
     */
    private val _viewMode = MutableLiveData<String>()
    override val viewMode: LiveData<String>
        get() = _viewMode

    /**
     * Follows the order of the emitted talks, minus any talk whose builder returned null. Page
     * positions index this list, not talkList.
     */
    private val _messages = MutableLiveData<List<BoxItem>>()
    override val messages: LiveData<List<BoxItem>>
        get() = _messages

    // Room settings stored as a JSON object of string values
    private val latestSuiMateDataFlow: LiveData<Map<String, String>?> =
        RoomSettings(roomIdx).settingsJson.map { json -> parseSettings(json) }

    /**
     * Recomputed when the page or the settings change. If there is no current item,
     * updateTranslateButton returns without setting a value, so the previous value stays.
     */
    override val isSuiMateAttachedFlow: LiveData<Boolean> =
        MediatorLiveData<Boolean>().apply {
            addSource(_currentPosition) { updateTranslateButton(this) }
            addSource(latestSuiMateDataFlow) { updateTranslateButton(this) }
        }

    /**
     * Mirrors the current item's isTranslated flag. It also observes _messages, so replaceItem and
     * resetTranslations update it. onClickTranslate and showTextMenu read it as the current page's
     * translation state.
     */
    override val isDetailEnabledFlow: LiveData<Boolean> =
        MediatorLiveData<Boolean>().apply {
            addSource(_currentPosition) { updateTranslatedState(this) }
            addSource(_messages) { updateTranslatedState(this) }
        }

    /**
     * These shared flows have no replay or buffer. An emission with no active collector is lost,
     * and emit is a suspend call, which is why every emit in this class runs inside
     * viewModelScope.launch.
     */
    private val _onClickTalkCommand = MutableSharedFlow<ClickTalkEvent>()
    override val onClickTalkCommand: SharedFlow<ClickTalkEvent>
        get() = _onClickTalkCommand

    private val _readTalkCommand = MutableSharedFlow<BottomMenuData>()
    override val readTalkCommand: SharedFlow<BottomMenuData>
        get() = _readTalkCommand

    private val _showPopupMenuCommand = MutableSharedFlow<AlertDialogData>()
    override val showPopupMenuCommand: SharedFlow<AlertDialogData>
        get() = _showPopupMenuCommand

    private val _openImageCommand = MutableSharedFlow<MediaSaveRequest>()
    override val openImageCommand: SharedFlow<MediaSaveRequest>
        get() = _openImageCommand

    private val _showFeedbackCommand = MutableSharedFlow<Int>()
    override val showFeedbackCommand: SharedFlow<Int>
        get() = _showFeedbackCommand

    /**
     * Starts true, so the first toggle hides the title.
     */
    private val _isTitleShowing = MutableLiveData(true)
    override val isTitleShowing: LiveData<Boolean>
        get() = _isTitleShowing

    /**
     * Carries a result key and a Bundle. The Bundle holds either the talk to jump to in the chat
     * room, as a Long, or the current talk to restore, as a String.
     */
    override val isHistorySaved = SingleLiveEvent<Pair<String, Bundle>>()

    init {
        // After the first load, any settings change without translation on rebuilds every page
        // untranslated. Null or unparsable settings count as off, since only a value reading true
        // (in any case) keeps translations.
        viewModelScope.launch {
            latestSuiMateDataFlow.asFlow().collect { settings ->
                if (hasLoaded && settings?.get("IS_TRANSLATE_ON")?.toBoolean() != true) {
                    resetTranslations()
                }
            }
        }

        viewModelScope.launch {
            // Both values are read once, before collection starts, and every later emission reuses
            // them.
            val myUserIdx = roomApi.getMyUserIdx()
            val isNicknameReplaced = deleteTalkMessageUseCase.isNicknameReplaced(roomIdx)
            eventUseCase.getTalks(roomIdx, boxIdx).collect { talks ->
                talkList = ArrayList(talks)
                // The order of the branches matters. A talk with live data becomes a Live item
                // whatever its type, and any type not listed falls to the text builder, which
                // drops talks with null text. Builders return null for talks missing required
                // fields, and mapNotNull removes those talks.
                val items = talks.mapNotNull { talk ->
                    when {
                        talk.live != null -> buildLiveItem(talk)
                        talk.type == "image" -> buildImageItem(talk)
                        talk.type == "video" -> buildVideoItem(talk)
                        talk.type == "audio" -> buildAudioItem(talk)
                        talk.type == "combination" -> buildLinkItem(talk)
                        talk.type == "bubbleVote" || talk.type == "bubbleVoteResult" ->
                            buildQuoteItem(talk, myUserIdx, isNicknameReplaced)
                        else -> buildTextItem(talk, myUserIdx, isNicknameReplaced)
                    }
                }
                // The builders above ran before this assignment and read the previous _messages
                // through findItem. That is how each item keeps its translated state across
                // emissions.
                _messages.value = items
                if (!hasLoaded) {
                    hasLoaded = true
                    // Example: with anchorTalkIdx "42", the first item whose talkIdx is 42 becomes
                    // the page. If that talk was filtered out, the index is -1 and no page is
                    // selected.
                    val anchorIndex = items.indexOfFirst { it.talkIdx.toString() == anchorTalkIdx }
                    if (anchorIndex >= 0) {
                        onPageSelected(anchorIndex)
                    }
                }
            }
        }
    }

    /**
     * Creates the shared Gson on RoomDataManager if it is absent. A parse failure returns null
     * instead of throwing, and callers treat null settings as translation off.
     */
    private fun parseSettings(json: String?): Map<String, String>? =
        runCatching {
            if (RoomDataManager.gson == null) {
                RoomDataManager.gson = Gson()
            }
            RoomDataManager.gson!!.fromJson<HashMap<String, String>>(
                json,
                object : TypeToken<HashMap<String, String>>() {}.type,
            )
        }.getOrNull()

    // Translate button shows only for someone else's text when translation is on in room settings
    private fun updateTranslateButton(frame: MediatorLiveData<Boolean>) {
        // A missing settings map or key counts as off.
        val isTranslateSettingOn = latestSuiMateDataFlow.value?.get("IS_TRANSLATE_ON")?.toBoolean() ?: false
        val item = getCurrentItem() ?: return
        val myInfoRepository = MyInfoRepository.getInstance()
        val sender = findTalk(item.talkIdx)?.sender ?: ""
        // A talk missing from talkList gives an empty sender, which counts as someone else's talk.
        val isMine = myInfoRepository.myInfo.value!!.useridx == sender
        // Link and quote items always count as text. Plain text counts only when the text merged
        // with its animated emoticon or sticker is non-blank. Media and live items never show the
        // button.
        val hasText = when (item) {
            is BoxItem.LinkText, is BoxItem.QuoteText -> true
            is BoxItem.Text ->
                !TalkTextUtil.mergeText(item.text, item.anicon ?: item.sticon ?: "").isNullOrBlank()
            else -> false
        }
        frame.value = !isMine && hasText && isTranslateSettingOn
    }

    private fun updateTranslatedState(frame: MediatorLiveData<Boolean>) {
        // Only the three text item kinds carry isTranslated. Other kinds leave the previous value
        // untouched.
        val item = getCurrentItem() ?: return
        when (item) {
            is BoxItem.Text -> frame.value = item.isTranslated
            is BoxItem.LinkText -> frame.value = item.isTranslated
            is BoxItem.QuoteText -> frame.value = item.isTranslated
            else -> Unit
        }
    }

    /**
     * Returns null when no page is selected, when the position is past the end after the list
     * shrank, or before any list has arrived.
     */
    private fun getCurrentItem(): BoxItem? {
        val curPosition = _currentPosition.value ?: -1
        return _messages.value?.getOrNull(curPosition)
    }

    /**
     * Works on a copy, so the item still shown in _messages is not changed before replaceItem
     * swaps in the result. Turning translation on shows the first translated string, or empty text
     * if there is none. Turning it off rebuilds the display text the same way the builders do.
     */
    private suspend fun applyTranslation(
        talk: Talk,
        item: BoxItem,
        isTranslated: Boolean,
    ): BoxItem {
        val copied = item.copyItem()
        val translated = talk.translateInfo?.translated
        when (copied) {
            is BoxItem.Text -> {
                copied.isTranslated = isTranslated
                if (isTranslated) {
                    copied.text = translated?.get(0) ?: ""
                    return copied
                }
                val myUserIdx = roomApi.getMyUserIdx()
                val isNicknameReplaced = deleteTalkMessageUseCase.isNicknameReplaced(roomIdx)
                copied.text = buildDisplayText(talk, myUserIdx, isNicknameReplaced) ?: ""
                return copied
            }
            is BoxItem.LinkText -> {
                copied.isTranslated = isTranslated
                // Link bodies skip buildDisplayText, so neither nickname replacement nor
                // replace-text rules apply. The whole body is underlined.
                val body = if (isTranslated) translated?.get(0) ?: "" else talk.text ?: ""
                val string = SpannableString(body)
                string.setSpan(UnderlineSpan(), 0, body.length, 0)
                copied.text = string
                return copied
            }
            is BoxItem.QuoteText -> {
                copied.isTranslated = isTranslated
                val body = if (isTranslated) {
                    translated?.get(0) ?: ""
                } else {
                    val myUserIdx = roomApi.getMyUserIdx()
                    val isNicknameReplaced = deleteTalkMessageUseCase.isNicknameReplaced(roomIdx)
                    buildDisplayText(talk, myUserIdx, isNicknameReplaced) ?: ""
                }
                // Uses the same format resource as buildQuoteItem, so translated and untranslated
                // quotes share one layout.
                copied.text = MyApplication.getAppContext().getString(2131755252, body)
                return copied
            }
            else -> return copied
        }
    }

    override fun onCloseGuide() {
        // A click rejected by isClickAllowed is ignored. _isTranslateOn becomes false only after
        // dismiss returns.
        if (!AppUtils.isClickAllowed()) return

        viewModelScope.launch {
            talkApi.dismiss()
            _isTranslateOn.postValue(false)
        }
    }

    override fun getBroadcastIntentFilter(): IntentFilter = IntentFilter(AppUtil.ACTION_ROOM_CHANGED)

    override fun onBroadcastReceived(intent: Intent) {
        // Ignores room-change broadcasts for other rooms. The feedback emits first and the close
        // command second, in one coroutine.
        if (intent.action == AppUtil.ACTION_ROOM_CHANGED) {
            if (intent.getStringExtra("roomidx") != roomIdx) return
            viewModelScope.launch {
                _showFeedbackCommand.emit(2131757227)
                _onClickTalkCommand.emit(ClickTalkEvent.Close)
            }
        }
    }

    override fun onClickVote(messageIdx: Long) {
        // Does nothing if the talk is not in talkList. Missing bubble or vote fields are passed on
        // as null.
        val message = findTalk(messageIdx) ?: return
        viewModelScope.launch {
            _onClickTalkCommand.emit(
                ClickTalkEvent.OpenVote(
                    roomIdx,
                    messageIdx,
                    message.bubbleTalk?.receiverName,
                    message.c_hash,
                    message.sender,
                    message.bubbleVote?.info?.voteId,
                    message.bubbleVote?.info?.webCache,
                ),
            )
        }
    }

    override fun toggleTitle() {
        // Does nothing while the value is null.
        _isTitleShowing.value?.let {
            _isTitleShowing.value = !it
        }
    }

    override fun onPageSelected(position: Int) {
        // The position is stored before any lookup, so the mediators update even when the item or
        // its Talk cannot be found. The profile, name and timestamp updates all need the Talk.
        _currentPosition.value = position
        val list = _messages.value ?: return
        val model = list.getOrNull(position) ?: return
        val talk = findTalk(model.talkIdx) ?: return
        val userInfo = UserInfoManager.inst().getUserInfoWithIdx(talk.sender)
        // An unknown sender leaves the previous profile key and name in place, while the timestamp
        // below still updates.
        if (userInfo != null) {
            val myInfoRepository = MyInfoRepository.getInstance()
            val useridx = userInfo.useridx
            val isOwner = myInfoRepository.myInfo.value!!.useridx == useridx

            // Own talks use the thumbnail key, then the full photo key. Other senders use this
            // room's open chat profile first, then the user's default photo, then an empty string.
            val profileImageKey: String = if (isOwner) {
                val myUserInfo = UserInfoManager.inst().myUserInfo
                myUserInfo.defaultProfileThumbnailPhotoKey ?: myUserInfo.defaultProfilePhotoKey ?: ""
            } else {
                val roomInfo = RoomDataManager.getInstance(MyApplication.getAppContext()).roomMap?.get(roomIdx)
                val profile = roomInfo?.openChatInfo?.getOpenChatUserProfile(useridx)
                profile?.thumbKey ?: profile?.imageKey ?: userInfo.defaultProfilePhotoKey ?: ""
            }

            // For the user's own talks, a non-empty room nickname replaces the username.
            val myClubName: String? = if (isOwner) {
                NicknameManager.getInstance()
                val nickname = NicknameManager.getMyNickname(roomIdx)
                if (nickname.isNullOrEmpty()) userInfo.username else nickname
            } else {
                userInfo.username
            }

            viewModelScope.launch {
                _originSuiMateDataFlow.value = profileImageKey
                _translateTargetLang.value = myClubName ?: ""
            }
        }

        _viewMode.postValue(AppUtils.formatTimestamp(MyApplication.getAppContext(), talk.time, true))
    }

    override fun onClickBack() {
        viewModelScope.launch {
            _onClickTalkCommand.emit(ClickTalkEvent.Close)
        }
    }

    /**
     * Toggles translation for the current page. Merged text longer than 1000 characters is refused
     * with a dialog. Turning translation off never needs the network.
     */
    override fun onClickTranslate() {
        if (!AppUtils.isClickAllowed()) return
        val anchor = getCurrentItem() ?: return
        val message = findTalk(anchor.talkIdx) ?: return

        if (TalkTextUtil.mergeText(message.text, message.sticon ?: message.anicon).orEmpty().length > 1000) {
            viewModelScope.launch {
                _showPopupMenuCommand.emit(AlertDialogData(2131757112))
            }
            return
        }

        val pendingMessage = anchor.copyItem()
        // The request is the inverse of the current flag. A missing flag counts as untranslated,
        // so the first tap asks for translation.
        val translationRequested = !(isDetailEnabledFlow.value ?: false)

        if (translationRequested) {
            val translateInfo = message.translateInfo
            val translatedText = translateInfo?.translated
            val targetLang = latestSuiMateDataFlow.value?.get("SET_TRANSLATE_LANG")
            // A cached translation is reused only if it exists and its targetLang equals
            // SET_TRANSLATE_LANG. Example: the talk was translated to en but the settings now say
            // ja, so a new request is made.
            if (translatedText.isNullOrEmpty() || translateInfo?.targetLang != targetLang) {
                // Passes false as isTranslate. The retranslate entry in showTextMenu passes true.
                requestTranslation(pendingMessage, false)
                return
            }
        }

        viewModelScope.launch {
            // The position is read before applyTranslation suspends, so the result replaces the
            // page that was tapped.
            val position = _currentPosition.value
            val updated = applyTranslation(message, pendingMessage, translationRequested)
            replaceItem(position, updated)
        }
    }

    /**
     * Builds the bottom menu from the talk's type. Move to chat room and hide are always added.
     * The room check is added for non-empty text, link and vote talks. Save is added for audio,
     * image and video. Nothing is shown if the current item, its Talk or its type is missing.
     */
    override fun onClickMore() {
        val items = ArrayList<BottomMenuItem>()
        val current = getCurrentItem()
        val message = findTalk(current?.talkIdx) ?: return
        val type = message.type ?: return

        items.add(
            BottomMenuItem(2131756715, 20, true) {
                // Reads the current item again at tap time, so it targets whichever page is shown
                // then.
                getCurrentItem()?.let { launchMoveToChatRoom(it.talkIdx) }
            },
        )

        val hasText = type == "text" &&
            !TalkTextUtil.mergeText(message.text, message.anicon ?: message.sticon ?: "").isNullOrEmpty()
        if (hasText || type == "combination" || type == "bubbleVote" || type == "bubbleVoteResult") {
            items.add(
                BottomMenuItem(2131757080, 20, true) {
                    viewModelScope.launch { checkRoom() }
                },
            )
        }

        items.add(
            BottomMenuItem(2131756710, 20, true) {
                // Loading shows until hideTalk returns.
                if (roomIdx.isNotEmpty() && boxIdx.isNotEmpty() && message.idx != null) {
                    _isLoading.postValue(true)
                    viewModelScope.launch {
                        talkStore.hideTalk(roomIdx, boxIdx, message)
                        _isLoading.postValue(false)
                    }
                }
            },
        )

        if (type == "audio" || type == "image" || type == "video") {
            items.add(
                BottomMenuItem(2131756867, 20, true) {
                    viewModelScope.launch {
                        // The saved URL and type are captured when the menu is built, not at tap
                        // time.
                        _openImageCommand.emit(buildSaveRequest(type, message.url))
                    }
                },
            )
        }

        if (items.isNotEmpty()) {
            val data = BottomMenuData(items = items)
            viewModelScope.launch {
                _readTalkCommand.emit(data)
            }
        }
    }

    override fun onLongClickText(messageIdx: Long): Boolean {
        // Finds the talk synchronously and returns true only when it exists. The menu itself is
        // built in a coroutine because it needs suspend lookups.
        val message = findTalk(messageIdx) ?: return false
        viewModelScope.launch {
            showTextMenu(message)
        }
        return true
    }

    /**
     * Offers the emoticon shop, copy, room check and, when applicable, retranslation. Copy, room
     * check and retranslate appear only when the display text is non-blank.
     */
    private suspend fun showTextMenu(talk: Talk) {
        val talkIdx = talk.idx ?: return
        val items = ArrayList<BottomMenuItem>()

        // Offer the emoticon menu only for stickers or animated emoticons the user does not own
        var emoticonKey: String? = null
        val sticon = talk.sticon
        if (sticon != null &&
            !EmoticonManager.getStickerMap(MyApplication.getAppContext()).containsKey(sticon)
        ) {
            emoticonKey = sticon
        }
        val anicon = talk.anicon
        // When both sticker and animated emoticon are present and both are unowned, the animated
        // emoticon key wins because it is checked last.
        if (anicon != null) {
            // init runs before findEmoticon is queried.
            EmoticonManager.init()
            if (EmoticonManager.findEmoticon(talk.emoticonId) == null) {
                emoticonKey = anicon
            }
        }
        if (emoticonKey != null) {
            items.add(
                BottomMenuItem(2131755879, 20, true) {
                    viewModelScope.launch { getUserSessionUseCase.openEmoticonShop(emoticonKey) }
                },
            )
        }

        val myUserIdx = roomApi.getMyUserIdx()
        val isNicknameReplaced = deleteTalkMessageUseCase.isNicknameReplaced(roomIdx)
        val text = buildDisplayText(talk, myUserIdx, isNicknameReplaced)
        if (text != null && !text.isBlank()) {
            items.add(
                BottomMenuItem(2131755439, 20, true) {
                    // Copies the display text, which includes nickname replacement and
                    // replace-text rules, not the raw talk text.
                    ToolAppUtils.copyToClipboard(MyApplication.getAppContext(), text)
                },
            )
            items.add(
                BottomMenuItem(2131757080, 20, true) {
                    viewModelScope.launch { checkRoom() }
                },
            )
            val translateInfo = talk.translateInfo
            // Added only when the talk records a translator and the current page is shown
            // translated.
            if (translateInfo?.translatedBy != null && isDetailEnabledFlow.value == true) {
                // translatedBy "0" selects one translator name and any other value selects the
                // other. The name fills the format resource.
                val translatorName = if (translateInfo.translatedBy == "0") "Papago" else "Google Translate"
                val string = MyApplication.getAppContext().resources.getString(2131757111, translatorName)
                items.add(
                    BottomMenuItem(string, true) {
                        // Looks the item up by talkIdx at tap time, so it works even after a page
                        // change.
                        findItem(talkIdx)?.let { requestTranslation(it, true) }
                    },
                )
            }
        }

        if (items.isNotEmpty()) {
            val data = BottomMenuData(items = items)
            viewModelScope.launch {
                _readTalkCommand.emit(data)
            }
        }
    }

    override fun onClickMedia(messageIdx: Long) {
        viewModelScope.launch {
            _onClickTalkCommand.emit(
                ClickTalkEvent.OpenMedia(roomIdx, boxIdx, messageIdx),
            )
        }
    }

    override fun onClickVideo(messageIdx: Long) {
        // Read-only talks skip playback and only run the room check. A cached file opens directly;
        // otherwise the video is downloaded into the video directory.
        val talk = findTalk(messageIdx) ?: return

        if (talk.isReadOnly) {
            viewModelScope.launch {
                checkRoom()
            }
            return
        }

        val url = talk.url ?: return
        val imageFile = FileDownloadTask.getCachedFile(MyApplication.getAppContext(), url)
        if (imageFile.exists()) {
            viewModelScope.launch {
                _onClickTalkCommand.emit(ClickTalkEvent.OpenFile(imageFile))
            }
            return
        }

        _isLoading.value = true
        FileDownloader.download(
            MyApplication.getAppContext(),
            StoragePath.getInstance().getVideoDir(),
            url,
        ) { isSuccess, result ->
            _isLoading.value = false
            if (isSuccess && result != null) {
                val forSave = MediaSaveRequest()
                forSave.setVideo(url, StoragePath.getInstance().getVideoDir())
                // _isLoading is cleared twice: on download completion and again through this
                // onComplete.
                forSave.onComplete = { _isLoading.postValue(false) }
                viewModelScope.launch {
                    _openImageCommand.emit(forSave)
                }
                return@download
            }
            // A failed download with a result map runs the room check only for error codes 403 and
            // 404, and other codes stay silent. A failure with no result shows the same feedback
            // used when offline.
            if (result != null) {
                val errorCode = AppUtils.toInt(result["errorCode"])
                if (errorCode == 403 || errorCode == 404) {
                    viewModelScope.launch {
                        checkRoom()
                    }
                }
                return@download
            }
            viewModelScope.launch {
                _showFeedbackCommand.emit(2131756554)
            }
        }
    }

    private fun requestTranslation(
        model: BoxItem,
        isTranslate: Boolean,
    ) {
        // Offline shows feedback and skips the request.
        if (!AppUtils.isNetworkAvailable()) {
            viewModelScope.launch {
                _showFeedbackCommand.emit(2131756554)
            }
            return
        }

        val talk = findTalk(model.talkIdx) ?: return
        _isLoading.value = true
        TalkTextUtil.translate(
            MyApplication.getAppContext(),
            talk,
            isTranslate,
        ) { resultCode ->
            _isLoading.value = false
            viewModelScope.launch {
                // Negative codes go to showTranslateError. Any other code applies the translation
                // now stored on the Talk.
                if (resultCode < 0) {
                    showTranslateError(resultCode)
                } else {
                    // Always applied as translated, including when the retranslate entry calls
                    // this.
                    val updated = applyTranslation(talk, model, true)
                    // The index is looked up again because the list may have changed while
                    // translation ran. An index of -1 makes replaceItem do nothing.
                    val position = _messages.value?.indexOfFirst { it.talkIdx == model.talkIdx }
                    replaceItem(position, updated)
                }
            }
        }
    }

    private fun findItem(index: Long): BoxItem? {
        // Searches the displayed items, so it returns null for talks that were filtered out.
        return _messages.value?.firstOrNull { item ->
            item.talkIdx == index
        }
    }

    private fun findTalk(index: Long?): Talk? {
        // A null index never matches, because talks with a null idx are skipped.
        return talkList.firstOrNull {
            it.idx != null && it.idx == index
        }
    }

    private fun buildDisplayText(talk: Talk?, myUserIdx: String?, isNicknameReplaced: Boolean): String? {
        if (talk == null) return null
        // Nickname replacement applies only to other users' talks, and only when the room enables
        // it. The replace-text rules then apply to the result either way. Here the sticker is
        // preferred over the animated emoticon.
        val isMine = talk.sender == myUserIdx
        val shouldReplace = isNicknameReplaced && !isMine
        val text = TalkTextUtil.mergeText(talk.text, talk.sticon ?: talk.anicon)
        return TalkTextUtil.applyReplaceText(
            if (shouldReplace) BubbleMessageInfo.replaceBubbleNickName(text, talk.bubbleTalk, talk.roomidx) else text,
            talk.replaceTextList,
        )
    }

    private suspend fun resetTranslations() {
        // Rebuilds every item as untranslated. Items whose Talk is missing are dropped, and a null
        // list becomes an empty one.
        val result = ArrayList<BoxItem>()
        val items = _messages.value
        if (items == null) {
            _messages.value = result
            return
        }
        for (item in items) {
            val talk = findTalk(item.talkIdx)
            if (talk != null) {
                result.add(applyTranslation(talk, item, false))
            }
        }
        _messages.value = result
    }

    private suspend fun checkRoom() {
        if (!AppUtils.isNetworkAvailable()) {
            _showFeedbackCommand.emit(2131756554)
            return
        }
        // Success and failure code 3 end silently. Any other result shows the dialog.
        when (val result = talkApi.checkRoom(roomIdx)) {
            is ApiSuccess -> return
            is ApiFailure -> if (result.code == 3) return
        }
        _showPopupMenuCommand.emit(AlertDialogData(2131755488))
    }

    /**
     * Image requests are filled through dispatch with the download directory. Audio requests also
     * carry the current sender name and profile key. Video requests use the video directory. Other
     * types get a bare request.
     */
    private fun buildSaveRequest(type: String, url: String?): MediaSaveRequest {
        val request = MediaSaveRequest()
        if (type == "image") {
            MediaSaveRequest.dispatch(
                arrayOf(request, url, StoragePath.getInstance().getDownloadDir(MyApplication.getAppContext())),
                585268478,
                -585268475,
                System.identityHashCode(request),
            )
        }
        if (type == "audio") {
            request.setAudio(
                url,
                StoragePath.getInstance().getDownloadDir(MyApplication.getAppContext()),
                _translateTargetLang.value,
                _originSuiMateDataFlow.value,
            )
        }
        if (type == "video") {
            request.setVideo(url, StoragePath.getInstance().getVideoDir())
        }
        return request
    }

    private fun buildLiveItem(talk: Talk): BoxItem.Live? {
        // A missing context, idx, background colour or live data returns null, which drops the
        // talk.
        val context = MyApplication.getAppContext() ?: return null
        val idx = talk.idx
        val live = talk.live
        if (idx == null || talk.ourBox?.bgColor == null || live == null) return null
        // Canceled lives take the cancel icon and a title from a string resource. Otherwise the
        // title is the duration, or a fixed label when the duration is blank.
        val iconRes = if (live.isCanceled) R.drawable.ic_chat_cancel else R.drawable.ic_chat_live
        val title = if (live.isCanceled) {
            context.getString(2131755296)
        } else {
            val duration = live.liveDuration
            if (duration.isBlank()) "bubble LIVE" else duration
        }
        return BoxItem.Live(idx, talk.ourBox?.bgColor, iconRes, title)
    }

    /**
     * Copies the list and swaps one entry, posting only if the copy differs. Example: position 2
     * in a five-item list replaces the third item. Position 5, a null or a negative position
     * changes nothing, so nothing is posted.
     */
    private fun replaceItem(position: Int?, item: BoxItem) {
        if (position != null && position >= 0) {
            val list = ArrayList<BoxItem>()
            list.addAll(_messages.value ?: emptyList())
            if (position < (_messages.value?.size ?: 0)) {
                list[position] = item
            }
            if (_messages.value != list) {
                // postValue applies later on the main thread, so _messages.value still holds the
                // old list right after this call.
                _messages.postValue(list)
            }
        }
    }

    private fun buildTextItem(talk: Talk, myUserIdx: String?, isNicknameReplaced: Boolean): BoxItem.Text? {
        val idx = talk.idx
        if (idx == null || talk.text == null) return null
        val existing = findItem(idx)
        // A previously translated item stays translated across emissions only while the talk still
        // has translated text. Otherwise it falls back to the display text, then to the raw text.
        val wasTranslated = existing is BoxItem.Text && existing.isTranslated
        val translated = talk.translateInfo?.translated
        val text = if (wasTranslated && !translated.isNullOrEmpty()) {
            translated[0]
        } else {
            buildDisplayText(talk, myUserIdx, isNicknameReplaced)
        }
        return BoxItem.Text(
            idx,
            talk.ourBox?.bgColor,
            text ?: talk.text ?: "",
            talk.anicon,
            talk.sticon,
            talk.emoticonId,
            wasTranslated && !translated.isNullOrEmpty(),
        )
    }

    private fun buildLinkItem(talk: Talk): BoxItem.LinkText? {
        val idx = talk.idx
        val existing = findItem(idx ?: 0L)
        val translated = talk.translateInfo?.translated
        val wasTranslated = existing is BoxItem.LinkText && existing.isTranslated
        if (idx == null || talk.ourBox?.bgColor == null || talk.text == null) return null
        // Same rule for keeping translation as buildTextItem, but the body is the raw text rather
        // than the display text.
        val body = if (wasTranslated && !translated.isNullOrEmpty()) translated[0] else talk.text ?: ""
        val string = SpannableString(body)
        string.setSpan(UnderlineSpan(), 0, body.length, 0)
        return BoxItem.LinkText(idx, talk.ourBox?.bgColor, string, wasTranslated && !translated.isNullOrEmpty())
    }

    private fun buildQuoteItem(talk: Talk, myUserIdx: String?, isNicknameReplaced: Boolean): BoxItem.QuoteText? {
        val idx = talk.idx
        if (idx == null || talk.text == null) return null
        val existing = findItem(idx)
        // Same rule for keeping translation as buildTextItem, with the body wrapped in the quote
        // format resource.
        val wasTranslated = existing is BoxItem.QuoteText && existing.isTranslated
        val translated = talk.translateInfo?.translated
        val body = if (wasTranslated && !translated.isNullOrEmpty()) {
            translated[0]
        } else {
            buildDisplayText(talk, myUserIdx, isNicknameReplaced)
        }
        val string = MyApplication.getAppContext().getString(2131755252, body ?: talk.text ?: "")
        return BoxItem.QuoteText(idx, talk.ourBox?.bgColor, string, wasTranslated && !translated.isNullOrEmpty())
    }

    override fun onClickItem() {
        toggleTitle()
    }

    override fun onClickThumbnail(visibleIndex: Long) {
        onClickMedia(visibleIndex)
    }

    /**
     * Shows the same menu as onLongClickText but reports the long press as not consumed.
     */
    override fun onLongClickItem(imageIdx: Long): Boolean {
        onLongClickText(imageIdx)
        return false
    }

    /**
     * Audio uses the same read-only check and download path as video.
     */
    override fun onClickPlay(audioIdx: Long) {
        onClickVideo(audioIdx)
    }

    private fun moveToChatRoom(talkIdx: Long) {
        val bundle = Bundle()
        bundle.putLong("talkIdx", talkIdx)
        // Uses setValue, so it must run on the main thread; launchMoveToChatRoom ensures this.
        isHistorySaved.value = Pair("result_key_move_to_chatroom", bundle)
    }

    override fun saveCurrentTalkIdx() {
        val firstVisibleItem = getCurrentItem() ?: return
        val talkIdx = firstVisibleItem.talkIdx
        val bundle = Bundle()
        // Stores talkIdx as a string, the same form anchorTalkIdx is read in. With no current
        // item, nothing is saved.
        bundle.putString("talkIdx", talkIdx.toString())
        isHistorySaved.value = Pair("result_key_current_chat_idx", bundle)
    }

    private fun buildImageItem(talk: Talk): BoxItem.Image? {
        val idx = talk.idx
        // Needs both the URL and the thumbnail URL, and both are converted to full URLs.
        if (idx == null || talk.url == null || talk.thumburl == null) return null
        return BoxItem.Image(
            idx,
            talk.ourBox?.bgColor,
            StoragePath.toFullUrl(MyApplication.getAppContext(), talk.url),
            StoragePath.toFullUrl(MyApplication.getAppContext(), talk.thumburl),
        )
    }

    private fun buildVideoItem(talk: Talk): BoxItem.Video? {
        val idx = talk.idx
        if (idx == null || talk.url == null || talk.thumburl == null) return null
        return BoxItem.Video(
            idx,
            talk.ourBox?.bgColor,
            StoragePath.toFullUrl(MyApplication.getAppContext(), talk.url),
            StoragePath.toFullUrl(MyApplication.getAppContext(), talk.thumburl),
        )
    }

    private fun buildAudioItem(talk: Talk): BoxItem.Audio? {
        val idx = talk.idx
        // Needs only the URL; a missing mediaTime becomes 0.
        if (idx == null || talk.url == null) return null
        return BoxItem.Audio(idx, talk.ourBox?.bgColor, talk.url, talk.mediaTime ?: 0L)
    }

    // Maps translation error codes to a feedback message
    private fun showTranslateError(errorCode: Int) {
        // Only codes -2 through -5 show feedback; -5 reuses the offline message. Other negative
        // codes stay silent.
        val messageRes = when (errorCode) {
            -5 -> 2131756554
            -4 -> 2131755804
            -3 -> 2131755724
            -2 -> 2131755564
            else -> null
        }
        if (messageRes != null) {
            viewModelScope.launch {
                _showFeedbackCommand.emit(messageRes)
            }
        }
    }

    private fun launchMoveToChatRoom(talkIdx: Long) {
        viewModelScope.launch {
            moveToChatRoom(talkIdx)
        }
    }
}
