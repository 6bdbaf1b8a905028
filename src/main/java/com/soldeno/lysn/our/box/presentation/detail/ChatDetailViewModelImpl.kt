/*
 * Backs a screen that shows the talks of one box in a room one item at a time, keeping the chat
 * items, the selected position, the sender's name and thumbnail, a title and translation state in
 * observable holders for the view. Construction reads roomIdx, boxIdx and talkIdx from the
 * constructor's map, then collects the talk list from `view`, turns each talk into a live, text,
 * spanned text, image, video or audio item and, on the first emission only, selects the item whose
 * idx matches talkIdx. Selecting a position loads the sender details and title, and two derived
 * holders recompute translate visibility and the enabled flag whenever the selection or the
 * translate settings change. User actions find the Talk behind an item through `talks` by idx, so
 * they only work once the list has been collected, and they answer through one-shot holders for
 * navigation, menus, alerts, media players and toasts. Companion functions build the chat items
 * and hold handlers that take the view model as a parameter.
 */
package com.soldeno.lysn.our.box.presentation.detail

import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import androidx.lifecycle.LiveData
import com.soldeno.lysn.RoomInfo
import com.soldeno.lysn.data.local.message.Talk
import com.soldeno.lysn.userobject.UserInfoManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import o.AbstractSampleEncryptionBox
import o.BoundingBox
import o.BroadcastRepositoryImplgetLastLive1
import o.DefaultTsPayloadReaderFactoryFlags
import o.FieldSetFieldDescriptorLite
import o.FunnelsIntegerFunnel
import o.ImageResourceType
import o.MapMakerInternalMapValues
import o.MediaChunk
import o.NavigationBarView
import o.PendingResults
import o.PickerFragment
import o.PreJava9DateFormatProvider
import o.RegularImmutableSortedSet
import o.ResponseGetPolicyList
import o.Signature
import o.SocketHttpServerConnection
import o.TokeniserState9
import o.TypeToken1
import o.TypeToken3
import o.ableToExtractLongerNdd
import o.atan2
import o.clearMaxLimit
import o.clearStackEntries
import o.countryCode
import o.decodeText
import o.getClassReference
import o.getCompletedVoteList
import o.getEnclosingConstructor
import o.getGaxGrpcVersion
import o.getIsPerformanceCollectionDeactivated
import o.getMinBitrate
import o.getObjectThumbImg
import o.getOfflineLicenseKeySetId
import o.getTeamArtistPubTopic
import o.invokeExact
import o.isAutoShrinkEnabled
import o.isHoldAtEndEnabled
import o.isReallyAMethod
import o.mergeMessageSetExtensionFromBytes
import o.parseHeader
import o.r8lambda3_ekqiKbtmszsCPmI7vALsz3stg as ChatItem
import o.r8lambda3_ekqiKbtmszsCPmI7vALsz3stg.MapBackedMetadataContainer1 as VideoChatItem
import o.r8lambda3_ekqiKbtmszsCPmI7vALsz3stg.MapBackedMetadataContainer2 as AudioChatItem
import o.r8lambda3_ekqiKbtmszsCPmI7vALsz3stg.isLastSampleQueued as TextChatItem
import o.r8lambda3_ekqiKbtmszsCPmI7vALsz3stg.isValidPerfMetric as LiveChatItem
import o.r8lambda3_ekqiKbtmszsCPmI7vALsz3stg.setObjects as ImageChatItem
import o.r8lambda3_ekqiKbtmszsCPmI7vALsz3stg.updateDrmInitData as SpannedTextChatItem
import o.readAndCheckByte
import o.removePlaceholderTextView
import o.requestIsFatallyNonCompliant
import o.resetBackoff
import o.setBackgroundColor
import o.setBaseMediaDecodeTime
import o.setCausedBy
import o.setCerti
import o.setLiveInfo
import o.setNumber
import o.setSecondaryProgressTintMode
import o.setStatus
import o.setTickVisible
import o.showDropDown
import o.sizeOfBlackWhiteBlackRun
import o.stopAutoManage
import o.tcpFastopenMode
import o.upFrom
import java.io.File
import androidx.lifecycle.viewModelScope
import com.soldeno.lysn.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The `constructor` parameter is read only for its MapBackedMetadataContainer2_4 map during
 * property initialization; the other parameters are kept as the sources for talks, settings,
 * saving and repository calls used by the methods below.
 */
