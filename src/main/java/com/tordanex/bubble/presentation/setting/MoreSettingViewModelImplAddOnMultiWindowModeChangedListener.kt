package com.tordanex.bubble.presentation.setting

import o.InAppMessageParams
import kotlin.jvm.functions.Function2
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import o.getOneTimePurchaseOfferDetails
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

// Loads the pending value and, when one is present, emits its text.
internal class MoreSettingViewModelImplAddOnMultiWindowModeChangedListener(
    private val impl: MoreSettingViewModelImpl,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2 {
    /**
     * 0 loads the details, 1 has them loaded, 2 has sent the text; any other value means resume
     * before invoke.
     */
    private var label = 0

    public override fun invokeSuspend(result: Any?): Any? {
        var outcome = result
        when (label) {
            0 -> {
                if (outcome is Result.MediaBrowserCompatCustomActionResultReceiver) {
                    throw outcome.MediaBrowserCompatCustomActionResultReceiver
                }
                // The label moves to 1 before the load, so a suspended load resumes in state 1 and
                // then falls through to the check below.
                val details: getOneTimePurchaseOfferDetails = MoreSettingViewModelImpl.read(impl)
                label = 1
                outcome = details.write(this)
                if (outcome == COROUTINE_SUSPENDED) return outcome
            }
            1 -> {
                if (outcome is Result.MediaBrowserCompatCustomActionResultReceiver) {
                    throw outcome.MediaBrowserCompatCustomActionResultReceiver
                }
            }
            2 -> {
                if (outcome is Result.MediaBrowserCompatCustomActionResultReceiver) {
                    throw outcome.MediaBrowserCompatCustomActionResultReceiver
                }
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        // Only a write outcome sends its text; any other outcome ends the run without sending
        // anything.
        if (outcome is InAppMessageParams.write) {
            val actions: MutableSharedFlow = MoreSettingViewModelImpl.MediaMetadataCompat(impl)
            // State 2 returns at once on resume, so the text is sent at most once per run.
            label = 2
            if (actions.MediaBrowserCompatCustomActionResultReceiver(outcome.RemoteActionCompatParcelizer, this) == COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        return Unit
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Each invoke builds a fresh instance through create, so the label always starts at 0.
        return (create(p1, p2 as Continuation<*>) as MoreSettingViewModelImplAddOnMultiWindowModeChangedListener)
            .invokeSuspend(Unit)
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return MoreSettingViewModelImplAddOnMultiWindowModeChangedListener(
            impl,
            completion as Continuation<Any?>,
        ) as Continuation<Unit>
    }
}
