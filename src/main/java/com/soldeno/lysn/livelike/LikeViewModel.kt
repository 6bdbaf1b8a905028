package com.soldeno.lysn.livelike

import androidx.lifecycle.LiveData

/**
 * LikeFragment picks the implementation by viewType; own counts are Int, other viewers' counts are
 * Long.
 */
interface LikeViewModel {
    fun observeHeartTotal(): LiveData<Long>

    /** Pay hearts sent by current user. */
    fun observePayHearts(): LiveData<Int>

    /** Free hearts sent by current user. */
    fun observeFreeHearts(): LiveData<Int>

    /** Free hearts sent by other viewers. */
    fun observeOtherFreeHearts(): LiveData<Long>

    /** Pay hearts sent by other viewers. */
    fun observeOtherPayHearts(): LiveData<Long>
}
