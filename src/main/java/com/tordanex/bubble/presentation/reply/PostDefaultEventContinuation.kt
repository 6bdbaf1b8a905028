/*
 * Posts the fixed event access902.MediaDescriptionCompat.read to the view model's bubble LiveData.
 * It runs in one step with no suspension point and returns Unit right after posting. create copies
 * only the view model, and invoke runs a fresh instance with Unit.
 */
package com.tordanex.bubble.presentation.reply

import kotlin.jvm.functions.Function2
import o.access902
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class PostDefaultEventContinuation(
    private val viewModel: BubbleReplyListViewModelImpl,
    element: Continuation<in PostDefaultEventContinuation>?,
) : SuspendLambda(
    2, element,
), Function2 {
    override fun invokeSuspend(o1: Any?): Any? {
        // If o1 wraps a throwable, it is rethrown before anything is posted.
        if (o1 is Result.MediaBrowserCompatCustomActionResultReceiver) throw o1.MediaBrowserCompatCustomActionResultReceiver
        BubbleReplyListViewModelImpl.getBubbleLiveData(viewModel)
            .RemoteActionCompatParcelizer(access902.MediaDescriptionCompat.read)
        return Unit
    }

    override fun create(o1: Any?, element: Continuation<*>?): Continuation<Unit> =
        PostDefaultEventContinuation(
            viewModel, element as Continuation<in PostDefaultEventContinuation>?,
        )

    /**
     * Each call builds and runs its own instance, so repeated calls each post the event once.
     */
    override fun invoke(o1: Any?, o2: Any?): Any? =
        (create(o1 as length, o2 as Continuation<*>) as PostDefaultEventContinuation).invokeSuspend(
            Unit,
        )
}
