/*
 * Runs as a two-state suspend block. It wraps the receiver's
 * MediaBrowserCompatCustomActionResultReceiver value with getSignature.write and passes it to the
 * object that ChatDetailViewModelImpl.MediaBrowserCompatItemReceiver returns. invoke starts a
 * fresh copy at state 0, where the call is made. If the call suspends, the later resume reaches
 * state 1, which checks the result and returns Unit.
 */
package com.tordanex.bubble.presentation.box.detail

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.flow.MutableSharedFlow
import o.calculateAverageFrameSize
import o.getSignature
import o.length
import o.peekIntAtPosition
import o.r8lambdaQwcn1NjCsgxYvA5Vzd4jHyQOX2k

@Suppress("UNCHECKED_CAST")
internal class ChatDetailViewModelImplQueueSuspend(
    private val viewModel: ChatDetailViewModelImpl,
    private val receiver: r8lambdaQwcn1NjCsgxYvA5Vzd4jHyQOX2k.MediaBrowserCompatCustomActionResultReceiver<String>,
    element: Continuation<in ChatDetailViewModelImplQueueSuspend>
) : peekIntAtPosition(2, element as Continuation<Any?>),
    Function2<length, Continuation<in Unit>, Any?> {
    /**
     * 0 means the hand-off has not run yet and 1 means it has. Anything else falls to the else
     * branch and throws.
     */
    private var label = 0

    override fun invokeSuspend(o1: Any?): Any? {
        val nn = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                // A result of this wrapper type holds a failure in its field, and it is rethrown
                // here before any work is done.
                if (o1 is calculateAverageFrameSize.MediaBrowserCompatCustomActionResultReceiver) {
                    throw o1.MediaBrowserCompatCustomActionResultReceiver
                }
                val actions = ChatDetailViewModelImpl.MediaBrowserCompatItemReceiver(viewModel)
                val write = getSignature.write(receiver.MediaBrowserCompatCustomActionResultReceiver)
                // Set before the call, so a resume after suspension enters state 1 and the value
                // is not sent twice.
                label = 1
                if (actions.MediaBrowserCompatCustomActionResultReceiver(write, this) == nn) {
                    return nn
                }
                return Unit
            }
            1 -> {
                if (o1 is calculateAverageFrameSize.MediaBrowserCompatCustomActionResultReceiver) {
                    throw o1.MediaBrowserCompatCustomActionResultReceiver
                }
                return Unit
            }
            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
    }

    override fun invoke(length: length, parseaudiomuxelement: Continuation<in Unit>): Any? {
        // Each invocation gets its own copy starting at label 0, so one instance can be invoked
        // repeatedly.
        return (create(length, parseaudiomuxelement) as ChatDetailViewModelImplQueueSuspend).invokeSuspend(Unit)
    }

    override fun create(o1: Any?, element: Continuation<*>): Continuation<Unit> {
        return ChatDetailViewModelImplQueueSuspend(
            viewModel,
            receiver,
            element as Continuation<in ChatDetailViewModelImplQueueSuspend>
        ) as Continuation<Unit>
    }
}
