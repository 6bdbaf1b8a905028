package com.tordanex.bubble.presentation.box.overview

import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards each list's size, or 0 for a missing list.
 */
class ListSizeCollector<T>(
    private var downstream: FlowCollector<Int>
) : FlowCollector<List<*>?> {

    /**
     * Null and an empty list both give 0; downstream cannot tell them apart.
     */
    override suspend fun emit(value: List<*>?) {
        downstream.emit(value?.size ?: 0)
    }
}
