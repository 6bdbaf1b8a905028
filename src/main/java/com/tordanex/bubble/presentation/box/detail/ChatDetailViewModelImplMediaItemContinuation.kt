package com.tordanex.bubble.presentation.box.detail

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Keeps label, result and p1 alive while the call is suspended.
 */
@Suppress("UNCHECKED_CAST")
internal class ChatDetailViewModelImplMediaItemContinuation(
    private val viewModel: ChatDetailViewModelImpl,
    element: Continuation<in ChatDetailViewModelImplMediaItemContinuation>
) : ContinuationImpl(element as Continuation<Any?>) {
    var label = 0
    var result: Any? = null
    var p1: Any? = null

    override fun invokeSuspend(o1: Any?): Any? {
        result = o1
        // The sign bit marks the call as a resumption
        label = label or Int.MIN_VALUE
        // Re-enters with this object so the call resumes from the stored label rather than
        // starting again.
        return ChatDetailViewModelImpl.RemoteActionCompatParcelizer(viewModel, this)
    }
}
