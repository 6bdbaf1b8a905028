package com.tordanex.bubble.presentation.box.overview

import com.tordanex.bubble.domain.entity.our.box.Box
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Emits the name of every box emitted by the source.
class BoxNameFlow(private val source: Flow<Box>): Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        // Every collect call collects the source anew and returns when it completes.
        source.collect(BoxNameCollector(collector))
    }

}
