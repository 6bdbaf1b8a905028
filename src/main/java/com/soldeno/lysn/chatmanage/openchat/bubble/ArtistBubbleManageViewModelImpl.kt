/*
 * Backs a screen that manages the user's chat bubble: its font, its emoji set and its background
 * image. Font data comes in through updateFontData and the font repository's flow. Three
 * MediatorLiveData objects combine it with the bubble and emoji switches into what the screen
 * observes. Menu choices emit one-shot events on shared flows, which the screen collects to show
 * dialogs, request permissions, start intents and show toasts. Background changes go through the
 * listener's upload flow, then update both the observed LiveData and the cached bubble for
 * selectedBubbleKey, which must be set beforehand for the cache to change.
 */
package com.soldeno.lysn.chatmanage.openchat.bubble

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Typeface
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.soldeno.lysn.R
import com.soldeno.lysn.data.model.api.ResponseGetConfirmStarUser
import com.soldeno.lysn.domains.FontData
import com.soldeno.lysn.userobject.UserInfoManager
import com.tordanex.bubble.presentation.friendsList.viewmodel.DialogText
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import o.AppContextProvider
import o.ArtistBubbleManageViewModel
import o.BooleanSettingLiveData
import o.BubbleCache
import o.BubbleFontRepository
import o.BubbleListRepository
import o.BubbleSettingRepository
import o.BubbleUseSetting
import o.CancelButton
import o.ConfirmButton
import o.DialogMenuItem
import o.ImagePaths
import o.InAppMessageResponseListener
import o.IntentEvent
import o.PermissionCallback
import o.PermissionHelper
import o.ResponsePostBoxSetting
import o.ResponsePutOpenChatBanRejoin
import o.ResponseStarTalk
import o.SkiaImageRegionDecoder
import o.SystemCaptureBinder
import o.UploadResult

