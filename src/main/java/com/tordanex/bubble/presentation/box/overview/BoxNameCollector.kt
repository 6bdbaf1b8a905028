/*
 * Turns each received box into its name and forwards that name downstream.
 */
package com.tordanex.bubble.presentation.box.overview

import com.tordanex.bubble.domain.entity.our.box.Box
import kotlinx.coroutines.flow.FlowCollector

class BoxNameCollector(private val collector: FlowCollector<String>): FlowCollector<Box> {

    override suspend fun emit(value: Box) {
        // Exceptions thrown by the wrapped collector propagate to the caller.
        collector.emit(value.name)
    }

}
