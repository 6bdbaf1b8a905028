/*
 * Wraps a collector and forwards only pairs that have a non-null, non-negative room index and a
 * non-empty user list; all other pairs are dropped without error.
 */
package com.tordanex.bubble.presentation.content.detail

import com.soldeno.lysn.data.local.user.User
import kotlinx.coroutines.flow.FlowCollector

class RoomUserSyncFilter<T>(
    private val downstream: FlowCollector<T>,
) : FlowCollector<T> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: T) {
        val (roomIdx, users) = value as Pair<Int?, List<User>>
        if (users.isNotEmpty() && roomIdx != null && roomIdx >= 0) {
            downstream.emit(value)
        }
    }
}
