package com.tordanex.bubble.presentation.setting

import com.soldeno.lysn.data.local.user.User
import com.soldeno.lysn.userobject.UserInfo
import com.soldeno.lysn.userobject.UserToUserInfo
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Maps each emitted User to a UserInfo and passes it on to the downstream collector.
class MoreSettingViewModelImplAddContentView3<T>(private val delegate: FlowCollector) : FlowCollector {

    // Resumption state for a suspended downstream emit.
    @Suppress("UNCHECKED_CAST")
    private inner class EmitContinuation(completion: Continuation<*>) :
        ContinuationImpl(completion as Continuation<Any?>) {
        var label = 0
        var result: Any? = null

        public override fun invokeSuspend(result: Any?): Any? {
            this.result = result
            // Setting the sign bit marks this continuation as resuming, so the entry point reuses
            // it instead of wrapping it again.
            label = label or Int.MIN_VALUE
            return this@MoreSettingViewModelImplAddContentView3.MediaBrowserCompatCustomActionResultReceiver(null, this)
        }
    }

    override fun MediaBrowserCompatCustomActionResultReceiver(p1: Any?, p2: Continuation<*>): Any? {
        val continuation: EmitContinuation
        // Only a continuation built here and flagged by invokeSuspend is reused, and the flag is
        // cleared before the state dispatch.
        if (p2 is EmitContinuation && (p2.label and Int.MIN_VALUE) != 0) {
            p2.label -= Int.MIN_VALUE
            continuation = p2
        } else {
            continuation = EmitContinuation(p2)
        }

        val result = continuation.result
        when (continuation.label) {
            0 -> {
                if (result is Result.MediaBrowserCompatCustomActionResultReceiver) {
                    throw result.MediaBrowserCompatCustomActionResultReceiver
                }
                // The cast throws ClassCastException if the upstream emits anything other than
                // User.
                val user = p1 as User

                val userInfo: UserInfo = user.UserToUserInfo()

                // The label is set before the call, so a suspended emit resumes in state 1, which
                // only checks for a failure.
                continuation.label = 1
                if (delegate.MediaBrowserCompatCustomActionResultReceiver(userInfo, continuation) == COROUTINE_SUSPENDED) {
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
}
