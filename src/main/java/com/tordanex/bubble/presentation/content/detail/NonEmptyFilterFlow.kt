package com.tordanex.bubble.presentation.content.detail

import com.soldeno.lysn.data.local.user.User

import common.ReadUserEntry

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.Continuation

class NonEmptyFilterFlow(
    private var upstream: Flow<*>
) : Flow<Pair<out List<out ReadUserEntry>, out List<out User>>> {
    /**
     * Upstream is collected through a NonEmptyFilterContinuation that wraps lambdarun, so pairs
     * with an empty first list never reach it. A suspended upstream returns COROUTINE_SUSPENDED.
     */
    override fun MediaBrowserCompatCustomActionResultReceiver(lambdarun: FlowCollector, element: Continuation<*>?): Any? {
        if (upstream.MediaBrowserCompatCustomActionResultReceiver(
                NonEmptyFilterContinuation<Any?>(lambdarun),
                element,
            ) !== COROUTINE_SUSPENDED
        ) {
            return Unit
        }
        return COROUTINE_SUSPENDED
    }
}
