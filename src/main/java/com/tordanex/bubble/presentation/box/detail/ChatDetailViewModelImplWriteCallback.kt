/*
 * Lets the view model run ChatDetailViewModelImpl.MediaBrowserCompatCustomActionResultReceiver in
 * reaction to each emitted value. emit takes the raw continuation and passes it on. The result is
 * either the suspension marker, in which case emit waits, or Unit, in which case emit returns at
 * once.
 */
package com.tordanex.bubble.presentation.box.detail

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.FlowCollector

internal class ChatDetailViewModelImplWriteCallback(
    private val viewModel: ChatDetailViewModelImpl
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        suspendCoroutineUninterceptedOrReturn<Unit> { cont ->
            MediaBrowserCompatCustomActionResultReceiver(value, cont)
        }
    }

    fun MediaBrowserCompatCustomActionResultReceiver(o1: Any?, element: Continuation<in Unit>): Any? {
        val o2 = ChatDetailViewModelImpl.MediaBrowserCompatCustomActionResultReceiver(viewModel, element)
        if (o2 == COROUTINE_SUSPENDED) {
            return o2
        }
        return Unit
    }
}
