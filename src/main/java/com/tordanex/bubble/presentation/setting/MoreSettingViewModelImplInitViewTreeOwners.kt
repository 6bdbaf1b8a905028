package com.tordanex.bubble.presentation.setting

import android.graphics.Bitmap
import kotlin.jvm.functions.Function2
import o.ResponsePutPassword
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import o.setDebug

// Emits the bitmap when there is one, otherwise emits an error dialog.
internal class MoreSettingViewModelImplInitViewTreeOwners(
    private val bitmap: Bitmap?,
    private val impl: MoreSettingViewModelImpl,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2 {
    private var label = 0

    public override fun invokeSuspend(result: Any?): Any? {
        // Null here means no bitmap was sent, which selects the error dialog below.
        val emitted: Unit?
        when (label) {
            0 -> {
                if (result is Result.MediaBrowserCompatCustomActionResultReceiver) {
                    throw result.MediaBrowserCompatCustomActionResultReceiver
                }
                // A null bitmap skips the image emission entirely and goes straight to the error
                // dialog.
                if (bitmap == null) {
                    emitted = null
                } else {
                    val actions: MutableSharedFlow = MoreSettingViewModelImpl.MediaBrowserCompatSearchResultReceiver(impl)
                    val parcelizer = setDebug.IconCompatParcelizer(bitmap)
                    // The label is set before sending, so resuming in state 1 marks the bitmap as
                    // sent and skips the dialog.
                    label = 1
                    if (actions.MediaBrowserCompatCustomActionResultReceiver(parcelizer, this) == COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                    emitted = Unit
                }
            }
            1 -> {
                if (result is Result.MediaBrowserCompatCustomActionResultReceiver) {
                    throw result.MediaBrowserCompatCustomActionResultReceiver
                }
                emitted = Unit
            }
            2 -> {
                if (result is Result.MediaBrowserCompatCustomActionResultReceiver) {
                    throw result.MediaBrowserCompatCustomActionResultReceiver
                }
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        // Reached from state 0 or 1; a run sends either the bitmap or the dialog, never both.
        if (emitted == null) {
            val actions: MutableSharedFlow = MoreSettingViewModelImpl.MediaBrowserCompatItemReceiver(impl)
            // The dialog is built from a string resource id alone.
            val password = ResponsePutPassword(2131755301)
            label = 2
            if (actions.MediaBrowserCompatCustomActionResultReceiver(password, this) == COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        return Unit
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as MoreSettingViewModelImplInitViewTreeOwners)
            .invokeSuspend(Unit)
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // The bitmap is carried into the new instance, so a fresh run sees the same input.
        return MoreSettingViewModelImplInitViewTreeOwners(
            bitmap,
            impl,
            completion as Continuation<Any?>,
        ) as Continuation<Unit>
    }
}
