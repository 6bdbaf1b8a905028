/*
 * Drives a special-message screen. On creation it reads room, box and chat indexes from
 * saved-state arguments and loads the message, either as a stored Talk or through a collected
 * repository flow, then reads postBoxSetting for the same chat. Wherever both can supply sender,
 * time or translation data, talk is preferred over postBoxSetting, and the sender and time feed
 * the sender-specific typeface step. Translation toggling rewrites the shown item list with
 * translated texts, reusing cached translations that match the room's language and requesting new
 * ones otherwise; switching off restores savedMessages. Audio items are played and stopped through
 * one shared MediaPlayManager.
 */
package com.soldeno.lysn.chatmanage.specialmessage

import android.graphics.Typeface
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.soldeno.lysn.RoomInfo
import com.soldeno.lysn.data.local.message.Talk
import com.soldeno.lysn.domains.TranslateInfo
import com.soldeno.lysn.userobject.UserInfoManager
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import shared.AccessResult
import shared.AppContext
import shared.ChatDataStore
import shared.ChatSettingManager
import shared.InjectConstructor
import shared.LanguageSettingRepository
import shared.MediaPlayManager
import shared.MediatingLiveValue
import shared.MenuOption
import shared.MoimInfo
import shared.MutableLiveValue
import shared.PostStarTalkReplyListReplyType
import shared.ResponsePostBoxSetting
import shared.ResponsePutOpenChatBanRejoin
import shared.ResponsePutPassword
import shared.RoomPreferences
import shared.SavedStateArguments
import shared.SettingMenuClickListener
import shared.SettingMenuItem
import shared.SkiaImageRegionDecoder
import shared.SpecialMessageCallback
import shared.SpecialMessageItem
import shared.SpecialMessageRepository
import shared.SpecialMessageTranslateCallback
import shared.StreamConverter
import shared.SystemCaptureBinder
import shared.TalkHelper
import shared.TalkRepository
import shared.TempAccountAction
import shared.TranslateManager
import shared.TypefaceRepository
import shared.UserDatabase
import shared.toRangeList

/**
 * The dependencies are used as follows: specialMessageApiClient for the flow-based load,
 * starTalkFontApiClient for looking up the Talk, and languageRepository for sender typefaces.
 */
