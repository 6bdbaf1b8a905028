/*
 * Declares how a live's hit list and a likes total combine into a LiveData of the hit reached.
 */
package com.soldeno.lysn.live.tool

import androidx.lifecycle.LiveData
import com.soldeno.lysn.live.model.BaseLive

interface HitCountSource {
    fun <T : BaseLive> combineHitCount(liveInfo: LiveData<T>, likesTotal: LiveData<Long>): LiveData<Long>
    fun setCurrentLikes(likes: Long)
}
