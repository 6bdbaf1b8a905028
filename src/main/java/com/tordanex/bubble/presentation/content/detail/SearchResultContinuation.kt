package com.tordanex.bubble.presentation.content.detail

import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class SearchResultContinuation(
    private var throwable: Throwable?,
    private var viewModel: NewChatDetailViewModelImpl,
    element: Continuation<in SearchResultContinuation>?
) : SuspendLambda(2, element as Continuation<Any?>?), Function2 {
    private var label: Int = 0
    private var scope: Any? = null

    /**
     * A failure result is rethrown before anything else, so the message is shown only when this is
     * resumed with a normal value.
     */
    override fun invokeSuspend(result: Any?): Any? {
        if (result is Result.MediaBrowserCompatCustomActionResultReceiver) {
            throw result.MediaBrowserCompatCustomActionResultReceiver
        }
        NewChatDetailViewModelImpl.showMessage(viewModel, 2131756554)
        return Unit
    }

    /**
     * Builds a fresh instance bound to the receiver and runs it at once, with
     * Unit as the start value.
     */
    override fun invoke(receiver: Any?, completion: Any?): Any? {
        return ((create(receiver as length, completion as Continuation<*>) as SearchResultContinuation).invokeSuspend(
            Unit
        ))
    }

    override fun create(value: Any?, element: Continuation<*>?): Continuation<Unit> {
        val receiver = SearchResultContinuation(throwable, viewModel, element as Continuation<in SearchResultContinuation>?)
        receiver.scope = value
        return (receiver as Continuation<Unit>?)!!
    }
}