class SpecialMessageViewModelImpl @InjectConstructor constructor(
    private val specialMessageApiClient: SpecialMessageRepository,
    private val languageSetting: LanguageSettingRepository,
    private val starTalkFontApiClient: TalkRepository,
    private val languageRepository: TypefaceRepository,
    savedStateHandle: SavedStateArguments
) : SystemCaptureBinder(), UserDatabase {

    /**
     * This is the second source of message data. validateAndLoad fills it from ChatDataStore after
     * the load when a chat index exists, and toggleTranslate falls back to it when talk is null.
     */
    var postBoxSetting: ResponsePostBoxSetting? = null

    /**
     * One shared player: onUpdate starts playback, and both onDone and resetPaging stop it.
     */
    private val paginationManager = MediaPlayManager()

    /**
     * Only fetchTalk sets this, when the repository returns a Talk; it stays null on the
     * flow-based load path.
     */
    private var talk: Talk? = null
    /**
     * A missing key gives null, but a value that is not a String makes this cast throw during
     * construction.
     */
    private val roomIdx: String? = savedStateHandle.values["roomIdx"] as String?
    private val boxIdx: String? = savedStateHandle.values["boxIdx"] as String?

    private val _loadingState = MutableLiveValue(false)
    override fun getLoadingStateLiveData(): LiveData<Boolean> = _loadingState

    private val _translateOnState = MutableLiveValue(false)
    override fun getTranslateOnStateLiveData(): LiveData<Boolean> = _translateOnState

    private val _translateToggle = MutableLiveValue(false)
    override fun getTranslateToggleLiveData(): LiveData<Boolean> = _translateToggle

    private val _specialMessageVisible = MutableLiveValue(false)
    override fun getSpecialMessageVisibleLiveData(): LiveData<Boolean> = _specialMessageVisible

    private val _hasUnread = MutableLiveValue(false)
    override fun getHasUnreadLiveData(): LiveData<Boolean> = _hasUnread

    private val _passwordDialog = MutableSharedFlow<ResponsePutPassword>()
    override val passwordDialogLiveData: SharedFlow<ResponsePutPassword> = _passwordDialog

    private val _openChatBanRejoin = MutableSharedFlow<ResponsePutOpenChatBanRejoin>()
    override val openChatBanRejoinLiveData: SharedFlow<ResponsePutOpenChatBanRejoin> = _openChatBanRejoin

    private val _accessResult = MutableSharedFlow<AccessResult>()
    private val accessResultLiveData: SharedFlow<AccessResult> = _accessResult

    private val _fetchStatus = MutableSharedFlow<String>()
    private val fetchStatusLiveData: SharedFlow<String> = _fetchStatus

    private val _refreshTrigger = MutableStateFlow(false)
    override fun getRefreshTriggerLiveData(): StateFlow<Boolean> = _refreshTrigger

    private val _updateDate = MutableLiveValue<String>()
    override fun getUpdateDateLiveData(): LiveData<String> = _updateDate

    private val _senderName = MutableLiveValue("")
    override fun getSenderNameLiveData(): LiveData<String> = _senderName

    private val _senderIdx = MutableLiveValue<String>()
    override fun getSenderIdxLiveData(): LiveData<String> = _senderIdx

    private val _messages = MutableLiveValue<List<SpecialMessageItem>>(emptyList())
    override fun getMessagesLiveData(): LiveData<List<SpecialMessageItem>> = _messages
    /**
     * Keeps the untranslated item list apart from _messages, which write() overwrites with
     * translations. Toggling translation off pushes this list back to _messages, and fetchTalk is
     * the only place here that sets it.
     */
    private var savedMessages: List<SpecialMessageItem>? = emptyList()

    private val _textColor = MutableLiveValue("#FFFFFF")
    override fun getTextColorLiveData(): LiveData<String> = _textColor
    /**
     * Starts with Typeface.DEFAULT so the view has a font before applySenderTypeface adds any
     * sender source.
     */
    private var _typefaceHolder = MediatingLiveValue<Typeface>().apply {
        RemoteActionCompatParcelizer(Typeface.DEFAULT)
    }
    override fun getTypefaceLiveData(): LiveData<Typeface> = _typefaceHolder

    private val _tempAccountActions = MutableSharedFlow<TempAccountAction>()
    override val tempAccountActionsLiveData: SharedFlow<TempAccountAction> = _tempAccountActions

    override fun getRoomIdx(): String? = roomIdx

    init {
        // Failures while reading the chat index or starting the load are swallowed.
        runCatching {
            val chatIdx = savedStateHandle.values["chatIdx"] as String?
            validateAndLoad(roomIdx, boxIdx, chatIdx)
        }
    }

    /**
     * The order matters: the message is loaded first so that talk may be set before the sender and
     * time are read at the end. postBoxSetting is read afterwards and is only used as a fallback.
     */
    private fun validateAndLoad(roomIdx: String?, boxIdx: String?, chatIdx: String?) {
        viewModelScope.launch {
            // The stored Talk is loaded only when all three indexes are present. Otherwise the
            // flow-based query runs; for example, roomIdx "5", boxIdx null and chatIdx "42"
            // queries room 5 for chat 42.
            if (roomIdx != null && boxIdx != null && chatIdx != null) {
                fetchTalk(roomIdx, boxIdx, chatIdx)
            } else {
                queryRoom(roomIdx, chatIdx?.toLong())
            }
            // The value is null when the room has no settings or no "IS_TRANSLATE_ON" entry; see
            // getTranslateOnSetting.
            _translateOnState.RemoteActionCompatParcelizer(getTranslateOnSetting(this@SpecialMessageViewModelImpl)
            )

            postBoxSetting = chatIdx?.let {
                ChatDataStore.getInstance().getBubbleTalkFontData(roomIdx, it.toLong()
                )
            }

            // Sender and time each come from talk when it is set, otherwise from postBoxSetting;
            // the typeface step runs only when both are found.
            val sender = talk?.getSender() ?: postBoxSetting?.getSender()
            val time = talk?.getTime() ?: postBoxSetting?.getTime()
            if (sender != null && time != null) {
                applySenderTypeface(sender, time)
            }
        }
    }

    /**
     * Returns without changing any state when the repository has no Talk. Otherwise it stores the
     * Talk and, when it carries special-message info, publishes its items (also kept in
     * savedMessages), its color and its date with each '-' turned into '.', so "x-y" becomes
     * "x.y".
     */
    private suspend fun fetchTalk(roomIdx: String?, boxIdx: String?, chatIdx: String?) {
        val talk = starTalkFontApiClient.getTalk(roomIdx, boxIdx, chatIdx
        ) ?: return
        this.talk = talk
        talk.getSpecialMessageInfo()?.let {
            _messages.RemoteActionCompatParcelizer(it.items)
            savedMessages = it.items
            _textColor.RemoteActionCompatParcelizer(it.color)
            _updateDate.RemoteActionCompatParcelizer(it.date.replace('-', '.'))
        }
        // The display name is resolved for roomIdx through TalkHelper, and the raw sender value is
        // published as the sender index.
        talk.getSender()?.let { sender ->
            _senderName.RemoteActionCompatParcelizer(TalkHelper.getSenderName(AppContext.get(), roomIdx, sender))
            _senderIdx.RemoteActionCompatParcelizer(sender)
        }
    }

    /**
     * Collects the repository's flow into a SpecialMessageCollector bound to this view model.
     * Without either index nothing is loaded and _refreshTrigger is set to true; because it is a
     * StateFlow, a second true does not notify collectors again.
     */
    private suspend fun queryRoom(roomIdx: String?, chatIdx: Long?) {
        if (roomIdx != null && chatIdx != null) {
            specialMessageApiClient.getSpecialMessage(roomIdx, chatIdx
            ).collect(SpecialMessageCollector(this))
        } else {
            _refreshTrigger.emit(true)

        }
    }

    /**
     * Each guard returns silently: no roomIdx, the room missing from ChatDataStore.roomMap, a room
     * that is not a star-talk room, the star-talk font disabled in RoomPreferences, or a time
     * outside every font range. The sender's typeface stream is attached only when all of them
     * pass.
     */
    private suspend fun applySenderTypeface(sender: String, time: String) {
        val roomIdx = roomIdx ?: return
        val roomInfo =
            ChatDataStore.getInstance().roomMap?.get(roomIdx) ?: return
        if (!PostStarTalkReplyListReplyType.getInstance().isStarTalkRoom(roomInfo)) return
        if (!RoomPreferences(roomIdx).starTalkFontEnabled) return
        if (!isInStarTalkRange(roomInfo, sender, time)) {
            return
        }
        _typefaceHolder.addSource(
            StreamConverter.toLiveData(languageRepository.getSenderTypeface(sender))
        ) { typeface ->
            val current = _typefaceHolder.value
            // Updates only on a change, and a null typeface falls back to Typeface.DEFAULT.
            if (current != typeface) {
                _typefaceHolder.MediaBrowserCompatCustomActionResultReceiver(typeface ?: Typeface.DEFAULT)
            }
        }
    }

    // Only the time has to fall inside a font range; the sender just has to be present.
    private suspend fun isInStarTalkRange(roomInfo: RoomInfo?, sender: String?, time: String?): Boolean {
        // The ranges come from the room's open-chat bubble-talk font data, converted by
        // getFontRanges and toRangeList; a missing link anywhere in that chain yields false.
        if (roomInfo == null) return false

        sender ?: return false
        val timeVal = time ?: return false

        val ranges = roomInfo.getOpenChatInfo()
            ?.getBubbleTalk()
            ?.getStarTalkFontDataList()
            ?.let { fontDataList ->
                PostStarTalkReplyListReplyType
                    .getInstance()
                    .getFontRanges(fontDataList)
                    ?.let(::toRangeList)
            }
            ?: return false

        // Both bounds are inclusive: a range from 100 to 200 accepts 100, 150 and 200 but not 201.
        return ranges.any { range ->
            range.startTime <= timeVal &&
            range.endTime >= timeVal
        }
    }

    /**
     * The flow has no replay, so the Load action is dropped if nothing is collecting when it is
     * emitted.
     */
    override fun loadTempAccountActions() {
        viewModelScope.launch {
            _tempAccountActions.emit(TempAccountAction.Load)
        }
    }

    /**
     * Stops the shared player, the same as the onDone callback does.
     */
    override fun resetPaging() {
        paginationManager.stop()
    }

    /**
     * Does nothing unless SkiaImageRegionDecoder.isAvailable() returns true.
     */
    override fun toggleTranslate() {
        if (!SkiaImageRegionDecoder.isAvailable()) {
            return
        }
        // Only a false toggle turns translation on. True or null takes the path at the end, which
        // flips the toggle and restores the untranslated list.
        if (_translateToggle.value == false) {
            // This local shadows the roomIdx field and holds the room's "SET_TRANSLATE_LANG"
            // setting. When it is null, nothing below runs and the method returns with no change.
            val roomIdx = ChatSettingManager.getInstance().getRoomSettings(AppContext.get(), roomIdx
            )?.get("SET_TRANSLATE_LANG") as String?
            if (talk == null && postBoxSetting == null) {
                // With neither message source loaded, this emits the same ResponsePutPassword
                // event as the failure branch of applyTranslate, and the toggle stays off.
                viewModelScope.launch {
                    _passwordDialog.emit(ResponsePutPassword(2131755089, null, null, 0, null, null, null, true))
                }
                return
            }
            roomIdx?.also { lang ->
                _loadingState.RemoteActionCompatParcelizer(true)
                // Cached translations come from talk first, then from postBoxSetting.
                val translate = talk?.getSpecialMessageTranslateInfo()
                           ?: postBoxSetting?.getSpecialMessageTranslateInfo()
                // The cache is reused only if no matched text item targets another language. For
                // example, with items whose textIds are "a" and "b", a cache of {a → target "en"}
                // and language "ko", hasPendingTranslations is true, so a fresh translation is
                // requested.
                if (translate != null && translate.isNotEmpty() && !hasPendingTranslations(translate, lang)) {
                    write(translate)
                    // Only a false toggle reaches this branch, so this flip turns it from false to
                    // true.
                    _translateToggle.RemoteActionCompatParcelizer(_translateToggle.value != true)
                    _loadingState.RemoteActionCompatParcelizer(false)
                } else if (talk != null) {
                    // Talk-based translation is queued with SpecialTranslateManager; on this path,
                    // this method does not clear the loading flag set above.
                    talk?.let { viewModelScope.launch { SpecialTranslateManager.queueSpecialMessage(this@SpecialMessageViewModelImpl, it
                    ) } }
                } else {
                    // Reached only when there is no talk. If postBoxSetting is missing too, the
                    // loading flag is cleared and the method returns.
                    val postBoxSetting = postBoxSetting ?: run {
                        _loadingState.RemoteActionCompatParcelizer(false)
                        return
                    }
                    val roomIdx = AppContext.get()
                    // Each refusal below calls this callback with false, which leads to
                    // applyTranslate's failure path with postBoxSetting's translate info.
                    var loopFm = TalkHelper.TranslateCallback { applyTranslate(it, postBoxSetting.getSpecialMessageTranslateInfo()
                    ) }
                    if (roomIdx != null && postBoxSetting.getSpecialMessageInfo() != null) {
                        // Messages sent by the current user are not translated.
                        if (postBoxSetting.getSender() != null &&
                            postBoxSetting.getSender() == UserInfoManager.inst().getMyUserIdx()
                        ) {
                            loopFm.onResult(false)
                        } else if (!TalkHelper.canTranslate(roomIdx, postBoxSetting, false) ||
                            !TalkHelper.canTranslate(postBoxSetting, false)
                        ) {
                            loopFm.onResult(false)
                        } else {
                            // The language is read again, this time for postBoxSetting's own room
                            // index.
                            val lang = ChatSettingManager.getInstance().getRoomSettings(roomIdx, postBoxSetting.getRoomIdx()
                            )?.get("SET_TRANSLATE_LANG") as String?
                            if (lang != null) {
                                // Only text items with a non-empty textId are sent; for example,
                                // [image, text with id "t1", text with empty id] sends just "t1".
                                val texts = postBoxSetting.getSpecialMessageInfo().items
                                    ?.filter { it.type == "text" && !it.textId.isNullOrEmpty()
                                    } ?: emptyList()
                                if (texts.isEmpty()) {
                                    loopFm.onResult(false)
                                } else {
                                    // One result map is shared by all text items of the message.
                                    val translated = HashMap<String, TranslateInfo>()
                                    // Sends one request per text item, each with a
                                    // SpecialMessageTranslateCallback that shares the translated
                                    // map, the full text list and loopFm.
                                    texts.forEach {
                                        TranslateManager.Holder.INSTANCE.translate(
                                            roomIdx, arrayListOf(it.text), lang,
                                            if (it.textId.isNullOrEmpty()) 0 else 2,
                                            null, it.textId, SpecialMessageTranslateCallback(
                                                translated, it, texts, postBoxSetting, loopFm
                                            )
                                        )
                                    }
                                }
                            } else loopFm.onResult(false)
                        }
                    } else loopFm.onResult(false)
                }
            }
            // The enable path always returns here, so the restore steps below never run when the
            // toggle was false.
            return
        }
        _translateToggle.RemoteActionCompatParcelizer(_translateToggle.value != true)
        // Restores the untranslated items saved by fetchTalk, replacing what write() put in.
        _messages.RemoteActionCompatParcelizer(savedMessages)
    }

    // True when a text item's stored translation targets another language than s1.
    private fun hasPendingTranslations(m: Map<String, TranslateInfo>, s1: String): Boolean =
        _messages.value
            ?.filter { it.type == "text" }
            ?.mapNotNull { it.textId }
            ?.mapNotNull { m[it] }
            ?.filter { it.getTargetLang() != s1 }
            ?.size?.let { it > 0 } ?: false

    /**
     * Success needs z to be true and a non-empty map; the map is then written into the items and
     * the toggle is flipped. Any other result emits the ResponsePutPassword event, and the loading
     * flag is cleared in both cases.
     */
    private fun applyTranslate(z: Boolean, map: Map<String, TranslateInfo>?) {
        if (z && map != null && !map.isEmpty()) {
            write(map)
            _translateToggle.MediaBrowserCompatCustomActionResultReceiver(_translateToggle.value != true
            )
        } else {
            viewModelScope.launch {
                _passwordDialog.emit(ResponsePutPassword(2131755089, null, null, 0, null, null, null, true))
            }
        }
        _loadingState.RemoteActionCompatParcelizer(false)
    }

    /**
     * Builds a new list from SpecialMessageItem.copyOf of each current item. Text items whose
     * textId has an entry take the first translated string, so textId "t1" with translations
     * ["Hi"] shows "Hi"; unmatched items keep their text. Does nothing when _messages has no
     * value.
     */
    private fun write(map: Map<String, TranslateInfo>) {
        _messages.value?.let { list ->
            _messages.RemoteActionCompatParcelizer(list.map { item ->
                SpecialMessageItem.copyOf(item).apply {
                    if (type == "text") {
                        textId?.let { map[it] }?.also {
                            text = it.getTranslated()[0]
                        }
                    }
                }
            })
        }
    }

    /**
     * Returns a new callback object on each call, with all four handlers acting on this view
     * model; text read and write run in viewModelScope.
     */
    override fun getCallbacks(): SpecialMessageCallback {
        return object : SpecialMessageCallback {
            override fun onTextRead(msg: String) {
                viewModelScope.launch {
                    readText(this@SpecialMessageViewModelImpl, msg)
                }
            }

            override fun onTextWrite(msg: String) {
                viewModelScope.launch {
                    writeText(this@SpecialMessageViewModelImpl, msg)
                }
            }

            override fun onUpdate(data: SpecialMessageItem, type: Int, callback: MediaPlayManager.PlayListener) {
                // The item's fileKey is both the playback key and, through toFilePath, the source
                // of the local file path; type is passed as its decimal string, so 3 becomes "3".
                paginationManager.play(AppContext.get(), toFilePath(data.fileKey), data.fileKey, type.toString(), callback)
            }

            override fun onDone() {
                paginationManager.stop()
            }
        }
    }

    companion object {

        /**
         * Returns null for a null key; otherwise it returns the path of the file URI for
         * MoimInfo.getFile with that key.
         */
        internal fun toFilePath(path: String?): String? {
            path?.let {
                return Uri.fromFile(MoimInfo.getFile(AppContext.get(), it
                )).path
            }
            return null
        }

        /**
         * Wraps the option in a SettingMenuClickListener bound to this view model.
         */
        internal fun buildSettingItem(impl: SpecialMessageViewModelImpl, value: MenuOption): SettingMenuItem {
            val imgUrl = SettingMenuClickListener(impl, value)
            return SettingMenuItem(2131756867, 20, true, imgUrl)
        }

        /**
         * Runs in the view model's scope, so loadValue is cancelled when the view model is
         * cleared.
         */
        @JvmStatic
        fun loadWithValue(impl: SpecialMessageViewModelImpl, value: MenuOption) {
            impl.viewModelScope.launch { loadValue(impl, value)
            }
        }

        /**
         * The setting is stored as a string, and toBoolean gives true only for "true" in any
         * letter case, so "yes" gives false. The result is null when there are no room settings or
         * no entry.
         */
        internal fun getTranslateOnSetting(impl: SpecialMessageViewModelImpl): Boolean? {
            ChatSettingManager.getInstance().getRoomSettings(AppContext.get(), impl.roomIdx)?.also {
                return (it["IS_TRANSLATE_ON"] as String?)?.toBoolean()
            }
            return null
        }
    }

    override fun setSpecialMessageVisible(visible: Boolean) = _specialMessageVisible.RemoteActionCompatParcelizer(visible)
    /**
     * Only whether anything is unread matters: 0 gives false and 3 gives true.
     */
    override fun setUnreadCount(count: Int) = _hasUnread.MediaBrowserCompatCustomActionResultReceiver(count > 0)

}
