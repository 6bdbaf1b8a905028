/*
 * Turns one broadcast's statistics from the repository into display-ready strings and visibility
 * flags, exposed as LiveData. On construction it reads the live id from the saved state and, if
 * the id is present, starts requestStats in viewModelScope; a missing id sets error instead. A
 * usable result clears noData and passes through applyStats, which fills each text field using
 * formatDate and formatCount and decides each visibility flag from sentinel values. Each private
 * mutable holder backs the matching public property.
 */
package com.soldeno.lysn.live.broadcaster.report

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.live.broadcaster.model.BroadcastRepository
import com.soldeno.lysn.live.broadcaster.model.BroadcasterStats
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

class BroadcastReportViewModelImpl(
    private val application: Application,
    private val repository: BroadcastRepository,
    stateHandle: SavedStateHandle
) : ViewModel(), BroadcastReportViewModel {
    private val talkFinishedMutable: MutableLiveData<Boolean> = MutableLiveData<Boolean>(true)
    override val talkFinished: LiveData<Boolean> = talkFinishedMutable
    private val loadingMutable: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    override val loading: LiveData<Boolean> = loadingMutable
    /**
     * Starts true and is set to false only by requestStats, when a result with a non-empty
     * liveStartDT arrives.
     */
    private val noDataMutable: MutableLiveData<Boolean> = MutableLiveData<Boolean>(true)
    override val noData: LiveData<Boolean> = noDataMutable
    private val liveStartDateMutable: MutableLiveData<String?> = MutableLiveData()
    override val liveStartDate: LiveData<String?> = liveStartDateMutable
    private val streamingTimeMutable: MutableLiveData<String?> = MutableLiveData()
    override val streamingTime: LiveData<String?> = streamingTimeMutable
    private val viewersCountMutable: MutableLiveData<String?> = MutableLiveData()
    override val viewersCount: LiveData<String?> = viewersCountMutable
    private val viewersVisibleMutable: MutableLiveData<Boolean> = MutableLiveData()
    override val viewersVisible: LiveData<Boolean> = viewersVisibleMutable
    private val avgViewersMutable: MutableLiveData<String?> = MutableLiveData()
    override val avgViewers: LiveData<String?> = avgViewersMutable
    private val avgViewersVisibleMutable: MutableLiveData<Boolean> = MutableLiveData()
    override val avgViewersVisible: LiveData<Boolean> = avgViewersVisibleMutable
    private val airingTimeMutable: MutableLiveData<String?> = MutableLiveData()
    override val airingTime: LiveData<String?> = airingTimeMutable
    private val airingTimeVisibleMutable: MutableLiveData<Boolean> = MutableLiveData()
    override val airingTimeVisible: LiveData<Boolean> = airingTimeVisibleMutable
    private val likesFreeMutable: MutableLiveData<String?> = MutableLiveData()
    override val likesFree: LiveData<String?> = likesFreeMutable
    private val likesFreeVisibleMutable: MutableLiveData<Boolean> = MutableLiveData()
    override val likesFreeVisible: LiveData<Boolean> = likesFreeVisibleMutable
    private val likesPayMutable: MutableLiveData<String?> = MutableLiveData()
    override val likesPay: LiveData<String?> = likesPayMutable
    private val likesPayVisibleMutable: MutableLiveData<Boolean> = MutableLiveData()
    override val likesPayVisible: LiveData<Boolean> = likesPayVisibleMutable
    private val likesTotalMutable: MutableLiveData<String?> = MutableLiveData()
    override val likesTotal: MutableLiveData<String?> = likesTotalMutable
    private val totalVisibleMutable: MutableLiveData<Boolean> = MutableLiveData()
    override val totalVisible: LiveData<Boolean> = totalVisibleMutable
    private val errorMutable: MutableLiveData<Boolean> = MutableLiveData()
    override val error: LiveData<Boolean> = errorMutable

    init {
        // A null or empty id skips the request entirely and only raises error, so loading stays
        // unset in that case.
        val id = stateHandle.get<String>("liveID")
        if (id.isNullOrEmpty()) {
            errorMutable.value = true
        } else {
            requestStats(id)
        }
        // Only overrides talkFinished's initial true when the key exists; an absent key leaves it
        // true.
        val isLiveTalkFinished = stateHandle.get<Boolean>("isLiveTalkFinished")
        isLiveTalkFinished?.run {
            talkFinishedMutable.value = this
        }
    }

    // A value of -1 hides the matching item
    private fun applyStats(stats: BroadcasterStats) {
        // Dates and times always get a string, falling back to "-" through formatDate, so they
        // need no visibility flag.
        liveStartDateMutable.value =
            formatDate(stats.liveStartDT, "yyyyMMddHHmmss", "yyyy.MM.dd")
        streamingTimeMutable.value = formatDate(stats.streamingTime, "HHmmss", "HH:mm:ss")

        // A null count is not -1, so the item is shown, and formatCount(0) renders it as "-".
        if (stats.totalCountViewers != -1) {
            viewersCountMutable.value = formatCount(stats.totalCountViewers ?: 0)
            viewersVisibleMutable.value = true
        } else {
            viewersVisibleMutable.value = false
        }

        if (stats.totalAvgViewers != -1) {
            avgViewersMutable.value = formatCount(stats.totalAvgViewers ?: 0)
            avgViewersVisibleMutable.value = true
        } else {
            avgViewersVisibleMutable.value = false
        }

        // Unlike the counts, null also hides this item, and so does any negative value, not only
        // -1.
        val sec = stats.totalAvgViewTime
        when {
            sec == null || sec <= -1 -> {
                airingTimeVisibleMutable.value = false
            }
            sec == 0 -> {
                airingTimeVisibleMutable.value = true
                airingTimeMutable.value = "-"
            }
            else -> {
                airingTimeVisibleMutable.value = true
                val hour: Int
                val min: Int
                // Values of 60 or more are split into quotient and remainder by 60, e.g. 125 gives
                // 2 and 5 for the broadcast_airing_time format; below 60, the first value is 0 and
                // the second is the value itself.
                if (sec >= 60) {
                    hour = sec / 60
                    min = sec % 60
                } else {
                    hour = 0
                    min = sec % 60
                }
                val format = application.getString(R.string.broadcast_airing_time)
                airingTimeMutable.value = String.format(format, hour, min)
            }
        }

        // Sums only the like counts that are shown, with null counted as 0; e.g. free 3 and pay -1
        // give a total of 3.
        var likesTotal = 0
        if (stats.totalCountLikesFree != -1) {
            likesFreeMutable.value = formatCount(stats.totalCountLikesFree ?: 0)
            likesTotal += stats.totalCountLikesFree ?: 0
            likesFreeVisibleMutable.value = true
        } else {
            likesFreeVisibleMutable.value = false
        }

        if (stats.totalCountLikesPay != -1) {
            likesPayMutable.value = formatCount(stats.totalCountLikesPay ?: 0)
            likesTotal += stats.totalCountLikesPay ?: 0
            likesPayVisibleMutable.value = true
        } else {
            likesPayVisibleMutable.value = false
        }

        // The total is hidden only when both parts are hidden; if it is shown with a sum of 0, it
        // reads "-".
        if (stats.totalCountLikesFree == -1 && stats.totalCountLikesPay == -1) {
            totalVisibleMutable.value = false
        } else {
            likesTotalMutable.value = formatCount(likesTotal)
            totalVisibleMutable.value = true
        }
    }

    /**
     * Parses source with the from pattern and reformats it with the to pattern, e.g. "013005" read
     * as HHmmss and written as HH:mm:ss gives "01:30:05"; null, empty or unparseable input, or any
     * thrown error, yields "-".
     */
    private fun formatDate(source: String?, from: String, to: String): String {
        if (source.isNullOrEmpty()) {
            return "-"
        }

        return try {
            SimpleDateFormat(from, Locale.KOREA).parse(source)?.let {
                SimpleDateFormat(to, Locale.KOREA).format(Date(it.time))
            } ?: "-"
        } catch (e: Throwable) {
            "-"
        }
    }

    /**
     * Zero shows as "-", and other values get grouping separators, e.g. 1234567 becomes
     * "1,234,567".
     */
    private fun formatCount(count: Int) = if (count == 0) {
        "-"
    } else {
        DecimalFormat("#,###").format(count)
    }

    /**
     * Only sets error to true; no request is started here.
     */
    override fun reload() {
        errorMutable.value = true
    }

    fun requestStats(liveID: String) {
        // Runs in viewModelScope, so the work is cancelled when the ViewModel is cleared; loading
        // is true only while repository.requestStats is suspended.
        viewModelScope.launch {
            loadingMutable.value = true
            val result = repository.requestStats(liveID)
            loadingMutable.value = false
            // A result without liveStartDT counts as a failure, just like null: error is set and
            // noData stays true. noData is cleared before applyStats fills the fields.
            if (result != null && !result.liveStartDT.isNullOrEmpty()) {
                noDataMutable.value = false
                applyStats(result)
            } else {
                errorMutable.value = true
            }
        }
    }

    companion object
}
