package com.tordanex.bubble.presentation.box.overview

import common.CountHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Emits the count held by every item emitted by the source.
class CountValueFlow(private val source: Flow<CountHolder>): Flow<Int?> {

    override suspend fun collect(collector: FlowCollector<Int?>) {
        // Every collect call collects the source anew, mapping holders one at a time.
        source.collect(IntegerFlowCollector(collector))
    }

}
