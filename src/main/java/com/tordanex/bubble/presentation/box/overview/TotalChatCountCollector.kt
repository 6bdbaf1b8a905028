/*
 * Reduces a Box stream to one string per box, so no other Box field reaches the downstream
 * collector.
 */
package com.tordanex.bubble.presentation.box.overview

import com.tordanex.bubble.domain.entity.our.box.Box
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards each box's total chat count downstream.
 */
class TotalChatCountCollector<T>(
    private var downstream: FlowCollector<String>
) : FlowCollector<Box> {

    override suspend fun emit(value: Box) {
        downstream.emit(value.totalChatCount)
    }
}
