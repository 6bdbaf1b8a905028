/*
 * Holds the state behind the manager option sheet and emits the events the fragment acts on. Each
 * action sets a LiveData value directly. Toggling flips the stored like-effect flag and reports
 * the new value. The force-terminate action publishes a dialog description whose OK button later
 * sets the confirm event, and dismissal sets a true flag.
 */
package com.soldeno.lysn.live.player.option.manager

import android.app.Application
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.customdialog.CustomDialogPresetData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ManagerOptionViewModelImpl @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val application: Application
) : ViewModel(), ManagerOptionViewModel {

    private val _likeEffectOn = MutableLiveData<Boolean>()
    override val likeEffectOnData: LiveData<Boolean> = _likeEffectOn

    private val _likeEffectChanged = MutableLiveData<Boolean>()
    override val likeEffectChangedData: LiveData<Boolean> = _likeEffectChanged

    private val _dismissEvent = MutableLiveData<Boolean>()
    override val dismissEventData: LiveData<Boolean> = _dismissEvent

    private val _presetDialog = MutableLiveData<CustomDialogPresetData>()
    override val presetDialogData: LiveData<CustomDialogPresetData> = _presetDialog

    private val _confirmEvent = MutableLiveData<Boolean>()
    override val confirmEventData: LiveData<Boolean> = _confirmEvent

    /**
     * The flag comes from the fragment arguments under "isLikeEffectOn" and is false when that key
     * is absent.
     */
    init {
        setLikeEffectOn(savedStateHandle.get<Boolean>("isLikeEffectOn") ?: false)
    }

    private fun onConfirmClicked(v: View) {
        _confirmEvent.value = true
    }

    fun setLikeEffectOn(like: Boolean) {
        _likeEffectOn.value = like
    }

    override fun showForceTerminateDialog() {
        if (!AppUtils.isClickAllowed()) return
        application.getString(R.string.broadcast_force_terminate)
        // OK calls onConfirmClicked, which only sets the confirm event. Cancel gets no listener
        // here, and a touch outside closes the dialog.
        val data = CustomDialogPresetData().apply {
            msgStr = application.getString(R.string.broadcast_force_terminate)
            okBtnResID = R.string.ok
            okBtnOnClickListener = View.OnClickListener { onConfirmClicked(it) }
            cancelBtnResID = R.string.cancel
            outSideAutoClose = true
        }
        _presetDialog.value = data
    }

    override fun toggleLikeEffect(){
        if (!AppUtils.isClickAllowed()) return

        // A missing value counts as false, so the first toggle on an unseeded flag yields true.
        // Both streams receive the same result.
        val toggledResult = !(likeEffectOnData.value ?: false)
        _likeEffectOn.value = toggledResult
        _likeEffectChanged.value = toggledResult
    }

    override fun requestDismiss() {
        if (!AppUtils.isClickAllowed()) return
        _dismissEvent.value = true
    }

}
