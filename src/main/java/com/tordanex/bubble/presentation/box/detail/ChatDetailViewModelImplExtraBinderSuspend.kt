/*
 * Runs as a two-state suspend block that hands the stored rejoin response to the object that
 * ChatDetailViewModelImpl.ParcelableVolumeInfo returns. invoke starts a fresh copy at state 0,
 * which makes the call. If that call suspends, the later resume enters state 1, which only checks
 * the result and returns Unit.
 */
package com.tordanex.bubble.presentation.box.detail

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.flow.MutableSharedFlow
import o.ResponsePutOpenChatBanRejoin
import o.calculateAverageFrameSize
import o.length
import o.peekIntAtPosition

@Suppress("UNCHECKED_CAST")
internal class ChatDetailViewModelImplExtraBinderSuspend(
    private val viewModel: ChatDetailViewModelImpl,
    private val rejoin: ResponsePutOpenChatBanRejoin,
    element: Continuation<in ChatDetailViewModelImplExtraBinderSuspend>
) : peekIntAtPosition(2, element as Continuation<Any?>),
    Function2<length, Continuation<in Unit>, Any?> {
    /**
     * 0 means the hand-off has not run yet and 1 means it is pending. Any other value throws in
     * the else branch.
     */
    private var label = 0

    override fun invokeSuspend(o1: Any?): Any? {
        val nn = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                // A result of this wrapper type carries a failure in its field, and that failure
                // is rethrown here.
                if (o1 is calculateAverageFrameSize.MediaBrowserCompatCustomActionResultReceiver) {
                    throw o1.MediaBrowserCompatCustomActionResultReceiver
                }
                val actions = ChatDetailViewModelImpl.ParcelableVolumeInfo(viewModel)
                // Set before the call, so a resume after suspension lands in state 1 and the
                // response is not sent twice.
                label = 1
                if (actions.MediaBrowserCompatCustomActionResultReceiver(rejoin, this) == nn) {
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
        // A new instance for each call keeps each run's label apart, so one object can be invoked
        // repeatedly.
        return (create(length, parseaudiomuxelement) as ChatDetailViewModelImplExtraBinderSuspend)
            .invokeSuspend(Unit)
    }

    override fun create(o1: Any?, element: Continuation<*>): Continuation<Unit> {
        return ChatDetailViewModelImplExtraBinderSuspend(
            viewModel,
            rejoin,
            element as Continuation<in ChatDetailViewModelImplExtraBinderSuspend>
        ) as Continuation<Unit>
    }
}
