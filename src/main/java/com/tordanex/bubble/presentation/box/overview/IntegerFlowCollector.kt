/*
 * Forwards the count carried by each received holder to a collector that also accepts null counts.
 */
package com.tordanex.bubble.presentation.box.overview

import common.CountHolder
import kotlinx.coroutines.flow.FlowCollector

class IntegerFlowCollector(private val collector: FlowCollector<Int?>): FlowCollector<CountHolder> {

    override suspend fun emit(value: CountHolder) {
        collector.emit(value.count)
    }

}
