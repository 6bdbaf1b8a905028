/*
 * Loads the manage-talk setting for text and count using the view model's application, and wraps
 * it in a BubbleManageTalkInfo. The work runs in a single step with no suspension point. Any
 * Throwable from the loader is caught and held as a value instead of propagating. create stores
 * its first argument as scope, and invoke runs a fresh instance with Unit.
 */
package com.tordanex.bubble.presentation.reply

import com.soldeno.lysn.domains.BubbleManageTalkInfo

import kotlin.jvm.functions.Function2
import o.ResponsePostBoxSetting
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import o.setArtistMention

internal class LoadManageTalkInfoContinuation(
    private val viewModel: BubbleReplyListViewModelImpl,
    private val text: String,
    private val count: Int,
    element: Continuation<in LoadManageTalkInfoContinuation>?,
) : SuspendLambda(
    2, element,
), Function2 {
    private var scope: Any? = null

    override fun invokeSuspend(o1: Any?): Any? {
        if (o1 is Result.MediaBrowserCompatCustomActionResultReceiver) throw o1.MediaBrowserCompatCustomActionResultReceiver
        val coroutineScope = scope as length?
        val application = BubbleReplyListViewModelImpl.getApplication(viewModel)
        val str = text
        val i = count
        var result: Any?
        try {
            // The null and true arguments are fixed here; only text and count vary between
            // instances.
            val setting: ResponsePostBoxSetting = setArtistMention.MediaSessionCompatToken.write.RemoteActionCompatParcelizer(
                application,
                null, str, i, true,
            )
            result = Result.read(BubbleManageTalkInfo(setting))
        } catch (th: Throwable) {
            // Catching Throwable keeps a loader error inside the returned value instead of letting
            // it escape invokeSuspend.
            result = Result.read(Result.MediaBrowserCompatCustomActionResultReceiver(th))
        }
        // When Result.write reports true for the held result, null is returned in its place;
        // otherwise the result is returned as is.
        return if (Result.write(result)) null else result
    }

    override fun create(o1: Any?, element: Continuation<*>?): Continuation<Unit> =
        LoadManageTalkInfoContinuation(
            viewModel,
            text,
            count,
            element as Continuation<in LoadManageTalkInfoContinuation>?,
        ).also { it.scope = o1 }

    override fun invoke(o1: Any?, o2: Any?): Any? =
        (create(
            o1 as length,
            o2 as Continuation<*>,
        ) as LoadManageTalkInfoContinuation).invokeSuspend(
            Unit,
        )
}
