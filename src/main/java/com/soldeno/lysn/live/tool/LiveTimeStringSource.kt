/*
 * Declares how to get an elapsed-time string LiveData from a live's state, with an optional toast
 * output that defaults to null, and how to stop its countdown.
 */
package com.soldeno.lysn.live.tool

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.soldeno.lysn.customdialog.ToastPresetData
import com.soldeno.lysn.live.model.BaseLive
import kotlinx.coroutines.CoroutineScope

interface LiveTimeStringSource {
    fun <T : BaseLive> getLiveTimeStringLiveData(viewModelScope: CoroutineScope, liveState: LiveData<T>, toastLiveData: MutableLiveData<ToastPresetData>? = null): LiveData<String>
    fun cancelJob()
}
