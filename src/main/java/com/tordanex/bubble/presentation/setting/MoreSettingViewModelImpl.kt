/*
 * Builds the rows of a settings screen, keeps them current, and turns taps on those rows into
 * one-shot events for the screen to act on. The constructor turns four sources (the user, the
 * background name, the mute end and a user setting) into eagerly started state flows. It combines
 * them with a link text that refresh loads, and rebuilds the list whenever any of them changes;
 * refreshPermissions rebuilds it when the battery or background-data restriction changes. Each
 * row's click handler emits a MoreSettingEvent through sendEvent, except the sync row, which runs
 * the account sync itself and reports progress through processing. Mute end times are kept as
 * minutes since the epoch, with -1 meaning not muted.
 */
package com.tordanex.bubble.presentation.setting

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.os.PowerManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.chatmanage.background.ChatRoomBackgroundItem
import com.soldeno.lysn.userobject.UserInfo
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import shared.AccountSyncUseCase
import com.soldeno.lysn.AppUtils
import shared.BackgroundNameSource
import shared.BackgroundRepository
import shared.Divider
import shared.FileConstants
import shared.MoreSettingEvent
import shared.MoreSettingViewModel
import shared.MuteSettingSource
import shared.NotificationSettings
import shared.PopupDialog
import shared.SettingItem
import shared.SettingListItem
import shared.SettingOption
import shared.SettingOptions
import shared.SettingPreferences
import shared.SettingRepository
import shared.UserFlow
import shared.UserSettingsSource
import shared.WebPageRepository
import com.soldeno.lysn.MyApplication
import shared.currentProfile
import shared.formatMuteUntil
import shared.header
import shared.profileItem

/**
 * Also Parcelable, but it writes only the two cached permission flags, as two bytes.
 */
class MoreSettingViewModelImpl : ViewModel, MoreSettingViewModel, Parcelable {
    private val settingRepository: SettingRepository
    private val notificationSettings: NotificationSettings
    private val backgroundRepository: BackgroundRepository
    private val accountSync: AccountSyncUseCase
    private val webPageRepository: WebPageRepository
    /**
     * Made with no replay and no buffer, so an event emitted while nothing collects is dropped,
     * and emit suspends the launched coroutine until every current collector has received it.
     */
    private val _events: MutableSharedFlow<MoreSettingEvent>
    private val _action: MutableSharedFlow<String>
    private val _dialogs: MutableSharedFlow<PopupDialog>
    /**
     * True only while sync is running the account sync; the screen reads it through processing.
     */
    private val _processing: MutableStateFlow<Boolean>

    /**
     * All four of these are started eagerly with null as the initial value, so the builders must
     * treat null as "not loaded yet": a null mute end reads as not muted, and a null background
     * name reads the same as an empty one.
     */
    private val userInfo: StateFlow<UserInfo?>
    private val backgroundName: StateFlow<String?>
    private val muteUntilMinutes: StateFlow<Long?>
    private val fontSize: StateFlow<Int?>
    /**
     * Empty until refresh finishes loading the link text on the IO dispatcher.
     */
    private val linkState: MutableStateFlow<String>
    /**
     * Its Boolean value is ignored by the collector in the constructor; only the fact that it
     * emitted matters, because each emission triggers a rebuild of the list.
     */
    private val pushAllowed: SharedFlow<Boolean>
    /**
     * Cached so that refreshPermissions can tell whether either restriction changed; both are also
     * what writeToParcel stores.
     */
    private var batteryUnrestricted: Boolean
    private var backgroundDataAllowed: Boolean
    /**
     * Holds the whole list, which is replaced rather than edited each time any input changes.
     */
    private val _items: MutableStateFlow<List<SettingListItem>>