class ArtistBubbleManageViewModelImpl @Inject constructor(
    private val view: BubbleFontRepository,
    private val listener: InAppMessageResponseListener,
    private val bubbleSettingRepository: BubbleSettingRepository,
    private val bubbleListRepository: BubbleListRepository
) : ArtistBubbleManageViewModel,
    SystemCaptureBinder() {

    /**
     * Key into BubbleCache used by saveBackgroundImage; while it is null or blank, saves leave the
     * cache alone.
     */
    override var selectedBubbleKey: String? = null

    /**
     * Last FontData given to updateFontData; null until then, which makes isFontAvailable false
     * and passes null to downloadFont.
     */
    private var bubbleData: FontData? = null

    private val bubbleUseSetting: BubbleUseSetting = BubbleUseSetting(SCREEN_NAME)

    /**
     * Read once at construction, with null turned into an empty string; font lookups and downloads
     * in this class use this value.
     */
    private val myUserIdx: String = UserInfoManager.inst().myUserIdx.orEmpty()

    override fun screenName(): String {
        return SCREEN_NAME
    }

    /**
     * asLiveData collects the flow only while something observes this LiveData, directly or
     * through the mediators below.
     */
    private val fontTypeface: LiveData<Typeface> = view.getFontFlow(myUserIdx).asLiveData()

    private val bubbleEnabled: BooleanSettingLiveData = bubbleUseSetting.enabled

    /**
     * Starts false, so emoji stay hidden until setEmojiEnabled(true) is called, even when a list
     * exists.
     */
    private val emojiEnabled: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Current background URL, null meaning none; set by loadBubble and by successful uploads or
     * resets.
     */
    private val backgroundImage = MutableLiveData<String?>()

    override fun observePrivateBubbleSetting(): LiveData<Boolean> {
        return privateBubbleSetting
    }

    /**
     * Same key string that saveBubbleList uses for the stored bubble list.
     */
    private val privateBubbleSetting: LiveData<Boolean> =
        bubbleSettingRepository.getSettingFlow(PRIVATE_BUBBLE_KEY).asLiveData()

    /**
     * Created with no replay and no buffer, so emit waits for active collectors, and an event sent
     * while none is collecting is dropped. The other event flows below behave the same way.
     */
    private val menuDialogEvent = MutableSharedFlow<ResponsePutOpenChatBanRejoin>()

    override fun menuDialogFlow(): SharedFlow<ResponsePutOpenChatBanRejoin> {
        return menuDialogEvent
    }

    private val confirmDialogEvent = MutableSharedFlow<ResponsePutOpenChatBanRejoin>()

    override fun confirmDialogFlow(): SharedFlow<ResponsePutOpenChatBanRejoin> {
        return confirmDialogEvent
    }

    private val toastEvent = MutableSharedFlow<String>()

    override fun toastFlow(): SharedFlow<String> {
        return toastEvent
    }

    private val intentEvent = MutableSharedFlow<IntentEvent>()

    override fun intentFlow(): SharedFlow<IntentEvent> {
        return intentEvent
    }

    private val permissionEvent =
        MutableSharedFlow<Pair<List<PermissionHelper.Permission>, PermissionCallback>>()

    override fun permissionFlow(): SharedFlow<Pair<List<PermissionHelper.Permission>, PermissionCallback>> {
        return permissionEvent
    }

    /**
     * True while a background upload or reset waits for its first result.
     */
    private val loadingState = MutableStateFlow(false)

    /**
     * Stays null until updateFontData posts the list of a font that has a download URL.
     */
    private val emojiList: MutableLiveData<List<String>?> = MutableLiveData(null as List<String>?)

    private val emojiFontData: MediatorLiveData<Pair<List<String>, Typeface>?>

    init {
        val combinedData = MediatorLiveData<Pair<List<String>, Typeface>?>()
        // Both sources call the same helper, so a change to either the typeface or the list
        // recomputes the pair with the other's latest value.
        combinedData.addSource(fontTypeface) { typeface ->
            updateEmojiFontData(combinedData, emojiList.value, typeface)
        }

        combinedData.addSource(emojiList) { list ->
            updateEmojiFontData(combinedData, list, fontTypeface.value)
        }

        emojiFontData = combinedData
    }

    private val emojiShown: MediatorLiveData<Boolean>

    init {
        val combinedData = MediatorLiveData<Boolean>()

        // Emoji show only when the switch is on and a non-empty list exists, so each source
        // recomputes with the other's current value.
        combinedData.addSource(emojiEnabled) { enabled ->
            updateEmojiShown(combinedData, emojiList.value, enabled)
        }
        combinedData.addSource(emojiList) { list ->
            updateEmojiShown(combinedData, list, emojiEnabled.value)
        }
        emojiShown = combinedData
    }

    private val bubbleTypeface: MediatorLiveData<Typeface>

    init {
        val combinedData = MediatorLiveData<Typeface>()

        // Recomputed when either the font or the bubble switch changes, each time reading the
        // other's latest value.
        combinedData.addSource(fontTypeface) { typeface ->
            updateBubbleTypeface(combinedData, bubbleEnabled.value, typeface)
        }
        combinedData.addSource(bubbleEnabled) { enabled ->
            updateBubbleTypeface(combinedData, enabled, fontTypeface.value)
        }
        bubbleTypeface = combinedData
    }

    // Emits the emoji list with the font to draw it in, or null while there is no emoji.
    private fun updateEmojiFontData(
        liveData: MediatorLiveData<Pair<List<String>, Typeface>?>,
        list: List<String>?,
        typeface: Typeface?
    ) {
        // Example: list ["a","b"] with typeface null gives Pair(["a","b"], DEFAULT); an empty or
        // null list gives null whatever the typeface.
        val newValue = if (!list.isNullOrEmpty()) Pair(list, typeface ?: Typeface.DEFAULT) else null
        // Pair equality compares both list and typeface, so an identical result posts nothing.
        if (liveData.value != newValue) {
            liveData.postValue(newValue)
        }
    }

    private fun updateEmojiShown(liveData: MediatorLiveData<Boolean>, list: List<String>?, enabled: Boolean?) {
        // Example: list ["a"] with enabled null gives false, because only an explicit true counts.
        val shown = !list.isNullOrEmpty() && enabled == true
        if (liveData.value != shown) {
            liveData.postValue(shown)
        }
    }

    // Uses the downloaded font while the bubble is enabled; starts the download if the font is missing.
    private fun updateBubbleTypeface(liveData: MediatorLiveData<Typeface>, enabled: Boolean, typeface: Typeface?) {
        val newTypeface = if (enabled) {
            // If the typeface is missing while the bubble is on, a download starts with the
            // current bubbleData. When the font flow emits later, the fontTypeface source calls
            // this again and replaces DEFAULT.
            if (typeface == null) {
                view.downloadFont(myUserIdx, bubbleData)
            }
            typeface ?: Typeface.DEFAULT
        } else {
            Typeface.DEFAULT
        }
        if (liveData.value != newTypeface) {
            liveData.postValue(newTypeface)
        }
    }

    override fun observeEmojiFontData(): LiveData<Pair<List<String>, Typeface>?> {
        return emojiFontData
    }

    override fun observeEmojiVisible(): LiveData<Boolean> {
        return emojiShown
    }

    override fun observeBubbleTypeface(): LiveData<Typeface> {
        return bubbleTypeface
    }

    override fun observeBackgroundImage(): LiveData<String?> {
        return backgroundImage
    }

    fun saveBackgroundImage(url: String?) {
        // A null or blank key returns here, so the cache is not touched.
        val bubbleKey = selectedBubbleKey?.takeIf { it.isBlank().not() }
            ?: return
        BubbleCache.getBubble(bubbleKey)?.let {
            // Only cached entries of this type carry a background image; other entries stay as
            // they are.
            if (it is ResponseGetConfirmStarUser) {
                it.setBgImage(url)
                BubbleCache.putBubble(bubbleKey, it)
            }
        }
    }

    override fun getTypeface(setting: ResponsePostBoxSetting?): Typeface {
        // The custom font applies only to messages whose sender matches the user index read at
        // this moment, and only when a font URL exists and the bubble setting is on. Every other
        // case gets DEFAULT.
        return if (setting?.sender == UserInfoManager.inst().myUserIdx &&
            isFontAvailable() &&
            bubbleEnabled.value
        ) {
            fontTypeface.value ?: Typeface.DEFAULT
        } else {
            Typeface.DEFAULT
        }
    }

    override fun updateFontData(data: FontData) {
        bubbleData = data
        if (isFontAvailable()) {
            // The emoji list is posted only when the font has a download URL; otherwise emojiList
            // keeps its previous value.
            val enabledEmoji = bubbleData?.getEmojiList()
            this.emojiList.postValue(enabledEmoji)
            // The download also starts here, so the font flow can emit before the bubble switch
            // needs the font.
            view.downloadFont(myUserIdx, bubbleData)
        }
    }

    override fun loadingFlow(): MutableStateFlow<Boolean> {
        return loadingState
    }

    override fun isFontAvailable(): Boolean {
        // Example: a null URL gives length 0 and false; "" also gives false; any non-empty URL
        // gives true.
        return (bubbleData?.getFontDownloadUrl()?.length ?: 0) > 0
    }

    override fun isBubbleFontApplied(): Boolean {
        return isFontAvailable() && bubbleEnabled.value
    }

    override fun setEmojiEnabled(enabled: Boolean) {
        // setValue requires the main thread; the equality check keeps the emojiShown mediator from
        // waking for an unchanged value.
        if (emojiEnabled.value != enabled) {
            emojiEnabled.value = enabled
        }
    }

    override fun showBackgroundMenu() {
        // In order, the items carry actions that confirm a reset, request camera permission, and
        // open the gallery.
        val sourceList = arrayListOf<DialogMenuItem>(
            DialogMenuItem(R.string.text_bubble_manage_multi_media, 20, true) {
                showResetConfirmDialog()
            },
            DialogMenuItem(R.string.text_bubble_init_private, 20, true) {
                requestCameraPermission()
            },
            DialogMenuItem(R.string.text_bubble_init_public, 20, true) {
                pickFromGallery()
            }
        )
        // emit can suspend, so it runs in viewModelScope, which also cancels it when the view
        // model is cleared.
        viewModelScope.launch {
            menuDialogEvent.emit(
                ResponsePutOpenChatBanRejoin(
                    dataList = sourceList,
                    isCheckMode = true
                )
            )
        }
    }

    private fun showResetConfirmDialog() {
        viewModelScope.launch {
            // dialog title and message
            val title = DialogText(2131755532).apply {
                textColor = 2131099699
                textSize = 15.0f
            }
            val message = DialogText(2131755314).apply {
                textColor = 2131099704
                textSize = 14.0f
            }
            val buttons = listOf<ResponseStarTalk>(
                CancelButton(),
                ConfirmButton { resetBackgroundImage() }
            )
            confirmDialogEvent.emit(
                ResponsePutOpenChatBanRejoin(
                    dataList = listOf(title, message),
                    buttonList = buttons
                )
            )
        }
    }

    private fun requestCameraPermission() {
        val permissions = listOf(PermissionHelper.Permission.CAMERA)
        val callback = object : PermissionCallback {
            override fun onGranted() {
                viewModelScope.launch {
                    // Any old capture file is deleted first, so the file afterwards holds only the
                    // new photo.
                    val file = File(ImagePaths.CAPTURE_FILE_PATH)
                    if (file.exists()) {
                        file.delete()
                    }
                    val intent = Intent("android.media.action.IMAGE_CAPTURE")
                    // The "output" extra tells the camera where to write the photo, here the Uri
                    // built for the capture file.
                    intent.putExtra(
                        "output",
                        SkiaImageRegionDecoder.getOutputUri(AppContextProvider.get(), intent, file)
                    )
                    intentEvent.emit(IntentEvent.Camera(intent))
                }
            }

            override fun onDenied() {}

            override fun onPermanentlyDenied() {}
        }
        // The callback travels with the permission list so the collecting screen can report the
        // result; only onGranted acts.
        val request = Pair(permissions, callback)
        viewModelScope.launch {
            permissionEvent.emit(request)
        }
    }

    private fun pickFromGallery() {
        viewModelScope.launch {
            val intent = Intent("android.intent.action.PICK")
            // Limits the picker to images.
            intent.type = "image/*"
            intentEvent.emit(IntentEvent.Gallery(intent))
        }
    }

    private fun resetBackgroundImage(): Job {
        // Runs on the IO dispatcher, which is why the LiveData updates below use postValue.
        return viewModelScope.launch(Dispatchers.IO) {
            loadingState.emit(true)
            // Each result clears loading. Success clears the observed image and the cached image
            // and shows a toast; Failure shows its message or a fallback string.
            listener.changeBackgroundImage(null, null).collect { result ->
                loadingState.emit(false)
                if (result is UploadResult.Success) {
                    backgroundImage.postValue(null)
                    saveBackgroundImage(null)
                    toastEvent.emit(AppContextProvider.get().resources.getString(2131755134))
                } else if (result is UploadResult.Failure) {
                    toastEvent.emit(
                        result.message ?: AppContextProvider.get().resources.getString(2131757122)
                    )
                }
            }
        }
    }

    /**
     * Returns null when the key is not cached or the entry is of another type; backgroundImage
     * then keeps its old value.
     */
    override fun loadBubble(key: String): ResponseGetConfirmStarUser? {
        val data = BubbleCache.getBubble(key)
        if (data != null) {
            if (data is ResponseGetConfirmStarUser) {
                // Uses setValue, so loadBubble must be called on the main thread.
                backgroundImage.value = data.getBgImage()
                return data
            }
        }
        return null
    }

    override fun uploadBackgroundImage(bitmap: Bitmap) {
        viewModelScope.launch {
            // Without a network, only a toast is shown and loading never turns on.
            if (SkiaImageRegionDecoder.isNetworkAvailable()) {
                loadingState.value = true
                listener.changeBackgroundImage(bitmap, null).collect { result ->
                    loadingState.emit(false)
                    if (result is UploadResult.Success) {
                        // On Success, the returned URL becomes both the observed image and the
                        // cached entry's image.
                        backgroundImage.postValue(result.url)
                        saveBackgroundImage(result.url)
                        toastEvent.emit(AppContextProvider.get().resources.getString(2131755134))
                    } else if (result is UploadResult.Failure) {
                        toastEvent.emit(
                            result.message ?: AppContextProvider.get().resources.getString(2131757122)
                        )
                    }
                }
            } else {
                SkiaImageRegionDecoder.showToast(AppContextProvider.get(), R.string.toast_cant_use_camera)
            }
        }
    }

    override fun saveBubbleList(list: List<ResponsePostBoxSetting>) {
        // Stored under the same key that feeds privateBubbleSetting, in the list repository's
        // local source.
        bubbleListRepository.localSource.putBubbleList(PRIVATE_BUBBLE_KEY, list)
    }

    companion object {
        /**
         * Also passed to BubbleUseSetting, which ties the bubble switch to this screen name.
         */
        private const val SCREEN_NAME = "private_bubble_manage"
        private const val PRIVATE_BUBBLE_KEY = "bubble_private"
    }
}
