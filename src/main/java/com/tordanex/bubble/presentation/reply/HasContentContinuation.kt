/*
 * Answers whether a reply has content, meaning a non-empty text or a non-null PackageItemInfo.
 * read builds a fresh instance holding both values and runs it at once, so the answer comes back
 * without suspending.
 */
package com.tordanex.bubble.presentation.reply

import com.soldeno.lysn.domains.PackageItemInfo

import o.SeiReader
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class HasContentContinuation(
    element: Continuation<in HasContentContinuation>?,
) : SuspendLambda(3, element), SeiReader {
    private var text: String? = null
    private var info: PackageItemInfo? = null

    override fun invokeSuspend(o1: Any?): Any? {
        if (o1 is Result.MediaBrowserCompatCustomActionResultReceiver) throw o1.MediaBrowserCompatCustomActionResultReceiver
        // text must be set by read first, or the !! throws. Example: "" with null info gives
        // false, and "" with any info gives true.
        return text!!.isNotEmpty() || info != null
    }

    override fun read(o1: Any?, o2: Any?, o3: Any?): Any? {
        val s = o1 as String
        val info = o2 as PackageItemInfo?
        val element = o3 as Continuation<*>?
        val result = HasContentContinuation(element as Continuation<in HasContentContinuation>?)
        result.text = s
        result.info = info
        return result.invokeSuspend(Unit)
    }
}
