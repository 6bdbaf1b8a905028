package com.tordanex.bubble.presentation.friendsList.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Emits the flag stored under key 1, or false when it is absent.
internal class CustomActionFlow(private val source: Flow<Map<Int, Boolean>>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // A map with key 1 true, such as {1=true}, emits true; an empty map emits false.
        val wrapped = FlowCollector<Map<Int, Boolean>> { value ->
            collector.emit(value[1] ?: false)
        }
        source.collect(wrapped)
    }
}