    /**
     * The order of assignments matters: buildItems reads linkState, the four state flows and both
     * permission flags, so all of them are set before _items is first built. Otherwise it would
     * read unassigned fields.
     */
    @Inject
    constructor(
        settingRepository: SettingRepository,
        backgroundNameSource: BackgroundNameSource,
        muteSettingSource: MuteSettingSource,
        userFlow: UserFlow,
        userSettings: UserSettingsSource,
        notificationSettings: NotificationSettings,
        backgroundRepository: BackgroundRepository,
        accountSync: AccountSyncUseCase,
        webPageRepository: WebPageRepository,
    ) : super() {
        this.settingRepository = settingRepository
        this.notificationSettings = notificationSettings
        this.backgroundRepository = backgroundRepository
        this.accountSync = accountSync
        this.webPageRepository = webPageRepository
        _events = MutableSharedFlow()
        _action = MutableSharedFlow()
        _dialogs = MutableSharedFlow()
        _processing = MutableStateFlow(false)
        userInfo =
            userFlow.observe()
                .map { user -> UserInfo(user) }
                .stateIn(viewModelScope, SharingStarted.Eagerly, null)
        backgroundName =
            backgroundNameSource.observe()
                .stateIn(viewModelScope, SharingStarted.Eagerly, null)
        muteUntilMinutes =
            muteSettingSource.observe()
                .stateIn(viewModelScope, SharingStarted.Eagerly, null)
        fontSize =
            userSettings.observe()
                .stateIn(viewModelScope, SharingStarted.Eagerly, null)
        // Assigned before the combine below and before buildItems, which reads linkState.value for
        // the link row.
        linkState = MutableStateFlow("")
        // Any change of the shown values rebuilds the setting list.
        pushAllowed =
            combine(
                userInfo,
                backgroundName,
                fontSize,
                muteUntilMinutes,
                linkState,
            ) { _, _, _, _, _ ->
                AppUtils.isAccountLinked()
            }.shareIn(viewModelScope, SharingStarted.WhileSubscribed(0L), 0)
        // Read once here and afterwards only in refreshPermissions, so a change made in system
        // settings shows only after that call.
        batteryUnrestricted = isBatteryUnrestricted()
        backgroundDataAllowed = isBackgroundDataAllowed()
        _items = MutableStateFlow(buildItems())
        // The load finishes later, and its new value in linkState then reaches the combined flow
        // and rebuilds the list.
        refresh()
        // The combined flow emits once all five inputs have a value, which the state flows have at
        // once, so the list is built a second time right after construction. Because of
        // WhileSubscribed(0) and replay 0, this collector is what keeps the combination running
        // for as long as viewModelScope lives.
        viewModelScope.launch {
            pushAllowed.collect {
                _items.value = buildItems()
            }
        }
    }

    override val events: SharedFlow<MoreSettingEvent>
        get() = _events
    override val action: SharedFlow<String>
        get() = _action
    override val dialogs: SharedFlow<PopupDialog>
        get() = _dialogs
    override val processing: StateFlow<Boolean>
        get() = _processing
    override val items: StateFlow<List<SettingListItem>>
        get() = _items

    /**
     * Like every event here, it is emitted from a new coroutine, so the call returns before a
     * collector receives it.
     */
    override fun cancel() {
        viewModelScope.launch {
            _events.emit(MoreSettingEvent.Cancel)
        }
    }

    override fun updateThumbnail(thumbnail: Bitmap?) {
        viewModelScope.launch {
            _events.emit(MoreSettingEvent.Preview(thumbnail))
        }
    }

    /**
     * Rebuilds only when a flag differs from the cached one. For example, if battery optimization
     * was just turned off in system settings, batteryUnrestricted goes from false to true and the
     * battery row disappears from the rebuilt list.
     */
    override fun refreshPermissions() {
        val dataAllowed = isBackgroundDataAllowed()
        val unrestricted = isBatteryUnrestricted()
        if (backgroundDataAllowed != dataAllowed || batteryUnrestricted != unrestricted) {
            backgroundDataAllowed = dataAllowed
            batteryUnrestricted = unrestricted
            _items.value = buildItems()
        }
    }

