/*
 * Passes AudioPlayer events into the view model's flows. Preparing sets loading and shows the
 * stored total seconds. Progress shows the whole seconds that remain. Completion or an error puts
 * the stored seconds back and clears loading, and an error also shows a toast.
 */
package com.tordanex.bubble.presentation.content.detail.item.audio.profile

import androidx.lifecycle.viewModelScope
import com.soldeno.lysn.MyApplication
import common.AudioPlayer
import com.soldeno.lysn.AppUtils
import kotlinx.coroutines.launch

class AudioChatDetailCallback(
    private val viewModel: AudioChatDetailWithProfileViewModelImpl,
) : AudioPlayer.Listener {
    override fun onPrepare(toalDuration: Int) {
        viewModel._loading.value = true
        viewModel.viewModelScope.launch {
            viewModel._position.value = viewModel.positionSeconds
        }
    }

    override fun onProgress(totalDuration: Int, curDuration: Int) {
        // Counts down, so a total of 90000 ms at a current 30000 ms shows 60; integer division
        // drops any leftover milliseconds.
        viewModel._position.value = ((totalDuration - curDuration) / 1_000).toLong()
    }

    override fun onComplete() {
        viewModel.emitPositionAndStop()
    }

    override fun onError(error: Int) {
        viewModel.emitPositionAndStop()
        val context = MyApplication.getAppContext()

        // Any error code not listed here leaves the message null.
        val message = when (error) {
            -2 -> context.getString(2131755564)
            -4 -> context.getString(2131755804)
            -3 -> context.getString(2131755724)
            -5 -> context.getString(2131756554)
            else -> null
        }

        AppUtils.showToastMessage(context, message, 0)
    }

    override fun onCancel() {
    }
}
