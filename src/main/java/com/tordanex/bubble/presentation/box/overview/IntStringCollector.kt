/*
 * Forwards each number as the text of its integer value.
 */
package com.tordanex.bubble.presentation.box.overview

import kotlinx.coroutines.flow.FlowCollector

class IntStringCollector(private val collector: FlowCollector<String>): FlowCollector<Number> {

    override suspend fun emit(value: Number) {
        // toInt drops any fraction, so 3.9 becomes "3".
        collector.emit(value.toInt().toString())
    }

}