    /**
     * Deletes any earlier capture first, so a file found at the capture path afterwards comes from
     * this camera request. The output Uri for the camera is put into the intent before the intent
     * is handed to the screen in a Capture event.
     */
    override fun capturePhoto() {
        val resultsFile = File(FileConstants.CAPTURE_IMAGE_PATH)
        if (resultsFile.exists()) {
            resultsFile.delete()
        }
        val intent = Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(
            android.provider.MediaStore.EXTRA_OUTPUT,
            AppUtils.getUriForCapture(MyApplication.getAppContext(), intent, resultsFile)
        )
        sendEvent(MoreSettingEvent.Capture(intent))
    }

    /**
     * Runs on the IO dispatcher. Because linkState is a StateFlow, loading the same text again
     * does not emit, so it does not rebuild the list.
     */
    override fun refresh() {
        viewModelScope.launch(Dispatchers.IO) {
            linkState.value = settingRepository.loadLink()
        }
    }

    /**
     * Each result the repository emits is forwarded as its own BackgroundResult event, in order,
     * from the IO dispatcher.
     */
    override fun applyBackground(bitmap: Bitmap, item: ChatRoomBackgroundItem?) {
        viewModelScope.launch(Dispatchers.IO) {
            backgroundRepository.apply(bitmap, item).collect { result ->
                _events.emit(MoreSettingEvent.BackgroundResult(result))
            }
        }
    }

