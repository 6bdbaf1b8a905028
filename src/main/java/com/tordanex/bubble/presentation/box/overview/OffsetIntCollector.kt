/*
 * Lowers each Int by 110dp as pixels, using the application context from MyApplication.
 */
package com.tordanex.bubble.presentation.box.overview

import com.soldeno.lysn.MyApplication
import com.soldeno.lysn.AppUtils
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards each value minus 110dp converted to pixels.
 */
class OffsetIntCollector<T>(
    private var downstream: FlowCollector<Int>
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        // The conversion runs again on every emit, and nothing clamps the result, so inputs below
        // the offset come out negative.
        downstream.emit(
            value - AppUtils.dpToPx(
                MyApplication.getAppContext(),
                110F
            )
        )
    }
}
