/*
 * Runs as a two-state suspend block. It wraps the view model's write value with
 * getSignature.RemoteActionCompatParcelizer and passes it to the object that
 * ChatDetailViewModelImpl.MediaBrowserCompatItemReceiver returns. invoke starts a fresh copy at
 * state 0, which makes the call. A resume after suspension enters state 1, which only checks the
 * result and returns Unit.
 */
package com.tordanex.bubble.presentation.box.detail

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.flow.MutableSharedFlow
import o.calculateAverageFrameSize
import o.getSignature
import o.length
import o.peekIntAtPosition

@Suppress("UNCHECKED_CAST")
internal class ChatDetailViewModelImplTokenSuspend(
    private val viewModel: ChatDetailViewModelImpl,
    element: Continuation<in ChatDetailViewModelImplTokenSuspend>?
) : peekIntAtPosition(2, element as Continuation<Any?>?),
    Function2<length, Continuation<in Unit>, Any?> {
    private var label = 0

    override fun invokeSuspend(o1: Any?): Any? {
        val nn = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                // A result of this wrapper type carries a failure, which is rethrown from its
                // field.
                if (o1 is calculateAverageFrameSize.MediaBrowserCompatCustomActionResultReceiver) {
                    throw o1.MediaBrowserCompatCustomActionResultReceiver
                }
                val actions = ChatDetailViewModelImpl.MediaBrowserCompatItemReceiver(viewModel)
                // viewModel.write is read when state 0 runs, not when the block is built.
                val parcelizer = getSignature.RemoteActionCompatParcelizer(viewModel.write)
                // Set before the call, so resuming does not send the value a second time.
                label = 1
                if (actions.MediaBrowserCompatCustomActionResultReceiver(parcelizer, this) == nn) {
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
        return (create(length, parseaudiomuxelement) as ChatDetailViewModelImplTokenSuspend).invokeSuspend(Unit)
    }

    override fun create(o1: Any?, element: Continuation<*>): Continuation<Unit> {
        return ChatDetailViewModelImplTokenSuspend(
            viewModel,
            element as Continuation<in ChatDetailViewModelImplTokenSuspend>
        ) as Continuation<Unit>
    }
}
