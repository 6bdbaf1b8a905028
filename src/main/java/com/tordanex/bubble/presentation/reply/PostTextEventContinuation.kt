/*
 * Posts a text event, built by access902.MediaBrowserCompatSearchResultReceiver from text, to the
 * view model's bubble LiveData. It finishes in one step and returns Unit. create keeps viewModel
 * and text and ignores its first argument, and invoke builds and runs a fresh instance per call.
 */
package com.tordanex.bubble.presentation.reply

import kotlin.jvm.functions.Function2
import o.access902
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class PostTextEventContinuation(
    private val viewModel: BubbleReplyListViewModelImpl,
    private val text: String,
    element: Continuation<in PostTextEventContinuation>?,
) : SuspendLambda(
    2, element,
), Function2 {
    override fun invokeSuspend(o1: Any?): Any? {
        if (o1 is Result.MediaBrowserCompatCustomActionResultReceiver) throw o1.MediaBrowserCompatCustomActionResultReceiver
        // The event is built when this runs, so each instance posts the text it was constructed
        // with, and an empty string is passed on unchanged.
        BubbleReplyListViewModelImpl.getBubbleLiveData(viewModel)
            .RemoteActionCompatParcelizer(
                access902.MediaBrowserCompatSearchResultReceiver(
                    text,
                ),
            )
        return Unit
    }

    /**
     * Carrying text into the copy is what lets invoke post the same text the original held.
     */
    override fun create(o1: Any?, element: Continuation<*>?): Continuation<Unit> =
        PostTextEventContinuation(
            viewModel, text,
            element as Continuation<in PostTextEventContinuation>?,
        )

    override fun invoke(o1: Any?, o2: Any?): Any? =
        (create(o1 as length, o2 as Continuation<*>) as PostTextEventContinuation).invokeSuspend(
            Unit,
        )
}
