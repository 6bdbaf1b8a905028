/*
 * Wraps an Int flow so that each value reaches collectors minus the 110dp offset.
 */
package com.tordanex.bubble.presentation.box.overview

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OffsetIntMapper(
    private var upstream: Flow<Int>
) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(
            OffsetIntCollector<Any?>(collector)
        )
    }
}
