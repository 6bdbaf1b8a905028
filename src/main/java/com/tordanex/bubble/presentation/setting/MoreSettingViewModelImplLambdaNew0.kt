/*
 * Looks up settings data for the user's useridx and turns the result into one of three outcomes on
 * the view model: a popup model built from two string items and an info item, a follow-up
 * coroutine, or a fixed setDebug value. Only the branches that neither show the popup nor launch
 * the coroutine go on to call MediaBrowserCompatCustomActionResultReceiver(false) on the object
 * from MediaBrowserCompatMediaItem.
 */
package com.tordanex.bubble.presentation.setting

import com.soldeno.lysn.userobject.UserInfo
import o.SystemAudioSource1ExternalSyntheticApiModelOutline0
import o.buildUserDataReader
import o.getAvcProfileAndLevel
import o.getStarTalkInfoList
import o.isSKT
import o.setDebug
import o.setSKT
import o.zza
import o.ResponsePutOpenChatBanRejoin

internal suspend fun MoreSettingViewModelImpl.loadMoreSettings(userInfo: UserInfo) {
    // The lookup is keyed only by userInfo.useridx, and a result that is not zza.read skips every
    // branch below and falls through to the final call.
    val result = MoreSettingViewModelImpl.write(this).read(userInfo.useridx)
    when (result) {
        is zza.read -> {
            when {
                // write is checked before read, so when both lists are non-empty the popup path is
                // taken.
                result.write.isNotEmpty() -> {
                    val usage = setSKT(R.string.more_settings_view_my_paid_subscription).apply {
                        MediaControllerCompatMediaControllerImplApi21ExtraBinderRequestResultReceiver = R.attr.common_text1on
                        MediaSessionCompatToken = 15f
                    }
                    val upgrade = setSKT(R.string.more_settings_upgrade_my_paid_subscription).apply {
                        MediaControllerCompatMediaControllerImplApi21ExtraBinderRequestResultReceiver = R.attr.common_highlight
                        MediaSessionCompatToken = 14f
                    }
                    val info = isSKT(R.string.empty).apply {
                        MediaBrowserCompatCustomActionResultReceiver = 17
                        MediaSessionCompatToken = 18f
                    }
                    // usage is placed before upgrade in the array handed to IconCompatParcelizer.
                    val primaryAction = buildUserDataReader.IconCompatParcelizer(arrayOf(usage, upgrade))
                    val secondaryAction = listOf(getStarTalkInfoList())
                    val popupModel = ResponsePutOpenChatBanRejoin(
                        info,
                        primaryAction,
                        secondaryAction,
                        true,
                    )
                    MoreSettingViewModelImpl.MediaBrowserCompatCustomActionResultReceiver(this, setDebug.addContentView(popupModel))
                    // Returning here skips the call with false at the end.
                    return
                }
                result.read.isNotEmpty() -> {
                    // Continues in a separate coroutine on the view model's scope
                    getAvcProfileAndLevel.RemoteActionCompatParcelizer(
                        SystemAudioSource1ExternalSyntheticApiModelOutline0.read(this),
                        null,
                        null,
                        `MoreSettingViewModelImpl$lambdanew0$3`(this, null),
                        3,
                    )
                    return
                }
                else -> {
                    // This branch has no return, so it also reaches the call with false below.
                    MoreSettingViewModelImpl.MediaBrowserCompatCustomActionResultReceiver(this, setDebug.MediaSessionCompatToken.write)
                }
            }
        }
        else -> Unit
    }
    // Reached only from the else branch above or from a result other than zza.read.
    MoreSettingViewModelImpl.MediaBrowserCompatMediaItem(this).MediaBrowserCompatCustomActionResultReceiver(false)
}
