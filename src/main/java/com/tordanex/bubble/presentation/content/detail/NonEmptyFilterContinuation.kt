package com.tordanex.bubble.presentation.content.detail

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class NonEmptyFilterContinuation<T>(
    private val impl: FlowCollector
) : FlowCollector {
    override fun MediaBrowserCompatCustomActionResultReceiver(value: Any?, element: Continuation<*>?): Any? {
        val sM: NonEmptyFilterContinuation<*>.Frame
        // A Frame with the top bit set means this collector is being resumed, and clearing the bit
        // restores the real label. Any other element is wrapped in a new Frame.
        if (element is NonEmptyFilterContinuation<*>.Frame && (element.label and Int.MIN_VALUE) != 0) {
            sM = element
            sM.label -= Int.MIN_VALUE
        } else {
            sM = Frame(element)
        }
        val result = sM.result
        when (sM.label) {
            0 -> {
                if (result is Result.MediaBrowserCompatCustomActionResultReceiver) {
                    throw result.MediaBrowserCompatCustomActionResultReceiver
                }
                // Pairs whose IconCompatParcelizer list is empty are dropped: nothing is forwarded
                // and the call completes at once.
                if (!((value as Pair<*, *>).IconCompatParcelizer as List<*>).isEmpty()) {
                    sM.label = 1
                    if (impl.MediaBrowserCompatCustomActionResultReceiver(value, sM) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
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

    // Holds the resume result and the state label between suspensions.
    inner class Frame(element: Continuation<*>?) : ContinuationImpl(element as Continuation<Any?>?) {
        var result: Any? = null
        internal var label: Int = 0

        override fun invokeSuspend(result: Any?): Any? {
            this.result = result
            // Setting the top bit marks this frame so the next call reuses it instead of wrapping
            // it again. For example, label 1 becomes Int.MIN_VALUE or 1.
            this.label = this.label or Int.MIN_VALUE
            return this@NonEmptyFilterContinuation.MediaBrowserCompatCustomActionResultReceiver(null, this)
        }
    }
}
