/*
 * Drives the sign-up waiting screen by polling the lobby status and turning each answer into
 * LiveData that the screen observes. startPolling launches a loop that calls the lobby API every
 * 30 seconds and hands each response to LobbyStatusCollector. A WAIT answer updates the minutes
 * shown. READY, EXCEED, EXPIRE and NOT_REGISTERED each post their outcome and cancel the loop.
 * Null or unknown answers raise a failure count, and any recognised status resets it.
 */
package com.soldeno.lysn.authentication.signup.waiting

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.MyApplication
import com.soldeno.lysn.customdialog.CustomDialogPresetData
import com.soldeno.lysn.data.model.api.ResponseGetLobbyStatus
import com.soldeno.lysn.api.LobbyApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class SignUpWaitingViewModel : ViewModel() {
    //---------------------------------------
    //          For Recursive Call
    //---------------------------------------
    private var retryCount: Int = 0
    /**
     * Counts consecutive failed or unrecognised polls. The warning toast is posted only when the
     * count reaches exactly 3, so the fourth and later failures stay silent until a recognised
     * status resets the count to 0.
     */
    private fun incrementRetryCount() {
        retryCount++
        if (retryCount == 3) {
            toastResId.value = R.string.waiting_regist_refresh_warnning
        }
    }

    private fun resetRetryCount() {
        retryCount = 0
    }

    //---------------------------------------
//              Job Control
//---------------------------------------
    private var job: Job? = null

    //---------------------------------------
//          Private Variables
//---------------------------------------
    private var waitingMinutes = -1L

    //---------------------------------------
//              Live Data
//---------------------------------------
    private val minutesText: MutableLiveData<String> = MutableLiveData()
    /**
     * Each private MutableLiveData is written only inside this class and exposed read-only through
     * its matching LiveData property.
     */
    val minutesTextLiveData: LiveData<String> = minutesText

    private val timeVisible: MutableLiveData<Boolean> = MutableLiveData()
    val timeVisibleLiveData: LiveData<Boolean> = timeVisible

    private val message: MutableLiveData<String> = MutableLiveData()
    val messageLiveData: LiveData<String> = message

    private val unavailableDialog: MutableLiveData<CustomDialogPresetData> = MutableLiveData()
    val unavailableDialogLiveData: LiveData<CustomDialogPresetData> = unavailableDialog

    private val toastResId: MutableLiveData<Int> = MutableLiveData()
    val toastResIdLiveData: LiveData<Int> = toastResId

    private val finishRequested: MutableLiveData<Boolean> = MutableLiveData()
    val finishRequestedLiveData: LiveData<Boolean> = finishRequested

    private val readyStatus: MutableLiveData<Boolean> = MutableLiveData()
    val readyStatusLiveData: LiveData<Boolean> = readyStatus


    /**
     * A nested class rather than an inner one, so it holds the view model explicitly, yet it can
     * still reach the outer class's private LiveData and helpers.
     */
    class LobbyStatusCollector (private val viewModel: SignUpWaitingViewModel) : FlowCollector<ResponseGetLobbyStatus?> {
        override suspend fun emit(value: ResponseGetLobbyStatus?) {
            // A null response counts as a failed poll, and polling keeps going.
            value ?: run {
                viewModel.incrementRetryCount()
                return
            }
            when (value.lobbyStatus) {
                "WAIT" -> {
                    viewModel.updateWaitingMinutes(value.waitingMinutes)
                    viewModel.resetRetryCount()
                }
                "READY" -> {
                    viewModel.readyStatus.value = true
                    // This cancels the very job that is collecting. The rest of emit still runs,
                    // including the reset below, and the loop ends at its next suspension point.
                    viewModel.cancelPolling()
                    viewModel.resetRetryCount()
                }
                "EXCEED"-> {
                    viewModel.unavailableDialog.value = viewModel.createUnavailableDialog()
                    viewModel.cancelPolling()
                    viewModel.resetRetryCount()
                }
                "EXPIRE" -> {
                    viewModel.toastResId.value = R.string.signup_unavailable_access_timeout
                    viewModel.finishRequested.value = true
                    viewModel.cancelPolling()
                    viewModel.resetRetryCount()
                }
                "NOT_REGISTERED" -> {
                    viewModel.finishRequested.value = true
                    viewModel.cancelPolling()
                    viewModel.resetRetryCount()
                }
                else -> {
                    // Any status string not matched above, including a different case, is treated
                    // like a null response.
                    viewModel.incrementRetryCount()
                }
            }
        }

    }

    //---------------------------------------
//          Private Functions
//---------------------------------------
    private fun createUnavailableDialog(): CustomDialogPresetData{
        val dialog = CustomDialogPresetData()
        dialog.titleRes = R.string.signup_unavailable_title
        dialog.msgRes = R.string.signup_unavailable_message
        dialog.okBtnResID = R.string.close
        // Pressing OK requests the screen to finish, the same signal that EXPIRE and
        // NOT_REGISTERED post directly.
        dialog.okBtnOnClickListener = View.OnClickListener {
            finishRequested.value = true
        }
        dialog.outSideAutoClose = false
        return dialog
    }

    /**
     * The loop never ends by itself and stops only when the collecting job is cancelled. flowOn
     * runs the API call on the IO dispatcher, while emissions reach the collector in
     * viewModelScope, whose main dispatcher allows setting LiveData values.
     */
    private fun createRecursiveApiFlow(): Flow<ResponseGetLobbyStatus?> = flow {
        // Even the first request waits 30 seconds, so starting polling never queries the lobby
        // immediately.
        delay(30 * 1000)
        while (true) {
            val response = LobbyApi.getInstance().getLobbyStatusNow()
            emit(response)
            delay(30 * 1000)
        }
    }.flowOn(Dispatchers.IO)

    private fun startGetLobbyStatus() {
        // Cancels any earlier loop first, so repeated startPolling calls leave only one polling
        // job running.
        cancelPolling()
        job = viewModelScope.launch {
            createRecursiveApiFlow().collect(LobbyStatusCollector(this@SignUpWaitingViewModel))
        }
    }

    private fun cancelPolling() {
        job?.cancel()
    }

    //---------------------------------------
//              Public API
//---------------------------------------
    fun finishIfConnected() {
        // Without a network connection nothing is posted and the screen stays open.
        if(!AppUtils.isNetworkAvailable()) return
        finishRequested.value = true
    }

    fun startPolling() {
        startGetLobbyStatus()
    }

    fun stopPolling() {
        cancelPolling()
    }

    fun updateWaitingMinutes(minutes: Long) {
        // Accepts a value only while nothing non-negative is stored or the value is not above the
        // stored one, so the shown wait never rises. From -1 any value is taken; with 5 stored, 7
        // is ignored and 3 is shown; once 0 is stored, every positive value is ignored.
        if (0 <= waitingMinutes && waitingMinutes < minutes) return
        waitingMinutes = minutes
        // Zero or negative minutes hide the countdown and show the soon message instead of a
        // formatted time.
        if (waitingMinutes <= 0) {
            timeVisible.value = false
            message.value = MyApplication.getAppContext().getString(R.string.waiting_room_message_soon)
        } else {
            minutesText.value = String.format(MyApplication.getAppContext().getString(R.string.waiting_minutes_format), waitingMinutes)
            timeVisible.value = true
            message.value = MyApplication.getAppContext().getString(R.string.waiting_room_message_time)
        }
    }

}
