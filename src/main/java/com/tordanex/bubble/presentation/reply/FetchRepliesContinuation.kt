/*
 * Holds one suspended run of fetchReplies: label, the result of the last resume and the spilled
 * slots. On resume it passes itself back so that run continues from its saved step.
 */
package com.tordanex.bubble.presentation.reply

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class FetchRepliesContinuation(
    private val viewModel: BubbleReplyListViewModelImpl,
    element: Continuation<in FetchRepliesContinuation>?,
) : ContinuationImpl(element) {
    var spilled0: Any? = null
    var spilled1: Any? = null
    var result: Any? = null
    var spilledInt: Int = 0
    var label: Int = 0
    var spilled2: Any? = null

    override fun invokeSuspend(o1: Any?): Any? {
        result = o1
        // The sign bit marks this continuation as being resumed
        label = label or Int.MIN_VALUE
        // The null and 0 arguments are placeholders, because the resumed run reads its progress
        // from this object.
        return BubbleReplyListViewModelImpl.fetchReplies(viewModel, null, 0, this)
    }
}
