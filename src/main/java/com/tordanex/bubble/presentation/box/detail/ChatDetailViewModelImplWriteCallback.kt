package com.tordanex.bubble.presentation.box.detail

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

internal class ChatDetailViewModelImplWriteCallback(
    private val viewModel: ChatDetailViewModelImpl
) : FlowCollector<Any?> {
    override fun MediaBrowserCompatCustomActionResultReceiver(o1: Any?, element: Continuation<in Unit>): Any? {
        val o2 = ChatDetailViewModelImpl.MediaBrowserCompatCustomActionResultReceiver(viewModel, element)
        // The suspension marker is passed up unchanged so the caller waits for the resume; any
        // other outcome reports completion.
        if (o2 == COROUTINE_SUSPENDED) {
            return o2
        }
        return Unit
    }
}