    /**
     * Builds the sections in a fixed order, each one a header followed by its rows, with a Divider
     * between sections. Some rows appear only under a condition: the notification row only below
     * Android O, privacy only when the account is linked, terms only when that menu is enabled.
     * The last section appears only on Android M and up, and only when battery optimization or
     * background-data restriction still applies; it then holds just the rows for the restrictions
     * in effect.
     */
    internal fun buildItems(): ArrayList<SettingListItem> {
        val items = ArrayList<SettingListItem>()
        header(2131755796).let(items::add)
        profileItem(currentProfile()) {
            sendEvent(MoreSettingEvent.Toggle)
        }.let(items::add)
        items.add(Divider())
        header(2131755378).let(items::add)
        buildMuteItem().let(items::add)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            buildNotificationItem().let(items::add)
        }
        buildLinkItem().let(items::add)
        AppUtils.refreshState()
        buildVolumeItem().let(items::add)
        if (AppUtils.isAccountLinked()) {
            buildPrivacyItem().let(items::add)
        }
        if (AppUtils.isTermsMenuEnabled()) {
            buildTermsItem().let(items::add)
        }
        AppUtils.refreshState()
        items.add(Divider())
        header(2131755830).let(items::add)
        buildAccountItem().let(items::add)
        buildPinItem().let(items::add)
        items.add(Divider())
        header(2131755847).let(items::add)
        buildBlockItem().let(items::add)
        buildBackgroundItem().let(items::add)
        buildHelpItem().let(items::add)
        items.add(Divider())
        header(2131755809).let(items::add)
        buildNotifyItem().let(items::add)
        buildWebItem().let(items::add)
        buildSyncItem().let(items::add)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!batteryUnrestricted || !backgroundDataAllowed) {
                items.add(Divider())
                header(2131756146).let(items::add)
                if (!batteryUnrestricted) {
                    buildBatteryItem().let(items::add)
                }
                if (!backgroundDataAllowed) {
                    buildDataItem().let(items::add)
                }
            }
        }
        return items
    }

    /**
     * The stored value is minutes since the epoch, turned into milliseconds here to compare with
     * now. Example: a stored 1,000 gives 60,000,000 ms, so the row shows muted only while now is
     * at or below that; null gives 0, which any current time exceeds, so it shows not muted.
     */
    private fun buildMuteItem(): SettingItem {
        val now = System.currentTimeMillis()
        // The mute end time is stored in minutes; -1 means not muted.
        val until = (muteUntilMinutes.value ?: 0L) * 60_000L
        // Muted only when the value is not -1 and the end time has not passed; the indicator and
        // info color of the row both follow this flag.
        val muted = !(muteUntilMinutes.value == -1L || now > until)
        return SettingItem(
            title = MyApplication.getAppContext().getString(2131755781),
            info = formatMuteUntil(MyApplication.getAppContext(), until),
            indicator = if (muted) R.drawable.tm_ic_arrow_on else R.drawable.tm_ic_arrow_off,
            infoColor = if (muted) 2131099728 else 2131099704,
            onClick = {
                sendEvent(MoreSettingEvent.Mute(buildMuteOptions()))
            }
        )
    }

    private fun buildNotificationItem(): SettingItem {
        return SettingItem(
            title = MyApplication.getAppContext().getString(2131755819),
            indicator = R.drawable.tm_ic_arrow_on,
            onClick = {
                sendEvent(MoreSettingEvent.Notification)
            }
        )
    }

    private fun buildLinkItem(): SettingItem {
        return SettingItem(
            title = MyApplication.getAppContext().getString(2131755818),
            info = linkState.value,
            indicator = R.drawable.tm_ic_arrow_on,
            infoColor = 2131099728,
            onClick = {
                sendEvent(MoreSettingEvent.Link)
            }
        )
    }

    private fun buildVolumeItem(): SettingItem {
        return SettingItem(
            title = MyApplication.getAppContext().getString(2131755829),
            indicator = R.drawable.tm_ic_arrow_on,
            infoColor = 2131099728,
            onClick = {
                sendEvent(MoreSettingEvent.Volume)
            }
        )
    }

    private fun buildPrivacyItem(): SettingItem {
        return SettingItem(
            title = MyApplication.getAppContext().getString(2131757385),
            indicator = R.drawable.tm_ic_arrow_on,
            infoColor = 2131099728,
            onClick = {
                sendEvent(MoreSettingEvent.Privacy)
            }
        )
    }

    private fun buildTermsItem(): SettingItem {
        return SettingItem(
            title = MyApplication.getAppContext().getString(2131755941),
            indicator = R.drawable.tm_ic_arrow_on,
            infoColor = 2131099728,
            onClick = {
                sendEvent(MoreSettingEvent.Terms)
            }
        )
    }

    private fun buildAccountItem(): SettingItem {
        return SettingItem(
            title = MyApplication.getAppContext().getString(2131755831),
            indicator = R.drawable.tm_ic_arrow_on,
            infoColor = 2131099728,
            onClick = {
                sendEvent(MoreSettingEvent.Account)
            }
        )
    }

    private fun buildPinItem(): SettingItem {
        val context = MyApplication.getAppContext()
        return SettingItem(
            title = context.getString(2131755834),
            info = if (fontSize.value == 1) context.getString(2131755836) else
                context.getString(2131755353),
            indicator = R.drawable.tm_ic_arrow_on,
            infoColor = 2131099728,
            onClick = {
                sendEvent(MoreSettingEvent.Pin)
            }
        )
    }

    private fun buildBlockItem(): SettingItem {
        return SettingItem(
            title = MyApplication.getAppContext().getString(2131755798),
            indicator = R.drawable.tm_ic_arrow_on,
            infoColor = 2131099728,
            onClick = {
                sendEvent(MoreSettingEvent.Block)
            }
        )
    }

    private fun buildBackgroundItem(): SettingItem {
        val context = MyApplication.getAppContext()
        // True when no background name is stored, null or empty. It then selects the off arrow,
        // the other info color and the other info text, and it travels with the Background event.
        val selected = backgroundName.value.isNullOrEmpty()
        return SettingItem(
            title = MyApplication.getAppContext().getString(2131756133),
            info = if (selected) context.getString(2131755854) else
                context.getString(2131755855),
            indicator = if (selected) R.drawable.tm_ic_arrow_off else R.drawable.tm_ic_arrow_on,
            infoColor = if (selected) 2131099704 else 2131099728,
            onClick = {
                sendEvent(MoreSettingEvent.Background(selected))
            }
        )
    }

    private fun buildHelpItem(): SettingItem {
        return SettingItem(
            title = MyApplication.getAppContext().getString(2131756761),
            indicator = R.drawable.tm_ic_arrow_on,
            infoColor = 2131099728,
            onClick = {
                sendEvent(MoreSettingEvent.Help)
            }
        )
    }

    private fun buildNotifyItem(): SettingItem {
        val context = MyApplication.getAppContext()
        // Read only when the list is built, so this row changes only on the next rebuild.
        val enabled = notificationSettings.isEnabled()
        return SettingItem(
            title = MyApplication.getAppContext().getString(2131755848),
            info = if (enabled) context.getString(2131755837) else
                context.getString(2131755849),
            selected = enabled,
            indicator = R.drawable.tm_ic_arrow_on,
            infoColor = 2131099728,
            onClick = {
                sendEvent(MoreSettingEvent.Notify)
            }
        )
    }

    private fun buildWebItem(): SettingItem {
        return SettingItem(
            title = MyApplication.getAppContext().getString(2131755853),
            indicator = R.drawable.tm_ic_arrow_on,
            infoColor = 2131099728,
            onClick = {
                val url = webPageRepository.getUrl()
                val event = if (!url.isNullOrEmpty()) {
                    MoreSettingEvent.Open(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } else {
                    MoreSettingEvent.NoLink
                }
                sendEvent(event)
            }
        )
    }

    private fun buildSyncItem(): SettingItem {
        return SettingItem(
            title = MyApplication.getAppContext().getString(2131755850),
            indicator = R.drawable.tm_ic_arrow_on,
            infoColor = 2131099728,
            onClick = {
                sync()
            }
        )
    }

    private fun buildBatteryItem(): SettingItem {
        val context = MyApplication.getAppContext()
        return SettingItem(
            title = context.getString(2131755953),
            description = context.getString(2131755954),
            indicator = R.drawable.tm_ic_arrow_on,
            infoColor = 2131099728,
            onClick = {
                Intent().apply {
                    action = android.provider.Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                    // The data Uri names this app's package, in the form package:<package name>,
                    // so the system screen applies to this app.
                    data = Uri.parse("package:%s".format(context.packageName))
                }.let { intent ->
                    sendEvent(MoreSettingEvent.Settings(intent))
                }
            }
        )
    }

    private fun buildDataItem(): SettingItem {
        val context = MyApplication.getAppContext()
        return SettingItem(
            title = context.getString(2131755076),
            description = context.getString(2131755077),
            indicator = R.drawable.tm_ic_arrow_on,
            infoColor = 2131099728,
            onClick = {
                Intent().apply {
                    action = android.provider.Settings.ACTION_IGNORE_BACKGROUND_DATA_RESTRICTIONS_SETTINGS
                    // Built the same way as the battery row, but for the background-data
                    // restriction screen.
                    data = Uri.parse("package:%s".format(context.packageName))
                }.let { intent ->
                    sendEvent(MoreSettingEvent.Settings(intent))
                }
            }
        )
    }

    /**
     * Below Android M there is no battery optimization, so it reports unrestricted; on M and up a
     * missing PowerManager counts as restricted.
     */
    private fun isBatteryUnrestricted(): Boolean {
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            true
        } else {
            val context = MyApplication.getAppContext()
            val manager = context.getSystemService(Context.POWER_SERVICE) as PowerManager?
            manager != null && manager.isIgnoringBatteryOptimizations(context.packageName)
        }
    }

    /**
     * A missing ConnectivityManager, or a version below Android N, counts as allowed.
     */
    private fun isBackgroundDataAllowed(): Boolean {
        val manager =
            MyApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        // 3 is RESTRICT_BACKGROUND_STATUS_ENABLED.
        return manager == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.N ||
            manager.restrictBackgroundStatus != 3
    }

    /**
     * Writes battery first and data second, each as 1 for true and 0 for false; anything reading
     * the parcel must use that order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.
            writeByte(batteryUnrestricted.let { (if (it) 1 else 0).toByte() })
        dest.
            writeByte(backgroundDataAllowed.let { (if (it) 1 else 0).toByte() })
    }

    /**
     * Launched in viewModelScope, so the caller never suspends, and events emitted after the scope
     * is cancelled are not delivered.
     */
    fun sendEvent(event: MoreSettingEvent) {
        viewModelScope.launch {
            _events.emit(event)
        }
    }

    /**
     * Unlike buildMuteItem, until stays in minutes and is multiplied only inside the test. now is
     * captured when the options are built, so a snooze counts from the moment the menu opened, not
     * from the later tap.
     */
    fun buildMuteOptions(): SettingOptions {
        val now = System.currentTimeMillis()
        val until = muteUntilMinutes.value ?: 0L
        val muted = !(muteUntilMinutes.value == -1L || now > until * 60_000L)
        return SettingOptions(
            list =
                buildList {
                    // Only a current mute gets an option to end it, placed first.
                    if (muted) {
                        SettingOption(
                            title = 2131755784,
                            titleTone = 20,
                            selected = true,
                            action = { dismissSnooze() }
                        ).let(::add)
                    } else {
                        // When not muted, the stored end time is set to -1 right away, while the
                        // list is built, before any option is chosen.
                        dismissSnooze()
                    }
                    // The two snooze options are always present, and every option is built with
                    // titleTone 20 and selected set to true.
                    SettingOption(
                        title = 2131755782,
                        titleTone = 20,
                        selected = true,
                        action = { snoozeOneHour(now) }
                    ).let(::add)
                    SettingOption(
                        title = 2131755783,
                        titleTone = 20,
                        selected = true,
                        action = { snoozeThreeHours(now) }
                    ).let(::add)
                },
        )
    }

    /**
     * Does nothing while the user has not loaded yet. An unlinked account gets a NeedsLogin event
     * and leaves processing unchanged.
     */
    fun sync() {
        val info = userInfo.value
        if (info != null) {
            if (!AppUtils.isAccountLinked()) {
                sendEvent(MoreSettingEvent.NeedsLogin)
                return
            }
            // Set on the calling thread before the coroutine starts, so the screen sees progress
            // at once; it goes back to false after accountSync.sync returns on the Default
            // dispatcher.
            _processing.value = true
            viewModelScope.launch(Dispatchers.Default) {
                accountSync.sync(info)
                _processing.value = false
            }
        }
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<MoreSettingViewModelImpl> {
        override fun createFromParcel(parcel: Parcel): MoreSettingViewModelImpl {
            TODO("getCommunityIManageUseCase")
        }

        /**
         * Returns an array of nulls of the requested size, as Parcelable.Creator requires.
         */
        override fun newArray(size: Int): Array<MoreSettingViewModelImpl?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Creator = Creator()

        /**
         * -1 is the value that both mute checks read as not muted.
         */
        fun dismissSnooze() {
            SettingPreferences.getInstance().setMuteUntil(
                MyApplication.getAppContext(),
                -1L,
            )
        }

        /**
         * Stores the end as minutes since the epoch plus 180. Example: now = 120,000,000 ms gives
         * 2,000 minutes and stores 2,180; the integer division drops leftover seconds, so the mute
         * can end up to a minute early.
         */
        fun snoozeThreeHours(now: Long) {
            SettingPreferences.getInstance().setMuteUntil(
                MyApplication.getAppContext(),
                now / 60_000L
                    + 180L,
            )
        }

        /**
         * Same as the three-hour snooze with 60 added. Example: now = 120,000,000 ms stores 2,060,
         * which buildMuteItem turns back into 123,600,000 ms.
         */
        fun snoozeOneHour(now: Long) {
            SettingPreferences.getInstance().setMuteUntil(
                MyApplication.getAppContext(),
                now / 60_000L
                    + 60L,
            )
        }
    }
}
