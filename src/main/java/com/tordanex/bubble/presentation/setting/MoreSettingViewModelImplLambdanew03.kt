package com.tordanex.bubble.presentation.setting

import kotlin.jvm.functions.Function2
import o.ResponsePutPassword
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

// Emits a fixed dialog description.
internal class MoreSettingViewModelImplLambdanew03(
    private val impl: MoreSettingViewModelImpl,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2 {
    /**
     * 0 sends the dialog and 1 means the send has finished; other labels end in
     * IllegalStateException.
     */
    private var label = 0

    public override fun invokeSuspend(result: Any?): Any? {
        when (label) {
            0 -> {
                if (result is Result.MediaBrowserCompatCustomActionResultReceiver) {
                    throw result.MediaBrowserCompatCustomActionResultReceiver
                }
                val actions: MutableSharedFlow = MoreSettingViewModelImpl.MediaBrowserCompatItemReceiver(impl)
                // The ids are fixed, and the second argument is left null.
                val password = ResponsePutPassword(2131756302, null, 2131755850, 2131756599)
                // The label is set before the send, so a suspended send resumes in state 1 and
                // only checks for a failure.
                label = 1
                if (actions.MediaBrowserCompatCustomActionResultReceiver(password, this) == COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            1 -> {
                if (result is Result.MediaBrowserCompatCustomActionResultReceiver) {
                    throw result.MediaBrowserCompatCustomActionResultReceiver
                }
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // A fresh instance per invoke means the dialog is sent on every call, whatever earlier
        // runs did.
        return (create(p1, p2 as Continuation<*>) as MoreSettingViewModelImplLambdanew03)
            .invokeSuspend(Unit)
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return MoreSettingViewModelImplLambdanew03(
            impl,
            completion as Continuation<Any?>,
        ) as Continuation<Unit>
    }
}
