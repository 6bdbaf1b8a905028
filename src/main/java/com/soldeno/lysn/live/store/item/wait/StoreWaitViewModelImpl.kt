/*
 * Polls a pass-lobby check through the repository and exposes the outcome as LiveData for the wait
 * sheet. Construction reads share data from SavedStateHandle, publishes its extra as the message
 * and starts the first delayed check. A pass enables and publishes the share data, and a result
 * that has not passed schedules another check. Missing data or a non-success code posts an error
 * and stops.
 */
package com.soldeno.lysn.live.store.item.wait

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.live.store.item.live_item_select.LiveItemSelectShareData
import com.soldeno.lysn.live.store.model.LiveStoreRepository
import com.soldeno.lysn.live.store.model.PassInfo
import com.soldeno.lysn.tools.SingleLiveEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@HiltViewModel
class StoreWaitViewModelImpl @Inject constructor(
    private val repository: LiveStoreRepository,
    stateHandle: SavedStateHandle,
    private val application: Application
) : ViewModel(), StoreWaitViewModel {

    /**
     * Holds the delay coroutine only, since the request it triggers runs in its own viewModelScope
     * coroutine.
     */
    private var autoCheckJob: Job? = null

    private val mutableLoading = MutableLiveData<Boolean>()
    private val loading = mutableLoading as LiveData<Boolean>

    private val mutableDialogVisible = MutableLiveData<Boolean>()
    override val dialogVisible = mutableDialogVisible as LiveData<Boolean>

    private val mutableMessage = MutableLiveData<String>()
    override val message = mutableMessage as LiveData<String>

    private val mutableErrorMessage = SingleLiveEvent<String>()
    override val errorMessage = mutableErrorMessage as LiveData<String>

    private val mutableSharePassData = MutableLiveData<LiveItemSelectShareData>()
    override val passInfo = mutableSharePassData as LiveData<LiveItemSelectShareData>

    /**
     * When this is null, any completed request ends in the generic error below.
     */
    private val shareData: LiveItemSelectShareData? = stateHandle["live_item_share_data"]

    init {
        mutableMessage.value = shareData?.extra ?: ""
        autoCheckPassLobby()
    }

    override fun showDialog() {
        if (!AppUtils.isClickAllowed()) return
        mutableDialogVisible.value = true
    }

    // re-checks the pass lobby after 30 seconds
    private fun autoCheckPassLobby() {
        autoCheckJob = viewModelScope.launch {
            delay(30000)
            requestPassLobby()
        }
    }

    private fun requestPassLobby() {
        viewModelScope.launch {
            // loading is reset before every branch below, errors included.
            mutableLoading.value = true
            val result = repository.requestPassLobby()
            mutableLoading.value = false

            // Checking shareData here lets the val smart-cast to non-null in the success branch.
            if (result == null || shareData == null) {
                mutableErrorMessage.value = application.getString(R.string.temporary_error_plz_email)
                return@launch
            }

            // A failure with a null or empty message falls back to the generic localized error.
            if (result.code != "success") {
                if (result.message.isNullOrEmpty()) {
                    mutableErrorMessage.value = application.getString(R.string.temporary_error_plz_email)
                } else {
                    mutableErrorMessage.value = result.message
                }
                return@launch
            }

            val passInfo = result.contents as PassInfo?

            if (passInfo == null) {
                // Null contents ends polling silently: no error is posted and no further check is
                // scheduled.
                return@launch
            }

            // The pending delay is cancelled before the enabled share data is published, and the
            // fragment turns that into opening item selection.
            if (passInfo.pass) {
                autoCheckJob?.cancel()
                autoCheckJob = null
                shareData.enabled = true
                mutableSharePassData.value = shareData
            } else {
                // Each miss starts a fresh delay, so checks repeat until a pass, an error or null
                // contents.
                autoCheckPassLobby()
            }
        }
    }
}
