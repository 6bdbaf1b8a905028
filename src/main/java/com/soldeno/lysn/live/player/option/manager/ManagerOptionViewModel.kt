/*
 * Declares what the manager option sheet observes: the like-effect flag, one-shot like-change,
 * dismiss, preset-dialog and confirm events, and the three user actions that produce them.
 */
package com.soldeno.lysn.live.player.option.manager

import androidx.lifecycle.LiveData
import com.soldeno.lysn.customdialog.CustomDialogPresetData

/**
 * In the implementation, each action returns early when AppUtils.isClickAllowed() is false.
 */
interface ManagerOptionViewModel {
    val likeEffectOnData: LiveData<Boolean>
    val likeEffectChangedData: LiveData<Boolean>
    val dismissEventData: LiveData<Boolean>
    val presetDialogData: LiveData<CustomDialogPresetData>
    val confirmEventData: LiveData<Boolean>

    fun showForceTerminateDialog()
    fun toggleLikeEffect()
    fun requestDismiss()
}