class ChatDetailViewModelImpl @getIsPerformanceCollectionDeactivated constructor(
    constructor: getEnclosingConstructor,
    private val view: NavigationBarView,
    private val sessionProvider: requestIsFatallyNonCompliant,
    private val talkUpdater: resetBackoff,
    private val roomInfoProvider: setLiveInfo,
    private val chatRepository: showDropDown,
    private val starTalkInfoList: isHoldAtEndEnabled
) : MediaChunk(), sizeOfBlackWhiteBlackRun {

    /**
     * Separate from roomIdx: only loadStarTalkInfo and the extension functions at the end read it,
     * and any of them throws UninitializedPropertyAccessException if it runs before something
     * assigns it.
     */
    lateinit var roomId: String

    /**
     * Both are created with the view model, so any method here or in FileCallback can post to
     * them.
     */
    private var _event: isHoldAtEndEnabled<ImageResourceType> = ableToExtractLongerNdd.updateDrmInitData(0, null, 7)
    private var _stringResourcesId: isHoldAtEndEnabled<Int> = ableToExtractLongerNdd.updateDrmInitData(0, null, 7)

    /**
     * Emits an event built from roomId, so roomId must already be assigned when the block runs.
     */
    fun loadStarTalkInfo() {
        stopAutoManage.isLastSampleQueued(
            setStatus.updateDrmInitData(this),
            setSecondaryProgressTintMode.isLastSampleQueued,
            removePlaceholderTextView.DEFAULT
        ) {
            _event.MapBackedMetadataContainer2(ImageResourceType.MapBackedMetadataContainer2(roomId))
        }
    }

    /**
     * Same launch pattern as loadStarTalkInfo, but the event is built from the given text instead
     * of roomId.
     */
    fun loadStarTalkInfoWithData(text: String) {
        stopAutoManage.isLastSampleQueued(
            setStatus.updateDrmInitData(this),
            setSecondaryProgressTintMode.isLastSampleQueued,
            removePlaceholderTextView.DEFAULT
        ) {
            _event.MapBackedMetadataContainer2(ImageResourceType.isLastSampleQueued(text))
        }
    }

    /**
     * Private, and reached from FileCallback.setObjects, which forwards only the id and drops its
     * list argument.
     */
    private fun showResourceId(stringResourcesId: Int) {
        stopAutoManage.isLastSampleQueued(
            setStatus.updateDrmInitData(this),
            setSecondaryProgressTintMode.isLastSampleQueued,
            removePlaceholderTextView.DEFAULT
        ) {
            _stringResourcesId.MapBackedMetadataContainer2(stringResourcesId)
        }
    }

    /**
     * Posts the same fixed resource id that FileCallback posts when its file is missing.
     */
    fun showSummary() {
        stopAutoManage.isLastSampleQueued(
            setStatus.updateDrmInitData(this),
            setSecondaryProgressTintMode.isLastSampleQueued,
            removePlaceholderTextView.DEFAULT
        ) {
            // string resource 2131757158
            _stringResourcesId.MapBackedMetadataContainer2(2131757158)
        }
    }

    /**
     * Created with a clearStackEntries, a path and the owning view model; as a nested class it can
     * post straight into the view model's private holders.
     */
    class FileCallback internal constructor(
        private val type: clearStackEntries,
        private val path: String,
        private val viewModel: ChatDetailViewModelImpl
    ) : clearStackEntries.MapBackedMetadataContainer2 {
        /**
         * Emits an event for the file if it exists on disk, otherwise posts string resource 2131757158.
         */
        override fun isLastSampleQueued(): Boolean {
            // Resolves the path against type.context with the same helper that
            // updateDrmInitData(idx) uses to resolve a talk url to a local file.
            val f = FieldSetFieldDescriptorLite.isValidPerfMetric(type.context, path)
            if (f.exists()) {
                stopAutoManage.isLastSampleQueued(
                    setStatus.updateDrmInitData(viewModel),
                    setSecondaryProgressTintMode.isLastSampleQueued,
                    removePlaceholderTextView.DEFAULT
                ) {
                    viewModel._event.MapBackedMetadataContainer2(ImageResourceType.isValidPerfMetric(f))
                }
            } else {
                stopAutoManage.isLastSampleQueued(
                    setStatus.updateDrmInitData(viewModel),
                    setSecondaryProgressTintMode.isLastSampleQueued,
                    removePlaceholderTextView.DEFAULT
                ) {
                    viewModel._stringResourcesId.MapBackedMetadataContainer2(2131757158)
                }
            }
            // Returns true on both branches, whether or not the file was found.
            return true
        }

        override fun setObjects(id: Int, list: ArrayList<String>) {
            viewModel.showResourceId(id)
        }

        override fun isValidPerfMetric(list: ArrayList<String>) {
        }
    }

    // Sends the talk's URL, resolved against the header base, to the star talk info list.
    private suspend fun updateStarTalkInfo(talk: Talk) {
        // A null or empty url makes this return without sending anything.
        if (!talk.url.isNullOrEmpty()) {
            starTalkInfoList.MapBackedMetadataContainer2(
                ImageResourceType.setIconSize(
                    parseHeader.MapBackedMetadataContainer2(AbstractSampleEncryptionBox.setObjects(), talk.url)
                )
            )
        }
    }
    /**
     * Guards the one-time jump to talkIdx in init, so later emissions of the talk list never move
     * the selection back after the user has changed it.
     */
    private var initialPositionSelected = false
    /**
     * A missing or null entry becomes an empty string; an empty roomIdx or boxIdx makes the
     * companion save handler skip its update. A non-String value fails the cast with
     * ClassCastException.
     */
    private val roomIdx: String = (constructor.MapBackedMetadataContainer2_4["roomIdx"] as String?) ?: ""
    private val boxIdx: String = (constructor.MapBackedMetadataContainer2_4["boxIdx"] as String?) ?: ""
    /**
     * Stays nullable and is compared with each item's idx as a string, so a null talkIdx matches
     * no item and no initial selection is made.
     */
    private var talkIdx: String? = constructor.MapBackedMetadataContainer2_4["talkIdx"] as String?

    private var talks: ArrayList<Talk> = ArrayList()
    /**
     * -1 means nothing is selected yet; currentChatItem reads this value to find the item.
     */
    private val selectedIndex = getMinBitrate(-1)
    /**
     * Starts empty and is filled when a position is selected; the audio player entries read its
     * current value.
     */
    private val senderThumbnailKey: TypeToken1<String> = getCompletedVoteList.updateDrmInitData("")
    private val loadingState = getMinBitrate(false)
    private val emptyState = getMinBitrate(false)
    /**
     * Starts empty and, like the thumbnail key, is set together with it after a selection and read
     * by the audio player entries.
     */
    private val senderName: TypeToken1<String> = getCompletedVoteList.updateDrmInitData("")
    private val titleText = getMinBitrate<String>()
    /**
     * Has no initial value; readers treat an unset list as empty or as no item.
     */
    private val messages = getMinBitrate<List<ChatItem>>()
    /**
     * Maps the translate settings JSON for this room into a string map; a parse failure is caught
     * by runCatching and yields null, so readers then see no language and translation off. For
     * example {"IS_TRANSLATE_ON":"true","SET_TRANSLATE_LANG":"en"} gives a map whose two keys are
     * the ones read by translateLanguage and updateTranslateVisible.
     */
    private val translateSettings: LiveData<Map<String, String>?> = setBackgroundColor.updateDrmInitData(PendingResults(roomIdx).isLastSampleQueued) { json ->
        runCatching {
            // Creates the shared Gson stored in setTickVisible.MapBackedMetadataContainer2 only on
            // first use and reuses it afterwards.
            if (setTickVisible.MapBackedMetadataContainer2 == null) {
                setTickVisible.MapBackedMetadataContainer2 = Gson()
            }
            // The anonymous TypeToken subclass keeps the generic HashMap<String, String> type so
            // Gson builds that map type from the JSON.
            setTickVisible.MapBackedMetadataContainer2!!.fromJson<HashMap<String, String>>(json, object : TypeToken<HashMap<String, String>>() {}.type)
        }.getOrNull()
    }
    /**
     * Recomputed from two sources, the selection and the settings; it must be declared after
     * selectedIndex and translateSettings because property initializers run in order and an
     * earlier one would read them before they were assigned.
     */
    private val translateVisible = setBaseMediaDecodeTime<Boolean>().apply {
        this.isValidPerfMetric(selectedIndex, BroadcastRepositoryImplgetLastLive1(this@ChatDetailViewModelImpl, this))
        this.isValidPerfMetric(translateSettings, setCausedBy(this@ChatDetailViewModelImpl, this))
    }
    /**
     * Registers the same two sources as translateVisible in the opposite order; the companion
     * handlers taking a setBaseMediaDecodeTime forward to updateTranslateEnabled for this holder's
     * recomputation.
     */
    private val translateEnabled = setBaseMediaDecodeTime<Boolean>().apply {
        this.isValidPerfMetric(translateSettings, clearMaxLimit(this@ChatDetailViewModelImpl, this))
        this.isValidPerfMetric(selectedIndex, RegularImmutableSortedSet(this@ChatDetailViewModelImpl, this))
    }
    private val navigationEvent: isHoldAtEndEnabled<ImageResourceType> = ableToExtractLongerNdd.updateDrmInitData(0, null, 7)
    private val menuEvent: isHoldAtEndEnabled<DefaultTsPayloadReaderFactoryFlags> = ableToExtractLongerNdd.updateDrmInitData(0, null, 7)
    private val alertEvent: isHoldAtEndEnabled<MapMakerInternalMapValues> = ableToExtractLongerNdd.updateDrmInitData(0, null, 7)
    private val mediaPlayerEvent: isHoldAtEndEnabled<clearStackEntries> = ableToExtractLongerNdd.updateDrmInitData(0, null, 7)
    private val toastEvent: isHoldAtEndEnabled<Int> = ableToExtractLongerNdd.updateDrmInitData(0, null, 7)
    /**
     * Starts true, so the first setRetrySettings call flips it to false.
     */
    private val uiVisible = getMinBitrate(true)

    /**
     * Carries result-key and Bundle pairs; the keys sent are "result_key_current_chat_idx" and
     * "result_key_move_to_chatroom", each with the talk idx under "talkIdx".
     */
    private val events = ResponseGetPolicyList<TokeniserState9<String, Bundle>>()

    /**
     * Placed after every property initializer, so the collector below sees all holders already
     * created.
     */
    init {
        // Keeps the talks of the box and their chat items up to date
        stopAutoManage.isLastSampleQueued(
                setStatus.updateDrmInitData(this),
                setSecondaryProgressTintMode.isLastSampleQueued,
                removePlaceholderTextView.DEFAULT
        ) {
            // Each emission replaces `talks` with a fresh copy, so findTalk always searches the
            // latest list.
            view.setObjects(roomIdx, boxIdx).setObjects { talkList: List<Talk> ->
                talks = ArrayList(talkList)
                // Talks whose builder returns null, or whose type is none of the five handled
                // ones, are dropped, so item positions can differ from talk positions and all
                // lookups go by idx, not index. A talk with live info becomes a live item whatever
                // its type, because that branch is checked first.
                val items = talkList.mapNotNull { talk ->
                    when {
                        talk.getLive() != null -> ChatDetailViewModelImpl.updateDrmInitData(talk)
                        talk.getType() == "text" -> ChatDetailViewModelImpl.setObjects(this@ChatDetailViewModelImpl, talk)
                        talk.getType() == "combination" -> ChatDetailViewModelImpl.isLastSampleQueued(this@ChatDetailViewModelImpl, talk)
                        talk.getType() == "image" -> ChatDetailViewModelImpl.setObjects(talk)
                        talk.getType() == "video" -> ChatDetailViewModelImpl.isLastSampleQueued(talk)
                        talk.getType() == "audio" -> ChatDetailViewModelImpl.MapBackedMetadataContainer2(talk)
                        else -> null
                    }
                }
                // Publishes the whole rebuilt list on every emission, which also rebuilds any
                // translated text from the talks' stored translation info.
                messages.isLastSampleQueued(items)
                if (!initialPositionSelected) {
                    initialPositionSelected = true
                    // Compares the item's idx as text, so talkIdx "42" matches an item whose idx
                    // is 42; no match gives -1 and the selection stays at -1.
                    val position = items.indexOfFirst { it.MapBackedMetadataContainer2().toString() == talkIdx }
                    if (position >= 0) {
                        // Goes through the same selection method the view uses, so the sender
                        // name, thumbnail and title are loaded for the initial item too.
                        isValidPerfMetric(position)
                    }
                }
            }
        }
    }

    /**
     * Each override exposes one of the private holders above under its read-only type, so the view
     * can observe but only this class posts.
     */
    override fun setURLFlag(): LiveData<Int> = selectedIndex
    override fun getStarTalkInfoList(): readAndCheckByte<String> = senderThumbnailKey
    override fun access43200(): LiveData<Boolean> = loadingState
    override fun CollectSpliterators1ExternalSyntheticApiModelOutline3(): LiveData<Boolean> = emptyState
    override fun CollectSpliterators1ExternalSyntheticApiModelOutline2(): readAndCheckByte<String> = senderName
    override fun OverwritingInputMerger(): LiveData<String> = titleText
    override fun isLastSampleQueued(): LiveData<List<ChatItem>> = messages
    override fun canKeepMediaPeriodHolder(): LiveData<Boolean> = translateVisible

    override fun S3VersionSummary(): LiveData<Boolean> = translateEnabled
    override fun setObjects(): TypeToken3<ImageResourceType> = navigationEvent
    override fun getMovieBox(): TypeToken3<DefaultTsPayloadReaderFactoryFlags> = menuEvent
    override fun CollectSpliterators1ExternalSyntheticApiModelOutline4(): TypeToken3<MapMakerInternalMapValues> = alertEvent
    override fun EGLSurfaceTextureTextureImageListener(): TypeToken3<clearStackEntries> = mediaPlayerEvent
    override fun setMaxEms(): TypeToken3<Int> = toastEvent
    override fun MapBackedMetadataContainer1(): LiveData<Boolean> = uiVisible
    override fun createTranslationAppearAnimator(): ResponseGetPolicyList<TokeniserState9<String, Bundle>> = events

    /**
     * An unset selection counts as -1 and an unset message list gives null; the item at that index
     * is fetched with PreJava9DateFormatProvider.isLastSampleQueued.
     */
    private val currentChatItem: ChatItem?
        get() {
            val index = selectedIndex.updateDrmInitData() ?: -1
            return messages.updateDrmInitData()?.let { PreJava9DateFormatProvider.isLastSampleQueued(it, index) }
        }

    /**
     * Only switches translation off; passing true leaves the holder as it is.
     */
    override fun setObjects(enabled: Boolean) {
        if (!enabled) this.translateEnabled.isLastSampleQueued(false)
    }

    /**
     * Switches the current item between original and translated text. With showTranslation, a
     * stored translation is used only if it is non-empty and was made for the current target
     * language; for example a translation stored for "en" while settings now say "ko" triggers a
     * new request instead.
     */
    override fun MapBackedMetadataContainer2(showTranslation: Boolean) {
        val chat = currentChatItem ?: return
        // The item returned by setObjects() is the one updated in place below and then handed to
        // replaceChatItem.
        val originChat = chat.setObjects()
        val talk = findTalk(originChat.MapBackedMetadataContainer2()) ?: return
        // A sticon is preferred over an anicon when the talk has both.
        val emoticon = talk.getSticon() ?: talk.getAnicon()
        if (showTranslation) {
            val translateInfo = talk.getTranslateInfo()
            val translated = translateInfo?.getTranslated()
            val targetLang = translateLanguage()
            if (translated.isNullOrEmpty() || translateInfo?.getTargetLang() != targetLang) {
                // If no text can be built from the talk and its emoticon, the method returns
                // without an alert or a request.
                val chatText = BoundingBox.isLastSampleQueued(talk.getText(), emoticon) ?: return
                // Texts longer than 1000 characters are not sent for translation
                if (chatText.length > 1000) {
                    stopAutoManage.isLastSampleQueued(
                            setStatus.updateDrmInitData(this),
                            setSecondaryProgressTintMode.isLastSampleQueued,
                            removePlaceholderTextView.DEFAULT
                    ) {
                        // Uses the same MapMakerInternalMapValues argument pattern as the other
                        // alerts here, with resource 2131757047 as the first value.
                        alertEvent.MapBackedMetadataContainer2(MapMakerInternalMapValues(2131757047, null, 0, null, null, null, false, 254))
                    }
                } else {
                    // Passes false as isTranslate, while the companion handler that takes an idx
                    // passes true.
                    this.requestTranslate(originChat, false)
                }
                // Returns after either branch, so the item is not changed here; requestTranslate
                // updates it once the result arrives.
                return
            }

            when (originChat) {
                is TextChatItem -> {
                    originChat.MapBackedMetadataContainer2 = true
                    // Only the first translated entry is shown; the check above makes sure the
                    // list is not empty.
                    originChat.setIconSize = translated[0]
                    // A null selection makes replaceChatItem return without changes.
                    this.replaceChatItem(this.selectedIndex.updateDrmInitData(), originChat)
                }
                is SpannedTextChatItem -> {
                    originChat.setObjects = true
                    val translatedText = translated[0]
                    // Underlines the whole translated text, the same way the spanned item builder
                    // does.
                    originChat.MapBackedMetadataContainer2 = SpannableString(translatedText).also { it.setSpan(UnderlineSpan(), 0, translatedText.length, 0) }
                    this.replaceChatItem(this.selectedIndex.updateDrmInitData(), originChat)
                }
                else -> Unit
            }
        } else {
            when (originChat) {
                is TextChatItem -> {
                    originChat.MapBackedMetadataContainer2 = false
                    // Restores the text built from the talk, or an empty string when none can be
                    // built.
                    originChat.setIconSize = BoundingBox.MapBackedMetadataContainer2(talk) ?: ""
                    this.replaceChatItem(this.selectedIndex.updateDrmInitData(), originChat)
                }
                is SpannedTextChatItem -> {
                    originChat.setObjects = false
                    val text = talk.getText() ?: ""
                    // A talk with no text gets an empty underlined string.
                    originChat.MapBackedMetadataContainer2 = SpannableString(text).also { it.setSpan(UnderlineSpan(), 0, text.length, 0) }
                    this.replaceChatItem(this.selectedIndex.updateDrmInitData(), originChat)
                }
                else -> Unit
            }
        }
    }

    /**
     * Does nothing when PickerFragment.isValidPerfMetric() is false; otherwise runs the repository
     * call and then clears emptyState in the same launched block, so the flag is cleared only
     * after that call returns.
     */
    override fun MapBackedMetadataContainer2() {
        if (!PickerFragment.isValidPerfMetric()) return
        stopAutoManage.isLastSampleQueued(
                setStatus.updateDrmInitData(this),
                setSecondaryProgressTintMode.isLastSampleQueued,
                removePlaceholderTextView.DEFAULT
        ) {
            chatRepository.updateDrmInitData()
            emptyState.MapBackedMetadataContainer2(false)
        }
    }

    /**
     * Uses the same action that isValidPerfMetric(intent) checks, so any intent delivered through
     * this filter passes its first test.
     */
    override fun setIconSize(): IntentFilter = IntentFilter(PickerFragment.getEndY)

    override fun isValidPerfMetric(intent: Intent) {
        if (intent.action == PickerFragment.getEndY) {
            // Compares the lowercase "roomidx" extra with roomIdx, so broadcasts for other rooms
            // are ignored; a missing extra reads as null and never matches.
            if (intent.getStringExtra("roomidx") != roomIdx) return
            stopAutoManage.isLastSampleQueued(
                    setStatus.updateDrmInitData(this),
                    setSecondaryProgressTintMode.isLastSampleQueued,
                    removePlaceholderTextView.DEFAULT
            ) {
                // Posts the toast before the navigation event inside one block.
                toastEvent.MapBackedMetadataContainer2(2131757158)
                navigationEvent.MapBackedMetadataContainer2(ImageResourceType.updateDrmInitData.setObjects)
            }
        }
    }

    /**
     * Does nothing while the holder is unset; otherwise flips it, so repeated calls alternate
     * between shown and hidden.
     */
    override fun setRetrySettings() {
        uiVisible.updateDrmInitData()?.let {
            this.uiVisible.isLastSampleQueued(!it)
        }
    }

    /**
     * The position is stored even if no item exists there; the lookup below then returns out of
     * the whole method, because `let` is inline and the `return` leaves this function.
     */
    override fun isValidPerfMetric(position: Int) {
        this.selectedIndex.isLastSampleQueued(position)

        messages.updateDrmInitData()?.let { list ->
            val item = PreJava9DateFormatProvider.isLastSampleQueued(list, position) ?: return
            findTalk(item.MapBackedMetadataContainer2())?.also { talk ->
                UserInfoManager.inst().getUserInfoWithIdx(talk.getSender())?.let { user ->
                    val isMe: Boolean = SocketHttpServerConnection.updateDrmInitData.setObjects().isLastSampleQueued(user.getUseridx())
                    // For the signed-in user: profile thumbnail key, else profile photo key, else
                    // an empty string.
                    val userThumbnailKey: String = if (isMe) {
                        UserInfoManager.inst().getMyUserInfo().let { me ->
                            me.getDefaultProfileThumbnailPhotoKey() ?: me.getDefaultProfilePhotoKey() ?: ""
                        }
                    } else {
                        // For others, the open-chat profile in this room's RoomInfo wins,
                        // thumbnail key before image key; without one the user's default photo key
                        // is used, then an empty string.
                        val roomInfo = setTickVisible.MapBackedMetadataContainer2(AbstractSampleEncryptionBox.setObjects()).EGLSurfaceTextureTextureImageListener?.get(roomIdx) as RoomInfo?
                        val thumb = roomInfo?.getOpenChatInfo()?.getOpenChatUserProfile(user.getUseridx())?.let { profile ->
                            profile.getThumbKey() ?: profile.getImageKey()
                        } ?: user.getDefaultProfilePhotoKey()
                        thumb ?: ""
                    }
                    // For the signed-in user a non-empty name from
                    // Signature.isValidPerfMetric(roomIdx) takes precedence over the account
                    // username.
                    val userName = if (isMe) {
                        Signature.isValidPerfMetric.MapBackedMetadataContainer2()
                        Signature.isValidPerfMetric(roomIdx).let { if (it.isNullOrEmpty()) user.getUsername() else it }
                    } else {
                        user.getUsername()
                    }
                    // Thumbnail key and name are posted together in one block, and a null name
                    // becomes an empty string.
                    stopAutoManage.isLastSampleQueued(
                            setStatus.updateDrmInitData(this),
                            setSecondaryProgressTintMode.isLastSampleQueued,
                            removePlaceholderTextView.DEFAULT
                    ) {
                        senderThumbnailKey.MapBackedMetadataContainer2(userThumbnailKey)
                        senderName.MapBackedMetadataContainer2(userName ?: "")
                    }
                }
                // Sits outside the user lookup, so the title is set from the talk time even when
                // no user info is found.
                this.titleText.MapBackedMetadataContainer2(getTeamArtistPubTopic.isLastSampleQueued(AbstractSampleEncryptionBox.setObjects(), talk.getTime()))
            }
        }
    }

    /**
     * Posts the same navigation value as the room broadcast handler and the companion
     * updateDrmInitData(impl).
     */
    override fun isValidPerfMetric() {
        stopAutoManage.isLastSampleQueued(
                setStatus.updateDrmInitData(this),
                setSecondaryProgressTintMode.isLastSampleQueued,
                removePlaceholderTextView.DEFAULT
        ) {
            navigationEvent.MapBackedMetadataContainer2(ImageResourceType.updateDrmInitData.setObjects)
        }
    }

    /**
     * Gated by PickerFragment.isValidPerfMetric(); an unset value counts as false, so the first
     * toggle turns translation on.
     */
    override fun updateDrmInitData() {
        if (!PickerFragment.isValidPerfMetric()) return
        translateEnabled.let {
            it.isLastSampleQueued(!(it.updateDrmInitData() ?: false))
        }
    }

    /**
     * Returns null when the settings failed to parse or have no "SET_TRANSLATE_LANG" key;
     * updateTranslateEnabled then stops without posting.
     */
    private fun translateLanguage(): String? {
        return this.translateSettings.updateDrmInitData()?.get("SET_TRANSLATE_LANG")
    }

    // The translate button is shown for other users' texts while translation is on
    private fun updateTranslateVisible(time: setBaseMediaDecodeTime<Boolean>) {
        // String.toBoolean accepts "true" in any case and treats every other value, or a missing
        // key, as false.
        val isTranslateOn = this.translateSettings.updateDrmInitData()?.get("IS_TRANSLATE_ON")?.toBoolean() ?: false
        val item = this.currentChatItem ?: return
        // A talk without a sender is checked as an empty string.
        val isMe = SocketHttpServerConnection.updateDrmInitData.setObjects().isLastSampleQueued(this.findTalk(item.MapBackedMetadataContainer2())?.getSender() ?: "")
        val hasText = when (item) {
            is SpannedTextChatItem -> true
            is TextChatItem -> {
                // For plain text items the shown text is rebuilt with whichever emoticon field is
                // set; it counts as text only if it is non-null and setCerti.isValidPerfMetric is
                // false for it.
                val text = BoundingBox.isLastSampleQueued(item.setIconSize, item.updateDrmInitData ?: item.isLastSampleQueued ?: "")
                text != null && !setCerti.isValidPerfMetric(text)
            }
            else -> false
        }
        // For example another user's text item with "IS_TRANSLATE_ON" set to "true" gives true;
        // the same item sent by the signed-in user gives false.
        time.isLastSampleQueued(!isMe && hasText && isTranslateOn)
    }

    /**
     * Each early return below leaves the holder unchanged, so it keeps its previous value when
     * there is no item, no talk or no target language.
     */
    private fun updateTranslateEnabled(time: setBaseMediaDecodeTime<Boolean>) {
        val item = this.currentChatItem ?: return
        val talk = this.findTalk(item.MapBackedMetadataContainer2()) ?: return
        val targetLang = this.translateLanguage() ?: return
        // A translation made for another language turns the flag off even if the item shows
        // translated text.
        if (talk.getTranslateInfo()?.getTargetLang() != targetLang) {
            time.isLastSampleQueued(false)
            return
        }

        when (item) {
            is TextChatItem -> {
                // Otherwise the flag mirrors whether the item currently shows its translation.
                time.isLastSampleQueued(item.MapBackedMetadataContainer2)
            }
            is SpannedTextChatItem -> {
                time.isLastSampleQueued(item.setObjects)
            }
            else -> Unit
        }
    }

    /**
     * Linear search by idx in the published list; the first match wins and an unset list gives
     * null.
     */
    private fun findChatItem(idx: Long): ChatItem? {
        val items = this.messages.updateDrmInitData() ?: return null
        items.forEach {
            if (it.MapBackedMetadataContainer2() == idx) {
                return it
            }
        }
        return null
    }

    /**
     * When PickerFragment.setIconSize() is false, translation is switched off and a toast is
     * posted before any talk lookup. Only text and spanned text items start a request, and
     * loadingState stays true until the callback runs.
     */
    private fun requestTranslate(item: ChatItem, isTranslate: Boolean) {
        if (!PickerFragment.setIconSize()) {
            translateEnabled.isLastSampleQueued(false)
            stopAutoManage.isLastSampleQueued(
                    setStatus.updateDrmInitData(this),
                    setSecondaryProgressTintMode.isLastSampleQueued,
                    removePlaceholderTextView.DEFAULT
            ) {
                this@ChatDetailViewModelImpl.toastEvent.MapBackedMetadataContainer2(2131756499)
            }
            return
        }
        val talk = findTalk(item.MapBackedMetadataContainer2()) ?: return
        if (item is TextChatItem || item is SpannedTextChatItem) {
            loadingState.isLastSampleQueued(true)
            // A null result posts a toast and switches translation off, so the enabled flag stays
            // in line with what is shown.
            BoundingBox.updateDrmInitData(AbstractSampleEncryptionBox.setObjects(), talk, isTranslate) { info ->
                this.loadingState.isLastSampleQueued(false)
                if (info == null) {
                    stopAutoManage.isLastSampleQueued(
                            setStatus.updateDrmInitData(this),
                            setSecondaryProgressTintMode.isLastSampleQueued,
                            removePlaceholderTextView.DEFAULT
                    ) { toastEvent.MapBackedMetadataContainer2(2131756499) }
                    translateEnabled.isLastSampleQueued(false)
                } else {
                    // The info is stored on the talk and saved through talkUpdater, so the next
                    // list emission rebuilds the item with it.
                    talk.setTranslateInfo(info)
                    this.talkUpdater.updateDrmInitData(talk)
                    // Looks the item up again by idx, because the list may have been replaced
                    // while the request was running.
                    val newItem = findChatItem(item.MapBackedMetadataContainer2())?.setObjects()
                    // An empty translated list still saves the talk but leaves the shown item
                    // unchanged.
                    if (info.getTranslated().isNotEmpty()) {
                        when (newItem) {
                            is TextChatItem -> {
                                newItem.setIconSize = info.getTranslated()[0]
                                newItem.MapBackedMetadataContainer2 = true
                            }
                            is SpannedTextChatItem -> {
                                val translatedText = info.getTranslated()[0]
                                newItem.MapBackedMetadataContainer2 = SpannableString(translatedText).also { x -> x.setSpan(UnderlineSpan(), 0, translatedText.length, 0) }
                                newItem.setObjects = true
                            }
                            else -> Unit
                        }
                        // The index is searched again in the current list; if the item is gone, -1
                        // makes replaceChatItem do nothing.
                        newItem?.let { n ->
                            replaceChatItem(messages.updateDrmInitData()?.indexOfFirst { it.MapBackedMetadataContainer2() == n.MapBackedMetadataContainer2() }, n)
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies the list, puts newItem at index if it is in range and publishes only when the copy
     * differs from the current list. For example with three items, index 5 leaves the copy equal,
     * so nothing is posted.
     */
    private fun replaceChatItem(index: Int?, newItem: ChatItem) {
        if (index == null) return
        if (index < 0) return
        val newList = ArrayList<ChatItem>()
        val msg = messages.updateDrmInitData() ?: emptyList()
        newList.addAll(msg)
        // The range check uses the size of the list read again here, not of the copy made above.
        if (index < (this.messages.updateDrmInitData()?.size ?: 0)) {
            newList[index] = newItem
        }
        if (this.messages.updateDrmInitData() != newList) {
            this.messages.MapBackedMetadataContainer2(newList)
        }
    }

    /**
     * Builds the menu for the current item: two entries are always added, one more for text with
     * content or for "combination" talks, and one more for image, audio and video talks.
     */
    override fun CollectSpliterators1ExternalSyntheticApiModelOutline0() {
        val newList = ArrayList<decodeText>()
        val item = currentChatItem
        // With no current item findTalk(null) is called, which never matches, so the method
        // returns without a menu.
        val talk = findTalk(item?.MapBackedMetadataContainer2()) ?: return
        newList.add(decodeText(2131756657, 20, true, mergeMessageSetExtensionFromBytes(this)))
        val hasText = talk.getType() == "text" &&
                !BoundingBox.isLastSampleQueued(talk.getText(), talk.getAnicon() ?: talk.getSticon() ?: "").isNullOrEmpty()
        if (hasText || talk.getType() == "combination") {
            newList.add(decodeText(2131757015, 20, true, invokeExact(this)))
        }
        newList.add(decodeText(2131756652, 20, true, getClassReference(this, talk)))
        when (talk.getType()) {
            "image", "audio", "video" -> newList.add(decodeText(2131756806, 20, true, getOfflineLicenseKeySetId(this, talk)))
        }
        if (newList.isNotEmpty()) {
            // The menu entries go into the event as the second argument, and the event is posted
            // in a launched block.
            val data = DefaultTsPayloadReaderFactoryFlags(null, newList, null, false, 13)
            stopAutoManage.isLastSampleQueued(
                    setStatus.updateDrmInitData(this),
                    setSecondaryProgressTintMode.isLastSampleQueued,
                    removePlaceholderTextView.DEFAULT
            ) { menuEvent.MapBackedMetadataContainer2(data) }
        }
    }

    /**
     * Builds the menu for a talk by idx; it returns false only when the talk is not found, and
     * true even if no entry was added.
     */
    override fun isValidPerfMetric(idx: Long): Boolean {
        val talk = findTalk(idx) ?: return false
        val newList = ArrayList<decodeText>()
        val context = AbstractSampleEncryptionBox.setObjects()

        // Holds the emoticon key for the extra entry: a sticon absent from the context's map from
        // getGaxGrpcVersion.isValidPerfMetric, or an anicon whose emoticon id lookup gives null;
        // the anicon overwrites the sticon when both qualify.
        val emoticonKey = setNumber.updateDrmInitData<String>()
        talk.getSticon()?.takeIf {
            !getGaxGrpcVersion.isValidPerfMetric(context).containsKey(it)
        }?.let { emoticonKey.updateDrmInitData = it }
        talk.getAnicon()?.let { anicon ->
            getGaxGrpcVersion.isValidPerfMetric()
            if (getGaxGrpcVersion.isLastSampleQueued(talk.getEmoticonId()) == null) {
                emoticonKey.updateDrmInitData = anicon
            }
        }
        if (emoticonKey.updateDrmInitData != null) {
            newList.add(decodeText(2131755833, 20, true, isAutoShrinkEnabled(this, emoticonKey)))
        }

        // The text entries are added only when text can be built from the talk and
        // setCerti.isValidPerfMetric is false for it.
        BoundingBox.MapBackedMetadataContainer2(talk)?.takeIf { !setCerti.isValidPerfMetric(it) }?.let { text ->
            newList.add(decodeText(2131755400, 20, true, countryCode(text)))
            newList.add(decodeText(2131757015, 20, true, tcpFastopenMode(this)))
            // The engine label entry needs stored translatedBy info and translation currently
            // enabled.
            talk.getTranslateInfo()?.getTranslatedBy()?.let {
                if (translateEnabled.updateDrmInitData() == true) {
                    // A translatedBy of "0" selects the first engine name and any other value the
                    // second.
                    val engine = if (it == "0") "Papago" else "Google Translate"
                    // The engine name fills the format argument of resource 2131757046, and this
                    // entry uses the decodeText form that takes a label string.
                    context.resources.getString(2131757046, engine).let { label ->
                        newList.add(decodeText(label, true, isReallyAMethod(this, idx)))
                    }
                }
            }
        }

        if (newList.isNotEmpty()) {
            val data = DefaultTsPayloadReaderFactoryFlags(null, newList, null, false, 13)
            stopAutoManage.isLastSampleQueued(
                    setStatus.updateDrmInitData(this),
                    setSecondaryProgressTintMode.isLastSampleQueued,
                    removePlaceholderTextView.DEFAULT
            ) { menuEvent.MapBackedMetadataContainer2(data) }
        }
        return true
    }

    /**
     * Navigates with room, box and talk idx together, so the target can find the talk in the same
     * box.
     */
    override fun setObjects(idx: Long) {
        stopAutoManage.isLastSampleQueued(
                setStatus.updateDrmInitData(this),
                setSecondaryProgressTintMode.isLastSampleQueued,
                removePlaceholderTextView.DEFAULT
        ) {
            navigationEvent.MapBackedMetadataContainer2(ImageResourceType.setObjects(roomIdx, boxIdx, idx))
        }
    }

    /**
     * A talk missing from `talks` is ignored. Read-only talks go straight to the player entries;
     * others use a local file if one exists and otherwise request the url before playing.
     */
    override fun updateDrmInitData(idx: Long) {
        val talk = findTalk(idx) ?: return

        // Read-only talks are played from their url instead of a local file
        if (talk.isReadOnly()) {
            stopAutoManage.isLastSampleQueued(
                    setStatus.updateDrmInitData(this),
                    setSecondaryProgressTintMode.isLastSampleQueued,
                    removePlaceholderTextView.DEFAULT
            ) {
                mediaPlayerEvent.MapBackedMetadataContainer2(ChatDetailViewModelImpl.isValidPerfMetric(this@ChatDetailViewModelImpl, talk.getType(), talk.getUrl()))
            }
            return
        }

        // A non-read-only talk without a url is ignored.
        val url = talk.getUrl() ?: return
        val file = FieldSetFieldDescriptorLite.isValidPerfMetric(AbstractSampleEncryptionBox.setObjects(), url)

        // An existing local file is opened through a navigation event, and no request is made.
        if (file.exists()) {
            stopAutoManage.isLastSampleQueued(
                    setStatus.updateDrmInitData(this),
                    setSecondaryProgressTintMode.isLastSampleQueued,
                    removePlaceholderTextView.DEFAULT
            ) {
                val ref = ImageResourceType.isValidPerfMetric(file)
                navigationEvent.MapBackedMetadataContainer2(ref)
            }
            return
        }

        // Set before the request and cleared first thing in its callback, whatever the outcome.
        loadingState.isLastSampleQueued(true)

        FunnelsIntegerFunnel.setObjects(
                AbstractSampleEncryptionBox.setObjects(),
                parseHeader.updateDrmInitData().getStarTalkInfoList(), url
        ) { result, response ->
            loadingState.isLastSampleQueued(false)
            // Success needs both a true result and a response; player entries are then built for
            // the url.
            if (result && response != null) {
                val entries = clearStackEntries()
                entries.isValidPerfMetric(url, parseHeader.updateDrmInitData().getStarTalkInfoList())
                // Stores a lambda that repeats the same isValidPerfMetric call with a freshly read
                // getStarTalkInfoList().
                entries.updateDrmInitData = {
                    entries.isValidPerfMetric(url, parseHeader.updateDrmInitData().getStarTalkInfoList())
                }
                stopAutoManage.isLastSampleQueued(
                        setStatus.updateDrmInitData(this),
                        setSecondaryProgressTintMode.isLastSampleQueued,
                        removePlaceholderTextView.DEFAULT
                ) {
                    mediaPlayerEvent.MapBackedMetadataContainer2(entries)
                }
            } else if (response != null) {
                // Only error codes 403 and 404 show an alert; any other code in a response shows
                // nothing.
                when (PickerFragment.updateDrmInitData(response["errorCode"])) {
                    403, 404 -> {
                        stopAutoManage.isLastSampleQueued(
                                setStatus.updateDrmInitData(this),
                                setSecondaryProgressTintMode.isLastSampleQueued,
                                removePlaceholderTextView.DEFAULT
                        ) {
                            alertEvent.MapBackedMetadataContainer2(MapMakerInternalMapValues(2131755447, null, 0, null, null, null, false, 254))
                        }
                    }
                }
            } else {
                // With no response at all, a toast is shown instead.
                stopAutoManage.isLastSampleQueued(
                        setStatus.updateDrmInitData(this),
                        setSecondaryProgressTintMode.isLastSampleQueued,
                        removePlaceholderTextView.DEFAULT
                ) {
                    toastEvent.MapBackedMetadataContainer2(2131756499)
                }
            }
        }
    }

    /**
     * Sends the current item's idx under "result_key_current_chat_idx"; nothing is sent when no
     * item is selected.
     */
    override fun OptionalProviderExternalSyntheticLambda1() {
        currentChatItem?.let {
            val extraData = Bundle().apply { putString("talkIdx", it.MapBackedMetadataContainer2().toString()) }
            events.isLastSampleQueued(TokeniserState9("result_key_current_chat_idx", extraData))
        }
    }

    /**
     * The null check means a null idx never matches, and the first talk with a matching idx wins.
     */
    private fun findTalk(idx: Long?): Talk? {
        var result: Talk? = null
        for (talk in talks) {
            if (talk.getIdx() != null && talk.getIdx() == idx) {
                result = talk
                break
            }
        }
        return result
    }

    companion object {
        /**
         * A suspend function, so callers must be in a suspend context, as the launched block in
         * isLastSampleQueued(impl) is. A getObjectThumbImg result shows nothing; an atan2 result
         * shows an alert unless its isValidPerfMetric is 3.
         */
        @JvmStatic
        suspend fun MapBackedMetadataContainer2(impl: ChatDetailViewModelImpl) {
            if (!PickerFragment.setIconSize()) {
                impl.toastEvent.MapBackedMetadataContainer2(2131756499)
                return
            }
            when (val result: upFrom = impl.chatRepository.setObjects(impl.roomIdx)) {
                is getObjectThumbImg -> Unit
                is atan2 -> if (result.isValidPerfMetric != 3) {
                    impl.alertEvent.MapBackedMetadataContainer2(MapMakerInternalMapValues(2131755447, null, 0, null, null, null, false, 254))
                }
            }
        }

        /**
         * Sets translation on before the request, so the flag stays true even when no item has
         * this idx and no request starts.
         */
        @JvmStatic
        fun MapBackedMetadataContainer2(impl: ChatDetailViewModelImpl, idx: Long) {
            impl.translateEnabled.isLastSampleQueued(true)
            impl.findChatItem(idx)?.let {
                impl.requestTranslate(it, true)
            }
        }

        /**
         * Reads the current idx first and sends it inside a launched block; with no current item
         * nothing is sent.
         */
        @JvmStatic
        fun setObjects(impl: ChatDetailViewModelImpl) {
            impl.currentChatItem?.let {
                val talkIdx = it.MapBackedMetadataContainer2().toString()
                stopAutoManage.isLastSampleQueued(
                        setStatus.updateDrmInitData(impl),
                        setSecondaryProgressTintMode.isLastSampleQueued,
                        removePlaceholderTextView.DEFAULT
                ) {
                    isValidPerfMetric(impl, talkIdx)
                }
            }
        }

        @JvmStatic
        fun isLastSampleQueued(impl: ChatDetailViewModelImpl) {
            stopAutoManage.isLastSampleQueued(
                    setStatus.updateDrmInitData(impl),
                    setSecondaryProgressTintMode.isLastSampleQueued,
                    removePlaceholderTextView.DEFAULT
            ) { MapBackedMetadataContainer2(impl) }
        }

        @JvmStatic
        fun MapBackedMetadataContainer2(impl: ChatDetailViewModelImpl, time: setBaseMediaDecodeTime<Boolean>) {
            impl.updateTranslateEnabled(time)
        }

        /**
         * Posts an alert with resource 2131755833, the same id as the emoticon entry's label in
         * the talk menu.
         */
        @JvmStatic
        fun updateDrmInitData(impl: ChatDetailViewModelImpl, emoticonKey: setNumber.updateDrmInitData<String>) {
            stopAutoManage.isLastSampleQueued(
                    setStatus.updateDrmInitData(impl),
                    setSecondaryProgressTintMode.isLastSampleQueued,
                    removePlaceholderTextView.DEFAULT
            ) {
                impl.alertEvent.MapBackedMetadataContainer2(MapMakerInternalMapValues(2131755833, null, 0, null, null, null, false, 254))
            }
        }

        // Copies the text to the clipboard
        @JvmStatic
        fun updateDrmInitData(text: String) {
            getTeamArtistPubTopic.MapBackedMetadataContainer2(AbstractSampleEncryptionBox.setObjects(), text)
        }

        /**
         * Delegates to the playback method with the talk's idx, which then finds the talk again in
         * `talks`; a talk without idx is skipped.
         */
        @JvmStatic
        fun MapBackedMetadataContainer2(impl: ChatDetailViewModelImpl, talk: Talk) {
            stopAutoManage.isLastSampleQueued(
                    setStatus.updateDrmInitData(impl),
                    setSecondaryProgressTintMode.isLastSampleQueued,
                    removePlaceholderTextView.DEFAULT
            ) {
                talk.getIdx()?.let { impl.updateDrmInitData(it) }
            }
        }

        @JvmStatic
        fun setObjects(impl: ChatDetailViewModelImpl, time: setBaseMediaDecodeTime<Boolean>) {
            impl.updateTranslateEnabled(time)
        }

        /**
         * Posts the same navigation value as isValidPerfMetric() and the room broadcast handler.
         */
        @JvmStatic
        fun updateDrmInitData(impl: ChatDetailViewModelImpl) {
            stopAutoManage.isLastSampleQueued(
                    setStatus.updateDrmInitData(impl),
                    setSecondaryProgressTintMode.isLastSampleQueued,
                    removePlaceholderTextView.DEFAULT
            ) {
                impl.navigationEvent.MapBackedMetadataContainer2(ImageResourceType.updateDrmInitData.setObjects)
            }
        }

        /**
         * Saves only when room, box and talk idx are all present; loadingState is set before the
         * launch and cleared after the save in the same block.
         */
        @JvmStatic
        fun updateDrmInitData(impl: ChatDetailViewModelImpl, talk: Talk) {
            if (impl.roomIdx.isNotEmpty() && impl.boxIdx.isNotEmpty() && talk.getIdx() != null) {
                impl.loadingState.MapBackedMetadataContainer2(true)
                stopAutoManage.isLastSampleQueued(
                        setStatus.updateDrmInitData(impl),
                        setSecondaryProgressTintMode.isLastSampleQueued,
                        removePlaceholderTextView.DEFAULT
                ) {
                    impl.talkUpdater.updateDrmInitData(talk)
                    impl.loadingState.MapBackedMetadataContainer2(false)
                }
            }
        }

        @JvmStatic
        fun isLastSampleQueued(impl: ChatDetailViewModelImpl, time: setBaseMediaDecodeTime<Boolean>) {
            impl.updateTranslateVisible(time)
        }

        @JvmStatic
        fun updateDrmInitData(impl: ChatDetailViewModelImpl, time: setBaseMediaDecodeTime<Boolean>) {
            impl.updateTranslateVisible(time)
        }

        // Builds the player entries for a media talk
        @JvmStatic
        fun isValidPerfMetric(impl: ChatDetailViewModelImpl, type: String?, url: String?): clearStackEntries {
            val entries = clearStackEntries()
            // Image and audio entries use EGLSurfaceTextureTextureImageListener with the context,
            // and video uses getStarTalkInfoList(). Audio also takes the current senderName and
            // senderThumbnailKey, which are empty until a position has been selected. Any other
            // type returns empty entries.
            if (type == "image") {
                entries.updateDrmInitData(url,
                        parseHeader.updateDrmInitData().EGLSurfaceTextureTextureImageListener(AbstractSampleEncryptionBox.setObjects()))
            }
            if (type == "audio") {
                entries.updateDrmInitData(url,
                        parseHeader.updateDrmInitData().EGLSurfaceTextureTextureImageListener(AbstractSampleEncryptionBox.setObjects()),
                        impl.senderName.updateDrmInitData(),
                        impl.senderThumbnailKey.updateDrmInitData())
            }
            if (type == "video") {
                entries.isValidPerfMetric(url, parseHeader.updateDrmInitData().getStarTalkInfoList())
            }
            return entries
        }

        /**
         * Needs both idx and url; a missing media time becomes 0, and the background color may be
         * null.
         */
        @JvmStatic
        fun MapBackedMetadataContainer2(talk: Talk): AudioChatItem? {
            val idx = talk.getIdx()
            val url = talk.getUrl()
            if (idx != null && url != null) {
                val bgColor = talk.getOurBox()?.getBgColor()
                val mediaTime = talk.getMediaTime()?.toLong() ?: 0L
                return AudioChatItem(idx, bgColor, url, mediaTime)
            }
            return null
        }

        /**
         * Unlike the image, video and audio builders, this one needs a background color as well as
         * idx and live info.
         */
        @JvmStatic
        fun updateDrmInitData(talk: Talk): LiveChatItem? {
            val context = AbstractSampleEncryptionBox.setObjects()
            val live = talk.getLive()
            val idx = talk.getIdx()
            if (idx != null && talk.getOurBox()?.getBgColor() != null && live != null) {
                val bgColor = talk.getOurBox()?.getBgColor()
                // A canceled live gets the cancel icon and resource 2131755261 as text; otherwise
                // the duration is shown, or the fixed label when setCerti.isValidPerfMetric is
                // true for it.
                val icon = if (live.isCanceled()) com.tordanex.bubble.playm.R.drawable.ic_chat_cancel
                        else com.tordanex.bubble.playm.R.drawable.ic_chat_live
                val text: String = if (live.isCanceled()) {
                    context.getString(2131755261)
                } else {
                    val duration = live.getLiveDuration()
                    if (setCerti.isValidPerfMetric(duration)) "bubble LIVE" else duration
                }
                return LiveChatItem(idx, bgColor, icon, text)
            }
            return null
        }

        /**
         * Needs idx, url and thumb url; both urls are resolved with
         * parseHeader.MapBackedMetadataContainer2 and the background color may be null.
         */
        @JvmStatic
        fun setObjects(talk: Talk): ImageChatItem? {
            val idx = talk.getIdx()
            val url = talk.getUrl()
            val thumbUrl = talk.getThumburl()
            if (idx != null && url != null && thumbUrl != null) {
                val bgColor = talk.getOurBox()?.getBgColor()
                val context = AbstractSampleEncryptionBox.setObjects()
                return ImageChatItem(idx, bgColor,
                        parseHeader.MapBackedMetadataContainer2(context, url),
                        parseHeader.MapBackedMetadataContainer2(context, thumbUrl))
            }
            return null
        }

        /**
         * Needs idx, background color and text. The translation is shown only if one is stored and
         * both translateEnabled and translateVisible are currently true; the same test sets the
         * item's flag, so text and flag always agree.
         */
        @JvmStatic
        fun isLastSampleQueued(impl: ChatDetailViewModelImpl, talk: Talk): SpannedTextChatItem? {
            val translated = talk.getTranslateInfo()?.getTranslated()
            val idx = talk.getIdx()
            val text = talk.getText()
            if (idx != null && talk.getOurBox()?.getBgColor() != null && text != null) {
                val bgColor = talk.getOurBox()?.getBgColor()
                val spannable = if (!translated.isNullOrEmpty()
                        && impl.translateEnabled.updateDrmInitData() == true
                        && impl.translateVisible.updateDrmInitData() == true) {
                    val translatedText = translated[0]
                    SpannableString(translatedText).also { it.setSpan(UnderlineSpan(), 0, translatedText.length, 0) }
                } else {
                    SpannableString(text).also { it.setSpan(UnderlineSpan(), 0, text.length, 0) }
                }
                val isTranslated = !translated.isNullOrEmpty()
                        && impl.translateEnabled.updateDrmInitData() == true
                        && impl.translateVisible.updateDrmInitData() == true
                return SpannedTextChatItem(idx, bgColor, spannable, isTranslated)
            }
            return null
        }

        /**
         * Needs idx and text; the background color may be null. When the built text is null the
         * raw talk text is used, and the flag says whether translated[0] was chosen.
         */
        @JvmStatic
        fun setObjects(impl: ChatDetailViewModelImpl, talk: Talk): TextChatItem? {
            val idx = talk.getIdx()
            if (idx != null && talk.getText() != null) {
                val translated = talk.getTranslateInfo()?.getTranslated()
                val showTranslated = impl.translateEnabled.updateDrmInitData() == true
                        && !translated.isNullOrEmpty()
                        && impl.translateVisible.updateDrmInitData() == true
                val chatText = if (showTranslated) translated!![0] else BoundingBox.MapBackedMetadataContainer2(talk)
                val bgColor = talk.getOurBox()?.getBgColor()
                return TextChatItem(idx, bgColor, chatText ?: talk.getText(), talk.getAnicon(), talk.getSticon(),
                        talk.getEmoticonId(), showTranslated)
            }
            return null
        }

        /**
         * Same requirements and url resolution as the image builder, but builds a video item.
         */
        @JvmStatic
        fun isLastSampleQueued(talk: Talk): VideoChatItem? {
            val idx = talk.getIdx()
            val url = talk.getUrl()
            val thumbUrl = talk.getThumburl()
            if (idx != null && url != null && thumbUrl != null) {
                val bgColor = talk.getOurBox()?.getBgColor()
                val context = AbstractSampleEncryptionBox.setObjects()
                return VideoChatItem(idx, bgColor,
                        parseHeader.MapBackedMetadataContainer2(context, url),
                        parseHeader.MapBackedMetadataContainer2(context, thumbUrl))
            }
            return null
        }

        /**
         * Sends the idx under "result_key_move_to_chatroom" directly through the events holder,
         * without a launched block.
         */
        @JvmStatic
        fun isValidPerfMetric(impl: ChatDetailViewModelImpl, idx: String) {
            val extraData = Bundle().apply { putString("talkIdx", idx) }
            impl.events.isLastSampleQueued(TokeniserState9("result_key_move_to_chatroom", extraData))
        }

        /**
         * Puts the given message into the alert's second argument and passes 252 as the last one,
         * where the other alerts pass 254.
         */
        @JvmStatic
        fun isLastSampleQueued(impl: ChatDetailViewModelImpl, message: String) {
            stopAutoManage.isLastSampleQueued(
                    setStatus.updateDrmInitData(impl),
                    setSecondaryProgressTintMode.isLastSampleQueued,
                    removePlaceholderTextView.DEFAULT
            ) {
                impl.alertEvent.MapBackedMetadataContainer2(MapMakerInternalMapValues(2131755447, message, 0, null, null, null, false, 252))
            }
        }

        /**
         * Maps only -5 to -2 to toast resources; for example -3 posts 2131755679, while 0, -1 or
         * -6 post nothing.
         */
        @JvmStatic
        fun updateDrmInitData(impl: ChatDetailViewModelImpl, errorCode: Int) {
            val message: Int? = when (errorCode) {
                -5 -> 2131756499
                -4 -> 2131755759
                -3 -> 2131755679
                -2 -> 2131755519
                else -> null
            }
            if (message != null) {
                stopAutoManage.isLastSampleQueued(
                        setStatus.updateDrmInitData(impl),
                        setSecondaryProgressTintMode.isLastSampleQueued,
                        removePlaceholderTextView.DEFAULT
                ) {
                    impl.toastEvent.MapBackedMetadataContainer2(message)
                }
            }
        }
    }
}

/** 확인 다이얼로그를 보여주고, 선택 시 전달받은 값으로 처리를 이어간다. */
internal suspend fun ChatDetailViewModelImpl.showDialog(value: String) {
    dialogEvent.emit(
        DialogValues(
            titleStrId = 2131756658,
            onDismissListener = DialogResultListener(this, value),
            positiveStrId = 2131755260
        )
    )
}

/**
 * Emits an ImageResourceContainer built from roomId, so roomId must be assigned before this runs.
 */
internal suspend fun ChatDetailViewModelImpl.sendImageEvent() {
    imageEvent.emit(
        ImageResourceContainer(roomId)
    )
}

/**
 * Emits a dialog that sets only its title, from a named string resource rather than a numeric id.
 */
internal suspend fun ChatDetailViewModelImpl.showWarningDialog() {
    dialogEvent.emit(
        DialogValues(titleStrId = R.string.chat_already_discard_warning)
    )
}

/**
 * Emits the same resource id that the companion error mapping uses for code -2.
 */
internal suspend fun ChatDetailViewModelImpl.showMessage() {
    messageEvent.emit(2131755519)
}

/**
 * Checks the value against roomId first; a passing check opens it and a failing one hands it to
 * onCheckFailed.
 */
internal suspend fun ChatDetailViewModelImpl.checkValue(value: String) {
    if (checkModel.check(roomId, value)) {
        open(value)
    } else {
        onCheckFailed(value)
    }
}

/**
 * Runs on the main dispatcher within viewModelScope, so the loading flag is written on the main
 * thread.
 */
fun ChatDetailViewModelImpl.load(value: String) {
    viewModelScope.launch(Dispatchers.Main) {
        // 로딩 보여줌
        isLoading.value = true
        // 내용 체크 진행
        runCheck()
        // 로딩 사라짐
        isLoading.value = false
        // Since runCheck suspends inside the same coroutine, isLoading stays true until it returns
        // and open(value) runs only after that.
        open(value)
    }
}
