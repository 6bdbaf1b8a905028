package com.tordanex.bubble.presentation.friendsList.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Emits the flag stored under key 2, or false when it is absent.
internal class VolumeInfoFlow(private val source: Flow<Map<Int, Boolean>>) : Flow<Boolean> {
    /**
     * The source is collected anew on every collect call; no value is shared between collectors.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        val wrapped = FlowCollector<Map<Int, Boolean>> { value ->
            collector.emit(value[2] ?: false)
        }
        source.collect(wrapped)
    }
}
