package com.tordanex.bubble.presentation.friendsList.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Emits the flag stored under key 200, or false when it is absent.
internal class ShowFlagCollector(private val source: Flow<Map<Int, Boolean>>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        val wrapped = FlowCollector<Map<Int, Boolean>> { value ->
            collector.emit(value[200] ?: false)
        }
        // Each map passes straight through with no buffering, so the source waits until every emit
        // returns.
        source.collect(wrapped)
    }
}
