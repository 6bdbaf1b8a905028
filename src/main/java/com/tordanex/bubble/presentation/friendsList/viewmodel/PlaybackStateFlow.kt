package com.tordanex.bubble.presentation.friendsList.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Emits the list size as text, or an empty string when the list is null or empty.
internal class PlaybackStateFlow(private val source: Flow<List<Any?>?>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        val wrapped = FlowCollector<List<Any?>?> { value ->
            val size = value?.size ?: 0
            // A null or empty list gives ""; three items give "3", so "0" is never emitted.
            collector.emit(if (size <= 0) "" else size.toString())
        }
        source.collect(wrapped)
    }
}
