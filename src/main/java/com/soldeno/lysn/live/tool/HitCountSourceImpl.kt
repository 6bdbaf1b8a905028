/*
 * Merges live info and a likes total into a MediatorLiveData that emits the highest hit value
 * reached. A change in either source reads the other source's current value and runs
 * checkHitThreshold. It emits only while the live status is "PLAY" and both values are present. A
 * hit must also lie above currentLikes and at or below the likes. currentLikes is one field shared
 * by every LiveData this instance creates. It moves on each emission or through setCurrentLikes.
 */
package com.soldeno.lysn.live.tool

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.soldeno.lysn.live.model.BaseLive

class HitCountSourceImpl: HitCountSource {
    private var currentLikes: Long = 0L

    private fun <T : BaseLive> createHitCountLiveData(liveInfo: LiveData<T>, likesTotal: LiveData<Long>): LiveData<Long> {
        return MediatorLiveData<Long>().apply {
            // -1 is the value before any hit has been emitted.
            value = -1L

            addSource(likesTotal) {
                onLikesChanged(liveInfo, this, it)
            }

            addSource(liveInfo) {
                onLiveChanged(likesTotal, this, it)
            }
        }
    }

    private fun onLikesChanged(liveInfo: LiveData<out BaseLive>, result: MediatorLiveData<Long>, likes: Long?) {
        checkHitThreshold(result, liveInfo.value, likes)
    }

    private fun onLiveChanged(likesTotal: LiveData<Long>, result: MediatorLiveData<Long>, live: BaseLive?) {
        checkHitThreshold(result, live, likesTotal.value)
    }

    private fun updateHitCount(result: MediatorLiveData<Long>, newLikes: Long) {
        // An equal value is not written again, so observers are not re-notified, and currentLikes
        // is left unchanged.
        if (result.value != newLikes) {
            currentLikes = newLikes
            result.value = newLikes
        }
    }

    /**
     * The break on hit > likes assumes hitList is ascending. Example: hits [100, 500, 1000],
     * currentLikes 0, likes 600. Hit 100 has a next hit of 500, which is not above 600, so it is
     * skipped. Hit 500 has a next hit of 1000, which is above 600, so 500 is emitted and becomes
     * currentLikes.
     */
    private fun checkHitThreshold(result: MediatorLiveData<Long>, live: BaseLive?, likes: Long?) {
        if (likes == null) return
        if (live == null) return
        if (live.liveStatus != "PLAY") return
        val hitList = live.hitList
        if (hitList.isEmpty()) return
        val hitCount = hitList.size

        for (index in 0 until hitCount) {
            val hit = hitList[index]
            if (hit > likes) break

            if (currentLikes < hit) {
                val nextHit: Long = if (index + 1 < hitCount) {
                    hitList[index + 1]
                } else {
                    -1L
                }
                // the hit is the last one reached when there is no next one or the next one is beyond the likes
                if (nextHit <= 0L) {
                    updateHitCount(result, hit)
                    break
                } else if (nextHit > likes) {
                    updateHitCount(result, hit)
                    break
                }
            }
        }
    }

    /**
     * Seeds the baseline, so hits at or below it are not emitted later.
     */
    override fun setCurrentLikes(likes: Long) {
        this.currentLikes = likes
    }

    override fun <T : BaseLive> combineHitCount(liveInfo: LiveData<T>, likesTotal: LiveData<Long>): LiveData<Long> {
        return createHitCountLiveData(liveInfo, likesTotal)
    }
}
