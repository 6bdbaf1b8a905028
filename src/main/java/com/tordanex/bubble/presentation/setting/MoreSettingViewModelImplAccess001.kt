package com.tordanex.bubble.presentation.setting

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import o.readLastPcrValue

// Combine step over five inputs that ignores them and always yields true.
internal class MoreSettingViewModelImplAccess001(
    completion: Continuation<Any?>?,
) : SuspendLambda(6, completion), readLastPcrValue {
    /**
     * A failure delivered as the result is rethrown; otherwise the combined values play no part
     * and the answer is true.
     */
    public override fun invokeSuspend(result: Any?): Any? {
        if (result is Result.MediaBrowserCompatCustomActionResultReceiver) {
            throw result.MediaBrowserCompatCustomActionResultReceiver
        }
        return true
    }

    @Suppress("UNCHECKED_CAST")
    override fun RemoteActionCompatParcelizer(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?,
        p5: Any?,
        p6: Any?,
    ): Any? {
        // Only p6, the continuation, is used and p1 to p5 are discarded, so a fresh instance runs
        // at once without suspending.
        return MoreSettingViewModelImplAccess001(p6 as Continuation<Any?>)
            .invokeSuspend(Unit)
    }
}
