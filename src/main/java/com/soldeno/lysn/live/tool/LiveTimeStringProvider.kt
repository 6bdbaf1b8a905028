/*
 * Turns a live's state LiveData into an elapsed-time "HH:MM:SS" LiveData, refreshed every 500 ms
 * by a coroutine in the caller's scope. Each live update is routed by status. READY clears the
 * start date and stops the loop, and END stops it. PLAY, READY_PENDING and PENDING start a new
 * loop only when the start date is non-empty and has changed. Each tick reads the server time,
 * updates the text, and may post a toast near 30, 15 or 5 minutes before the maximum streaming
 * time ends. One job and one lastStartDate are shared per instance.
 */
package com.soldeno.lysn.live.tool

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.MyApplication
import com.soldeno.lysn.contacts.AppPreferences
import com.soldeno.lysn.customdialog.ToastPresetData
import com.soldeno.lysn.live.model.BaseLive
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class LiveTimeStringProvider : LiveTimeStringSource {
    private lateinit var liveTimeJob: Job

    /**
     * Start dates are parsed in a fixed GMT+09:00 zone, whatever the device's time zone.
     */
    private val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREA).apply {
        timeZone = TimeZone.getTimeZone("GMT+0900")
    }

    // start date of the running countdown, so that an update with the same start date does not restart it
    private var lastStartDate = ""

    private fun <T : BaseLive> createTimeStringLiveData(
        viewModelScope: CoroutineScope,
        liveState: LiveData<T>,
        toastLiveData: MutableLiveData<ToastPresetData>?,
    ): LiveData<String> {
        return MediatorLiveData<String>().apply {
            // "00:00:00" stays in place until the first tick.
            value = String.format("%02d:%02d:%02d", 0, 0, 0)

            addSource(liveState) { baseLive ->
                onLiveUpdated(viewModelScope, toastLiveData, this, baseLive)
            }
        }
    }

    private fun showEndingNotice(
        toastLiveData: MutableLiveData<ToastPresetData>?,
        maxTicks: Long,
        currentTime: Long,
    ) {
        toastLiveData ?: return
        val curTime = (maxTicks - currentTime).toInt()
        // Each window is 500 ms wide, matching the tick interval, so each notice fires about once.
        // For 30 minutes it fires while the remaining time is in (1,799,500, 1,800,000] ms.
        if (curTime <= 30 * 60 * 1000 && curTime > 30 * 60 * 1000 - 500L) {
            val noticeMessage = String.format(MyApplication.getAppContext().getString(R.string.broadcast_ends_after), 30)
            toastLiveData.value = ToastPresetData(msgStr = noticeMessage)
        } else if (curTime <= 15 * 60 * 1000 && curTime > 15 * 60 * 1000 - 500L) {
            val noticeMessage = String.format(MyApplication.getAppContext().getString(R.string.broadcast_ends_after), 15)
            toastLiveData.value = ToastPresetData(msgStr = noticeMessage)
        } else if (curTime <= 5 * 60 * 1000 && curTime > 5 * 60 * 1000 - 500L) {
            val noticeMessage = String.format(MyApplication.getAppContext().getString(R.string.broadcast_ends_after), 5)
            toastLiveData.value = ToastPresetData(msgStr = noticeMessage)
        }
    }

    private fun onLiveUpdated(
        viewModelScope: CoroutineScope,
        toastLiveData: MutableLiveData<ToastPresetData>?,
        result: MediatorLiveData<String>,
        baseLive: BaseLive,
    ) {
        val status = baseLive.liveStatus

        when (status) {
            "READY" -> {
                lastStartDate = ""
                cancelJob()
            }
            "END" -> {
                cancelJob()
            }
            else -> {
                val startDate = baseLive.startDate

                if (startDate.isEmpty()) return
                if (this.lastStartDate == startDate) return

                // Other statuses leave any running job untouched.
                when (status) {
                    "PLAY", "READY_PENDING", "PENDING" -> {
                        cancelJob()
                        this.lastStartDate = startDate

                        startCountdownJob(viewModelScope, toastLiveData, result, startDate, baseLive.maxStreamingMin)
                    }
                    else -> {}
                }
            }
        }
    }

    private fun startCountdownJob(
        viewModelScope: CoroutineScope,
        toastLiveData: MutableLiveData<ToastPresetData>?,
        result: MediatorLiveData<String>,
        startDate: String,
        maxStreamingMin: Int,
    ) {
        val date = dateFormat.parse(startDate)
        val startTime = date?.time ?: 0L
        // A non-positive parsed time starts no countdown, and the result keeps its last text.
        if (startTime <= 0L) return

        // Example: 120 minutes adds 7,200,000 ms to the start time.
        val endTime = startTime + maxStreamingMin * 60 * 1000

        liveTimeJob = viewModelScope.launch {
            delay(50L)

            while (true) {
                if (liveTimeJob.isCancelled) break

                // runCatching swallows a failing tick, so the loop keeps running.
                runCatching {
                    val currentTime = AppPreferences.getServerTimeMillis()
                    showEndingNotice(toastLiveData, endTime, currentTime)
                    formatCountdown(result, startTime, currentTime)
                }

                // delay is a suspension point, so cancelling the job ends the loop here as well.
                delay(500L)
            }
        }
    }

    private fun formatCountdown(
        result: MediatorLiveData<String>,
        startTime: Long,
        currentTime: Long,
    ) {
        // Example: 3,725,000 ms elapsed gives 1 hour with 125,000 ms left, then 2 minutes and 5
        // seconds, so "01:02:05". If server time is before the start, the parts go negative and
        // are clamped to 0.
        val totalTicks = currentTime - startTime
        val streamingTimeHour = (totalTicks / (60 * 60 * 1000)).toInt()
        val remainedMilliTimes = totalTicks - streamingTimeHour * 60 * 60 * 1000
        val streamingTimeMin = (remainedMilliTimes / (60 * 1000)).toInt()
        val streamingTimeSec = ((remainedMilliTimes - streamingTimeMin * 60 * 1000) / 1000).toInt()

        var streamingTimeHourString = streamingTimeHour
        var streamingTimeMinString = streamingTimeMin
        var streamingTimeSecString = streamingTimeSec

        if (streamingTimeHourString < 0) streamingTimeHourString = 0
        if (streamingTimeMinString < 0) streamingTimeMinString = 0
        if (streamingTimeSecString < 0) streamingTimeSecString = 0

        val text = String.format("%02d:%02d:%02d", streamingTimeHourString, streamingTimeMinString, streamingTimeSecString)
        // Unchanged text is not written again, so observers are not notified twice in the same
        // second.
        if (text == result.value) return
        result.value = text
    }

    override fun <T : BaseLive> getLiveTimeStringLiveData(
        viewModelScope: CoroutineScope,
        liveState: LiveData<T>,
        toastLiveData: MutableLiveData<ToastPresetData>?,
    ): LiveData<String> {
        // lastStartDate is cleared here, so a new LiveData starts its own countdown even when
        // its live has the last start date.
        cancelJob()
        lastStartDate = ""
        return createTimeStringLiveData(viewModelScope, liveState, toastLiveData)
    }

    override fun cancelJob() {
        // No job exists until the first countdown starts, so the check avoids touching an
        // uninitialized lateinit.
        if (::liveTimeJob.isInitialized) {
            liveTimeJob.cancel()
        }
    }

    companion object
}
