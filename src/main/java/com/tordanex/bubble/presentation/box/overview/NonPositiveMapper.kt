/*
 * Maps an Int flow to true where a value is 0 or below.
 */
package com.tordanex.bubble.presentation.box.overview

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NonPositiveMapper(
    private var upstream: Flow<Int>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Example: 0 gives true, 3 gives false.
        upstream.collect(
            NonPositiveCollector<Any?>(collector)
        )
    }
}
