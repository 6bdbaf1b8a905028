/*
 * Adapts an untyped flow into a stream of room-index and user-list pairs by collecting it through
 * RoomUserSyncFilter, so only valid pairs reach the collector.
 */
package com.tordanex.bubble.presentation.content.detail

import com.soldeno.lysn.data.local.user.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RoomUserSyncFlow(
    private val upstream: Flow<*>,
) : Flow<Pair<Int?, List<User>>> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Pair<Int?, List<User>>>) {
        upstream.collect(RoomUserSyncFilter(collector as FlowCollector<Any?>))
    }
}
