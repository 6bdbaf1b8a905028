package com.tordanex.bubble.presentation.box.overview

import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards whether each value is zero or less.
 */
class NonPositiveCollector<T>(
    private var downstream: FlowCollector<Boolean>
) : FlowCollector<Int> {

    /**
     * Zero counts as true, so only strictly positive values give false.
     */
    override suspend fun emit(value: Int) {
        downstream.emit(value <= 0)
    }
}
