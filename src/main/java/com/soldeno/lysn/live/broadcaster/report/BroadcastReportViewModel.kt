/*
 * Declares the read-only LiveData that a broadcast report screen observes: formatted text for each
 * statistic, a visibility flag per statistic, and the loading, noData, error and talkFinished
 * states.
 */
package com.soldeno.lysn.live.broadcaster.report

import androidx.lifecycle.LiveData

interface BroadcastReportViewModel {
    val talkFinished: LiveData<Boolean>
    val loading: LiveData<Boolean>
    val noData: LiveData<Boolean>
    /**
     * From viewersCount onward, each String item is paired with the Boolean flag declared after
     * it, while liveStartDate and streamingTime have no flag.
     */
    val liveStartDate: LiveData<String?>
    val streamingTime: LiveData<String?>
    val viewersCount: LiveData<String?>
    val viewersVisible: LiveData<Boolean>
    val avgViewers: LiveData<String?>
    val avgViewersVisible: LiveData<Boolean>
    val airingTime: LiveData<String?>
    val airingTimeVisible: LiveData<Boolean>
    val likesFree: LiveData<String?>
    val likesFreeVisible: LiveData<Boolean>
    val likesPay: LiveData<String?>
    val likesPayVisible: LiveData<Boolean>
    val likesTotal: LiveData<String?>
    val totalVisible: LiveData<Boolean>
    val error: LiveData<Boolean>

    fun reload()
}
