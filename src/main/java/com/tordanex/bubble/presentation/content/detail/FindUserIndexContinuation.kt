/*
 * Runs as a suspend lambda over an emitted value: it finds the view model's target item in the
 * value's list and asks for a scroll to that item. invoke makes a fresh instance through create,
 * which stores the value in emitted, and then starts invokeSuspend. On the first pass label is 0,
 * so the list is searched. If the index found differs from the current position, a Pair of the
 * list and the index goes to the scroll event. If that call suspends, the resume comes back with
 * label 1, which only rethrows a failure.
 */
package com.tordanex.bubble.presentation.content.detail

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.Intrinsics
import common.EntityMessageReadUserInfo

import o.calculateAverageFrameSize
import o.findHeader
import o.peekIntAtPosition
import o.startNalUnit

internal class FindUserIndexContinuation(
    private var impl: NewChatDetailViewModelImpl,
    element: Continuation<in FindUserIndexContinuation>?
) : peekIntAtPosition(2, element as Continuation<Any?>?), Function2 {
    /**
     * 0 before the first pass and 1 after the scroll event has been handed off; any other value
     * throws.
     */
    private var label: Int = 0
    private var emitted: Any? = null

    override fun invokeSuspend(result: Any?): Any? {
        val header: Any = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                if (result is calculateAverageFrameSize.MediaBrowserCompatCustomActionResultReceiver) {
                    throw result.MediaBrowserCompatCustomActionResultReceiver
                }
                val indexed = emitted as startNalUnit<*>
                val those: List<*> = indexed.RemoteActionCompatParcelizer as List<*>

                // Only the first emitted list is searched for the target item.
                val findUserIndex: Number? = if (indexed.IconCompatParcelizer == 0) {
                    // A null target id matches nothing, so the result is -1; for ids [5, 9, 12]
                    // and target 9 the index is 1.
                    those.indexOfFirst { value ->
                        value as EntityMessageReadUserInfo
                        val targetId: Number? = NewChatDetailViewModelImpl.getTargetId(impl)
                        targetId != null && value.getId() == targetId.toLong()
                    }
                } else {
                    null
                }

                if (findUserIndex != null && findUserIndex.toInt() != -1) {
                    // An index equal to the current position sends nothing, so the same position
                    // is not requested again.
                    if (!Intrinsics.areEqual(
                            findUserIndex,
                            NewChatDetailViewModelImpl.getCurrentPosition(impl).MediaBrowserCompatCustomActionResultReceiver(),
                        )
                    ) {
                        val access = NewChatDetailViewModelImpl.getScrollEvent(impl)

                        // Set before the call so that a resumption lands in branch 1.
                        label = 1
                        if (access.MediaBrowserCompatCustomActionResultReceiver(
                                Pair(those, findUserIndex),
                                this,
                            ) == header
                        ) {
                            return header
                        }
                    }
                }
            }
            1 -> {
                if (result is calculateAverageFrameSize.MediaBrowserCompatCustomActionResultReceiver) {
                    throw result.MediaBrowserCompatCustomActionResultReceiver
                }
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    override fun invoke(receiver: Any?, completion: Any?): Any? {
        return ((create(
            receiver as startNalUnit<*>,
            completion as Continuation<*>,
        ) as FindUserIndexContinuation).invokeSuspend(Unit))
    }

    override fun create(
        value: Any?,
        element: Continuation<*>?,
    ): Continuation<Unit> {
        val receiver = FindUserIndexContinuation(
            impl,
            element as Continuation<in FindUserIndexContinuation>?,
        )
        receiver.emitted = value
        return (receiver as Continuation<Unit>?)!!
    }
}
