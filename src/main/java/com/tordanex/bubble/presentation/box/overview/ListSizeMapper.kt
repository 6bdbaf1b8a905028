/*
 * Maps nullable lists to their sizes, with null counted as 0.
 */
package com.tordanex.bubble.presentation.box.overview

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ListSizeMapper(
    private var upstream: Flow<List<*>?>
) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        // Each call to collect starts its own collection of upstream.
        upstream.collect(
            ListSizeCollector<Any?>(collector)
        )
    }
}
