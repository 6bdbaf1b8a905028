package com.tordanex.bubble.presentation.box.detail

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Keeps label, result and the p fields, including the Long p7, alive across a suspension of write.
 */
@Suppress("UNCHECKED_CAST")
internal class ChatDetailViewModelImplMediaBrowserItemContinuation(
    private val viewModel: ChatDetailViewModelImpl,
    element: Continuation<in ChatDetailViewModelImplMediaBrowserItemContinuation>
) : ContinuationImpl(element as Continuation<Any?>) {
    var p1: Any? = null
    var p2: Any? = null
    var p3: Any? = null
    var p4: Any? = null
    var p5: Any? = null
    var p6: Any? = null
    var result: Any? = null
    var label = 0
    var p7: Long = 0L

    override fun invokeSuspend(o1: Any?): Any? {
        result = o1
        // The sign bit marks the call as a resumption
        label = label or Int.MIN_VALUE
        // Passes null for the second argument and this object, so write resumes from the stored
        // label.
        return ChatDetailViewModelImpl.write(viewModel, null, this)
    }
}
