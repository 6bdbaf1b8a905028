/*
 * Backs a bubble management settings screen by exposing profile, user and setting state as
 * LiveData and turning clicks into one-shot events. The profile image URL comes from the user
 * repository flow, the name from the current user info, and the enabled flag from preferences
 * under the "bubble_private" key. Click handlers check ClickThrottle first and then emit through
 * an EventLiveData field. The enable and disable dialogs carry button callbacks that write either
 * bubbleUsage or the "bubble_private" setting through the controller.
 */
package com.soldeno.lysn.chatmanage.openchat.bubble.setting

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.soldeno.lysn.R
import com.soldeno.lysn.data.local.user.User
import com.soldeno.lysn.domains.MultiProfile
import com.soldeno.lysn.userobject.UserInfo
import common.AppContext
import common.ArtistBubbleManageSettingViewModel
import common.BaseViewModel
import common.BubbleSettingController
import common.BubbleUsageSetting
import common.ClickThrottle
import common.DialogButton
import common.DialogContent
import common.DialogMessage
import common.EventLiveData
import common.FlowOperators
import common.InjectConstructor
import common.ItemLists
import common.LiveDataConverter
import common.LiveDataMapper
import common.NegativeDialogButton
import common.OpenChatPreferences
import common.PositiveDialogButton
import common.ProfileImageUrl
import common.ProfileSelector
import common.ScreenArguments
import common.SingleItemList
import common.UserInfoManager
import common.UserRepository
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class ArtistBubbleManageSettingViewModelImpl @InjectConstructor constructor(
    setting: ScreenArguments,
    bubbleImage: UserRepository,
    bubbleBooleanSettingController: BubbleSettingController,
    openChatSharedPreferences: OpenChatPreferences
) : BaseViewModel(), ArtistBubbleManageSettingViewModel {

    private val bubbleImage = bubbleImage
    private val bubbleBooleanSettingController = bubbleBooleanSettingController
    private val openChatSharedPreferences = openChatSharedPreferences
    /**
     * Shared by the bubbleEnabled observer and both controller updates, so the flag that is read
     * and the flag that is written use the same key.
     */
    private val BUBBLE_PRIVATE_PREF_KEY = "bubble_private"

    /**
     * Null when the arguments lack "autoMessageWebUrl". The cast throws if a value of another type
     * is stored there.
     */
    private val autoMessageWebUrl: String? =
        setting.values["autoMessageWebUrl"] as String?
    private val bubbleImageUrl = LiveDataConverter.fromFlow(
        FlowOperators.adapt(
            bubbleImage.observeUser().map<User?, String> { user: User? ->
                val multiProfileList: List<MultiProfile>? = user?.getMultiProfileList()
                // With no user or no multi-profile list there is no profile, so the URL below
                // falls back to an empty string.
                val profile: MultiProfile? = if (user == null || multiProfileList == null) {
                    null
                } else {
                    ProfileSelector.select(multiProfileList)
                }

                // The profile's thumbnail, or its profile key when it has none
                val profileKey: String? =
                    if (profile?.thumbnail != null) profile.thumbnail
                    else profile?.profileKey
                val url: String? = profileKey

                // A null or empty key gives "" instead of a built URL. For example, a profile with
                // a null thumbnail and profileKey "k" builds its URL from "k".
                if (url?.isNotEmpty() == true) {
                    ProfileImageUrl.build(AppContext.get(), url)
                } else {
                    ""
                }
            })
    )
    /**
     * Emits an empty string while the user info is null, so observers never receive null.
     */
    private val userName = LiveDataMapper.map(
        UserInfoManager.getInstance().myUserInfo
    ) { userInfo: UserInfo? ->
        userInfo?.getUserName(AppContext.get()) ?: ""
    }
    private val bubbleUsage = BubbleUsageSetting("private_bubble_manage").usage
    /**
     * Defaults to false when the argument is absent. The cast throws if the stored value is not a
     * Boolean.
     */
    private val isBubbleFontSettingSupported = setting.values["isBubbleFontSupported"] as Boolean? ?: false

    /**
     * Follows the stored "bubble_private" value, so controller writes under that key can be seen
     * here.
     */
    private val bubbleEnabled: LiveData<Boolean> = LiveDataConverter
        .fromFlow(openChatSharedPreferences.observeBoolean(BUBBLE_PRIVATE_PREF_KEY))

    private val isPermissionTrue = EventLiveData<Boolean>()

    private val banRejoinItem: EventLiveData<DialogContent> = EventLiveData()
    private val bubbleFontSetting = EventLiveData<Boolean>()
    private val onArrowClicked: EventLiveData<Unit> = EventLiveData()
    private val confirmButtonVisible: EventLiveData<Boolean> = EventLiveData()
    private val autoMessageLink = EventLiveData<String>()

    /**
     * get bubbleImageUrl
     */
    override fun getBubbleImageUrl(): LiveData<String> {
        return bubbleImageUrl
    }

    /**
     * get userName
     */
    override fun getUserName(): LiveData<String> {
        return userName
    }

    override fun onPermissionClick() {
        // Each handler returns without emitting when ClickThrottle.canClick() is false, so rapid
        // taps do not send repeated events.
        if (!ClickThrottle.canClick()) return
        isPermissionTrue.MediaBrowserCompatCustomActionResultReceiver(true)
    }

    override fun onBubbleFontSettingClick() {
        if (!ClickThrottle.canClick()) return
        bubbleFontSetting.MediaBrowserCompatCustomActionResultReceiver(true)
    }

    override fun onArrowClick() {
        if (!ClickThrottle.canClick()) {
            return
        }

        onArrowClicked.MediaBrowserCompatCustomActionResultReceiver(Unit)
    }

    override fun showConfirmButton() {
        if (!ClickThrottle.canClick()) {
            return
        }
        confirmButtonVisible.MediaBrowserCompatCustomActionResultReceiver(true)
    }

    override fun onAutoMessageClick() {
        if (!ClickThrottle.canClick()) {
            return
        }
        val linkInfo = autoMessageWebUrl
        // With no URL, or an empty one, no link event is sent and the click does nothing.
        if (linkInfo.isNullOrEmpty()) {
            return
        }
        autoMessageLink.MediaBrowserCompatCustomActionResultReceiver(linkInfo)
    }

    /**
     * The negative button sets bubbleUsage to false. The positive button writes true to
     * "bubble_private" through the controller. Both screens observe the same banRejoinItem stream.
     */
    override fun showEnableDialog() {
        if (!ClickThrottle.canClick()) {
            return
        }

        val banPostString: List<DialogMessage> =
            SingleItemList.of(DialogMessage(R.string.moim_apply_ban_post_msg))
        // Listed negative first, then positive. The callbacks run only when the observer invokes
        // them from the shown dialog.
        val moimInfo: List<DialogButton> = ItemLists.of(
            NegativeDialogButton(
                R.string.setting_of_who_can_navigate_profile
            ) { disableManageSetting() },
            PositiveDialogButton(
                R.string.setting_of_who_can_navigate_openchat
            ) { launchReadTrue() }
        )
        val rejoinModel =
            DialogContent(
                firstMsg = banPostString,
                secondMsg = moimInfo
            )
        banRejoinItem.MediaBrowserCompatCustomActionResultReceiver(rejoinModel)
    }

    /**
     * Mirrors showEnableDialog with the enter message. Here the negative button sets bubbleUsage
     * to true and the positive button writes false to "bubble_private".
     */
    override fun showDisableDialog() {
        if (!ClickThrottle.canClick()) {
            return
        }

        val banRejoinString: List<DialogMessage> =
            SingleItemList.of(DialogMessage(R.string.moim_apply_ban_enter_msg))
        val moimInfo: List<DialogButton> = ItemLists.of(
            NegativeDialogButton(
                R.string.setting_of_who_can_navigate_profile
            ) { enableManageSetting() },
            PositiveDialogButton(
                R.string.setting_of_who_can_navigate_openchat
            ) { launchReadFalse() }
        )
        val rejoinModel =
            DialogContent(
                firstMsg = banRejoinString,
                secondMsg = moimInfo
            )
        banRejoinItem.MediaBrowserCompatCustomActionResultReceiver(rejoinModel)
    }

    /**
     * Emitted only by onPermissionClick, always with true.
     */
    override fun getPermissionEvent(): LiveData<Boolean> = isPermissionTrue

    /**
     * get bubbleUsage
     */
    override fun getBubbleUsage(): LiveData<Boolean> = bubbleUsage

    override fun getAutoMessageLink(): LiveData<String> = autoMessageLink

    override fun getArrowClickEvent(): LiveData<Unit> = onArrowClicked

    override fun getBanRejoinState(): LiveData<DialogContent> = banRejoinItem

    /**
     * Emitted only by showConfirmButton, always with true, and only when the throttle allows the
     * call.
     */
    override fun getConfirmButtonVisible(): LiveData<Boolean> = confirmButtonVisible

    override fun getBubbleFontSettingEvent(): LiveData<Boolean> = bubbleFontSetting

    /**
     * A plain value read once from the screen arguments when the view model is built, not a
     * LiveData.
     */
    override fun isBubbleFontSupported(): Boolean {
        return isBubbleFontSettingSupported
    }

    override fun getBubbleEnabled(): LiveData<Boolean> {
        return bubbleEnabled
    }

    /**
     * Runs in viewModelScope, so the update is cancelled if the view model is cleared before it
     * finishes.
     */
    private fun launchReadTrue() {
        viewModelScope.launch {
            bubbleBooleanSettingController.updateSetting(BUBBLE_PRIVATE_PREF_KEY, true)
        }
    }

    private fun launchReadFalse() {
        viewModelScope.launch {
            bubbleBooleanSettingController.updateSetting(BUBBLE_PRIVATE_PREF_KEY, false)
        }
    }

    /**
     * Writes through the same usage object that getBubbleUsage returns. Unlike the
     * "bubble_private" writes, this is called directly, not inside a coroutine.
     */
    private fun enableManageSetting() {
        bubbleUsage.update(true)
    }

    private fun disableManageSetting() {
        bubbleUsage.update(false)
    }
}
