package com.tordanex.bubble.presentation.box.detail

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Keeps label, result and the p fields alive while the call is suspended, so it can continue where
 * it stopped.
 */
@Suppress("UNCHECKED_CAST")
internal class ChatDetailViewModelImplIconContinuation(
    private val viewModel: ChatDetailViewModelImpl,
    element: Continuation<in ChatDetailViewModelImplIconContinuation>
) : ContinuationImpl(element as Continuation<Any?>) {
    var label = 0
    var p1: Any? = null
    var p2: Any? = null
    var p3: Any? = null
    var p4: Any? = null
    var result: Any? = null

    override fun invokeSuspend(o1: Any?): Any? {
        result = o1
        // The sign bit marks the call as a resumption
        label = label or Int.MIN_VALUE
        // Re-enters the same function with this object, which resumes from the stored label
        // instead of starting over.
        return ChatDetailViewModelImpl.MediaBrowserCompatCustomActionResultReceiver(viewModel, this)
    }
}
