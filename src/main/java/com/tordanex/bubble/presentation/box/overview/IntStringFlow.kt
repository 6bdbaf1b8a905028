package com.tordanex.bubble.presentation.box.overview

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Emits every number of the source as its integer text.
class IntStringFlow(private val source: Flow<Number>): Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        // Conversion happens per item, only while someone is collecting this flow.
        source.collect(IntStringCollector(collector))
    }

}
