/*
 * Exposes a Box flow as a String flow of total chat counts, with one string for each Box emitted.
 */
package com.tordanex.bubble.presentation.box.overview

import com.tordanex.bubble.domain.entity.our.box.Box
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TotalChatCountFlow(
    private var upstream: Flow<Box>
) : Flow<String> {

    /**
     * Each collector gets its own wrapping collector.
     */
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(
            TotalChatCountCollector<Any?>(collector)
        )
    }
}
