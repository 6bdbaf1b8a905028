/*
 * Turns rises in a live's like totals into timestamp ticks, with one StateFlow for free likes and
 * one for pay likes. Pay likes are weighted by payMultiplePoint. start records the current totals
 * as a baseline and launches two polling coroutines on Dispatchers.Default. cancel stops both
 * coroutines, and because the jobs then stay initialized, any later start returns early.
 */
package com.soldeno.lysn.livelike

import com.soldeno.lysn.live.model.BaseLive
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class LikeViewModelHelperImpl: LikeViewModelHelper {
    private var freeLikeCount: Long = 0L
    private var payLikeCount: Long = 0L
    private lateinit var emitOtherFreeLikeJob: Job
    private lateinit var emitOtherPayLikeJob: Job
    private val emitOtherFreeLikeFlow = MutableStateFlow<Long>(0L)
    private val emitOtherPayLikeFlow = MutableStateFlow<Long>(0L)

    override fun init(baseLive: BaseLive) {
        freeLikeCount = baseLive.freeLike
        // Pay likes are counted in multiplied units, so this baseline matches the payLikeTotal
        // that emitOtherLike compares it with.
        payLikeCount = baseLive.payLike * baseLive.payMultiplePoint
    }

    override fun cancel() {
        if (::emitOtherFreeLikeJob.isInitialized)
            emitOtherFreeLikeJob.cancel()
        if (::emitOtherPayLikeJob.isInitialized)
            emitOtherPayLikeJob.cancel()
    }

    override fun start(baseLive: StateFlow<BaseLive>) {
        // Once either job has been assigned, start does nothing more.
        if (::emitOtherFreeLikeJob.isInitialized)
            return
        if (::emitOtherPayLikeJob.isInitialized)
            return
        baseLive.value.run {
            freeLikeCount = freeLike
            payLikeCount = payLike * payMultiplePoint
        }
        emitOtherFreeLikeJob = CoroutineScope(Dispatchers.Default).launch {
            // The coroutine reads the emitOtherFreeLikeJob property only after this delay, so by
            // then launch has returned and the property has been assigned.
            delay(50L)
            emitOtherLike(baseLive, emitOtherFreeLikeJob, emitOtherFreeLikeFlow, true)
        }
        emitOtherPayLikeJob = CoroutineScope(Dispatchers.Default).launch {
            delay(50L)
            emitOtherLike(baseLive, emitOtherPayLikeJob, emitOtherPayLikeFlow, false)
        }
    }

    override fun getEmitOtherFreeLikeFlow(): MutableStateFlow<Long> = emitOtherFreeLikeFlow
    override fun getEmitOtherPayLikeFlow(): MutableStateFlow<Long> = emitOtherPayLikeFlow

    /**
     * Emits ticks, not likes. For example, with viewer 100 the thresholds are 30 and 70. A rise of
     * 20 gives one tick with a 3000 ms delay. A rise of 50 gives two ticks 1500 ms apart, and a
     * rise of 80 gives six ticks 500 ms apart. Each burst spans about 3000 ms. When viewer is 0,
     * any rise takes the 500 ms branch.
     */
    private suspend fun emitOtherLike(baseLive: StateFlow<BaseLive>, job: Job, flow: MutableStateFlow<Long>, isFree: Boolean) {
        delay(3000L)
        // Cancellation also ends the loop early, because delay throws when the job is cancelled.
        while (!job.isCancelled) {
            val likeCount: Long
            baseLive.value.run {
                likeCount = if (isFree) {
                    // If the total falls, nothing is emitted and the baseline is kept at its
                    // higher value.
                    if (freeLike > freeLikeCount) {
                        val count = freeLike - freeLikeCount
                        freeLikeCount = freeLike
                        count
                    } else 0
                } else {
                    val payLikeTotal = payLike * payMultiplePoint
                    if (payLikeTotal > payLikeCount) {
                        val count = payLikeTotal - payLikeCount
                        payLikeCount = payLikeTotal
                        count
                    } else 0
                }
                if (likeCount > 0L) {
                    var delayTime: Long
                    val slotTotal = 3000L
                    val totalLow = viewer * 0.3
                    val totalMiddle = viewer * 0.7
                    when {
                        likeCount <= totalLow -> {
                            delayTime = 3000L
                        }
                        likeCount <= totalMiddle -> {
                            delayTime = 1500L
                        }
                        else -> {
                            delayTime = 500L
                        }
                    }
                    val repeatCount = (slotTotal / delayTime).toInt()
                    repeat(repeatCount) {
                        // Emits the current time so that consecutive values usually differ, since
                        // a StateFlow drops an emission equal to its current value.
                        flow.emit(System.currentTimeMillis())
                        delay(delayTime)
                    }
                } else {
                    delay(3000L)
                }
            }
        }
    }
}
