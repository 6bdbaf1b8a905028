package com.soldeno.lysn.chatmanage.openchat.bubble

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.soldeno.lysn.ChatMessage
import com.soldeno.lysn.GlideUtils
import com.soldeno.lysn.chatmanage.background.ChatRoomBackgroundCache
import com.soldeno.lysn.chatmanage.background.ChatRoomBackgroundItem
import com.soldeno.lysn.chatmanage.whisper.model.ChatSelectionState
import com.soldeno.lysn.chatmanage.openchat.bubble.artistsettings.AlertSource
import com.soldeno.lysn.chatmanage.openchat.bubble.artistsettings.StarTalkSource
import com.soldeno.lysn.contacts.AppPreferences
import com.soldeno.lysn.domains.Alert
import com.soldeno.lysn.domains.PackageItemInfo
import com.soldeno.lysn.tools.ImageUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Base view model containing shared chatting logic
 */
open class BaseChattingViewModel(
    application: Application,
    private val chatModelInterface: StarTalkSource,
    private val roomModelInterface: AlertSource
) : AndroidViewModel(application) {

    /**
     * Number of open input sessions. It never drops below zero, so an extra endInputSession does
     * not hide a later begin.
     */
    private var activeCount = 0
    /**
     * Private store for the pung time kept by this view model.
     */
    private val preferences = application.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE)

    private val modeMutable = MutableLiveData(InputMode.NONE)

    /** Current input mode of bubble */
    val mode: LiveData<InputMode>
        get() = modeMutable

    /**
     * The same boolean flag is used when reading and when saving the height, so both refer to one
     * stored value.
     */
    private val keyboardHeightMutable = MutableLiveData(
        AppPreferences.getInstance().getSoftKeyboardHeight(application, true)
    )

    /** Height of keyboard **/
    val keyboardHeight: LiveData<Int>
        get() = keyboardHeightMutable

    /**
     * Defaults to 10 when nothing has been stored yet.
     */
    private val pungTimeMutable = MutableLiveData(preferences.getInt("pungTime", 10))

    /** Pung time, stored in preferences **/
    val pungTime: LiveData<Int>
        get() = pungTimeMutable

    private val packageItemMutable = MutableLiveData<PackageItemInfo>()

    /** Currently set package item **/
    val packageItem: LiveData<PackageItemInfo>
        get() = packageItemMutable

    private val backgroundItemMutable = MutableLiveData<ChatRoomBackgroundItem?>()

    /** Item representing room background **/
    val backgroundItem: LiveData<ChatRoomBackgroundItem?>
        get() = backgroundItemMutable

    private val selectedTalks = MutableLiveData<List<ChatSelectionState>>(arrayListOf())

    val getSelectedTalks: LiveData<List<ChatSelectionState>>
        get() = selectedTalks

    /**
     * Duplicates are ignored. A new list is built rather than mutating the current value, so
     * observers see a changed instance.
     */
    fun addSelectedTalk(item: ChatSelectionState) {
        if (selectedTalks.value?.contains(item) == true) return
        val list = arrayListOf<ChatSelectionState>().apply {
            addAll(selectedTalks.value ?: arrayListOf())
        }
        list.add(item)
        selectedTalks.o(list)
    }

    fun removeSelectedTalk(item: ChatSelectionState) {
        // Proceeds when the list is null, but returns early only when the item is known to be
        // absent.
        if (selectedTalks.value?.contains(item) == false) return
        val list = arrayListOf<ChatSelectionState>().apply {
            addAll(selectedTalks.value ?: arrayListOf())
        }
        list.remove(item)
        selectedTalks.o(list)
    }

    val chatItems: LiveData<List<ChatMessage>>
        get() = chatModelInterface.talks

    private val pendingTalks = MutableLiveData<List<ChatSelectionState>>(arrayListOf())

    val getPendingTalks: LiveData<List<ChatSelectionState>>
        get() = pendingTalks

    /**
     * Same no-duplicate, copy-then-replace rule as the selected talks.
     */
    fun addPendingTalk(item: ChatSelectionState) {
        if (pendingTalks.value?.contains(item) == true) return
        val list = arrayListOf<ChatSelectionState>().apply {
            addAll(pendingTalks.value ?: arrayListOf())
        }
        list.add(item)
        pendingTalks.o(list)
    }

    fun removePendingTalk(item: ChatSelectionState) {
        if (pendingTalks.value?.contains(item) == false) return
        val list = arrayListOf<ChatSelectionState>().apply {
            addAll(pendingTalks.value ?: arrayListOf())
        }
        list.remove(item)
        pendingTalks.o(list)
    }

    private val markedTalks = MutableLiveData<List<ChatSelectionState>>(arrayListOf())

    val getMarkedTalks: LiveData<List<ChatSelectionState>>
        get() = markedTalks

    fun getChatRooms(): LiveData<List<ChatMessage>> {
        return chatModelInterface.loadInitialTalks(getApplication())
    }

    fun getRoomTalks(): LiveData<List<ChatMessage>> {
        return chatModelInterface.getEmptyTalks(getApplication())
    }

    // Reference-counted flag that stays true while any input session is open
    private val inputActive = MutableLiveData(false)
    /**
     * Each begin must be matched by one endInputSession; the flag stays true until the count
     * returns to zero.
     */
    protected fun beginInputSession() {
        activeCount += 1
        if (inputActive.value != true) inputActive.o(true)
    }

    /**
     * Example: begin, begin, end leaves the count at 1 and the flag true; one more end clears it.
     */
    protected fun endInputSession() {
        activeCount -= 1
        if (activeCount < 0) activeCount = 0
        if (activeCount == 0) {
            if (inputActive.value == true) inputActive.o(false)
        }
    }

    /** True if either model reports progress or an input session is active */
    private fun isAnyOptionOn(): Boolean {
        return chatModelInterface.progress.value == true ||
            roomModelInterface.progress.value == true ||
            inputActive.value == true
    }

    /** Combined active state of both models and the input sessions */
    fun getActiveStates(): MediatorLiveData<Boolean> {
        // Every call builds a new mediator, so observe one returned instance rather than calling
        // this repeatedly.
        return MediatorLiveData<Boolean>().apply {
            // Any of the three sources re-evaluates the combined state, not just the one that
            // changed.
            addSource(chatModelInterface.progress) { o(isAnyOptionOn()) }
            addSource(roomModelInterface.progress) { o(isAnyOptionOn()) }
            addSource(inputActive) { o(isAnyOptionOn()) }
        }
    }

    private val alertMutable = MutableLiveData<Alert>()

    protected val alertSource: MutableLiveData<Alert>
        get() = alertMutable


    /** Alerts from both models and this view model */
    val alert: MediatorLiveData<Alert>
        get() {
            // Each read of this property returns a fresh mediator merging all three alert sources.
            return MediatorLiveData<Alert>().apply {
                addSource(chatModelInterface.alert) { alert: Alert -> o(alert) }
                addSource(roomModelInterface.alert) { alert: Alert -> o(alert) }
                addSource(alertSource) { alert: Alert -> o(alert) }
            }
        }

    protected fun getPreferences() = preferences

    /**
     * Sets the stored [ChatRoomBackgroundItem] of the room, or the default item
     * if none is stored.
     *
     * @param roomIdx The roomIdx of the chatroom
     */
    fun loadRoomBackground(roomIdx: String) {
        val backgroundItem = AppPreferences.getInstance().getChatRoomBackgroundItem(getApplication(), roomIdx)
        if (backgroundItem != null) {
            setBackgroundItem(backgroundItem)
        } else {
            setBackgroundItem(ChatRoomBackgroundCache.getDefaultItem())
        }
    }

    // Picks the background item by the darkness of the bitmap and stores it for the room
    private fun setBackgroundItemFromBitmap(bitmap: Bitmap?, roomIdx: String) {
        // A null bitmap clears the background without storing anything for the room.
        if (bitmap == null) {
            setBackgroundItem(null)
        } else {
            CoroutineScope(viewModelScope.coroutineContext).launch {
                val bgItem = withContext(viewModelScope.coroutineContext) {
                    // A dark image picks the default item and any other image picks the alternate
                    // item. The choice is then saved per room.
                    if (ImageUtils.isDarkImage(bitmap)) ChatRoomBackgroundCache.getDefaultItem() else ChatRoomBackgroundCache.getAltItem()
                }
                setBackgroundItem(bgItem)
                AppPreferences.getInstance().saveChatRoomBackgroundItem(getApplication(), roomIdx, bgItem)
            }
        }
    }

    /** Load room background from [bgUrl] */
    fun loadBackgroundUrl(bgUrl: String, roomIdx: String) {
        // The bitmap is loaded at 400 by 400 and skips the memory cache. It is only used to pick a
        // background item.
        GlideUtils.with(getApplication()).asBitmap().load(bgUrl).skipMemoryCache(true).into(
            object : CustomTarget<Bitmap>(
                400,
                400
            ) {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    setBackgroundItemFromBitmap(resource, roomIdx)
                }

                // Nothing to release, because the bitmap is only consumed inside onResourceReady.
                override fun onLoadCleared(placeholder: Drawable?) {}
            }
        )
    }

    fun refreshChatModel() {
        chatModelInterface.loadNewer(getApplication())
    }

    fun refreshRoomModel() {
        chatModelInterface.loadMore(getApplication())
    }

    /**
     * Sets the input mode if it changed
     */
    fun setMode(mode: InputMode) {
        if (modeMutable.value == mode) return
        modeMutable.o(mode)
    }

    /**
     * Sets and stores the soft keyboard [height] */
    fun setKeyboardHeight(height: Int) {
        val curHeight = keyboardHeightMutable.value
        // The preference is written only when the height actually changes.
        if (curHeight == null || curHeight != height) {
            keyboardHeightMutable.o(height)
            AppPreferences.getInstance().setSoftKeyboardHeight(getApplication(), true, height)
        }
    }

    /**
     * Sets [backgroundItem] if it changed
     *
     * @param item Background item of the chat room
     */
    fun setBackgroundItem(item: ChatRoomBackgroundItem?) {
        // Equal items are skipped so observers are not notified again.
        if (backgroundItemMutable.value == item) return
        backgroundItemMutable.o(item)
    }

    fun setPackageItem(item: PackageItemInfo?) {
        packageItemMutable.o(item)
    }

    fun setPungTime(time: Int) {
        // Always written to preferences, even when the value is unchanged.
        pungTimeMutable.o(time)
        preferences.edit().putInt("pungTime", time).apply()
    }
}
