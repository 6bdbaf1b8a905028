/*
 * Handles a focus change on the reply input. When focused, it first syncs the count LiveData to
 * state. It then records keyboard visibility and moves the reply layout state to the matching
 * keyboard variant. invokeSuspend is a resumable step machine: label 0 does all the work. If a
 * layout-state call returns COROUTINE_SUSPENDED, the step number 1–6 has already been stored, and
 * a later resume lands in the shared branch, which only rethrows a wrapped throwable. create
 * copies the constructor values into a new instance, and invoke runs it with Unit.
 */
package com.tordanex.bubble.presentation.reply

import kotlin.jvm.functions.Function2
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class KeyboardVisibilityContinuation(
    private var hasFocus: Boolean,
    private val viewModel: BubbleReplyListViewModelImpl,
    private var state: Int,
    element: Continuation<in KeyboardVisibilityContinuation>?,
) : SuspendLambda(
    2, element,
), Function2 {
    /**
     * 0 means a first run, and 1 to 6 name the transition that was started before suspending. Any
     * other value reaching invokeSuspend throws IllegalStateException.
     */
    private var label = 0
    override fun invokeSuspend(o1: Any?): Any? {
        // Compared by identity with each layout-state call's return value, to tell a real
        // suspension from an immediate return.
        val header = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                if (o1 is Result.MediaBrowserCompatCustomActionResultReceiver) throw o1.MediaBrowserCompatCustomActionResultReceiver
                // The count is pushed only when focused, and only if it differs, so an equal value
                // is never posted again. Example: a stored 3 with state 3 posts nothing, while a
                // stored 2 posts 3.
                if (hasFocus) {
                    if (BubbleReplyListViewModelImpl.getCountLiveData(viewModel)
                            .IconCompatParcelizer() as Int? != state
                    ) {
                        BubbleReplyListViewModelImpl.getCountLiveData(viewModel)
                            .RemoteActionCompatParcelizer(state)
                    }
                }
                // A repeated event with the same hasFocus returns Unit here and leaves the layout
                // state untouched.
                if (BubbleReplyListViewModelImpl.isKeyboardVisible(viewModel) == hasFocus) return Unit
                // Stored before the layout transition starts, so the flag already matches hasFocus
                // while that call may still be suspended.
                BubbleReplyListViewModelImpl.setKeyboardVisible(viewModel, hasFocus)
                // Focus opens the keyboard from a keyboard-gone state, and losing focus closes it
                // from a keyboard-visible state. A state not listed, or a branch whose hasFocus
                // test fails, changes nothing and falls through to return Unit.
                when (BubbleReplyListViewModelImpl.getLayoutState(viewModel).MediaBrowserCompatCustomActionResultReceiver()) {
                    BubbleReplyListViewModelImpl.ReplyLayoutState.GONE_KEYBOARD__GONE_EMOTION__GONE_ATTACH -> {
                        if (hasFocus) {
                            val layoutState = BubbleReplyListViewModelImpl.getLayoutState(viewModel)
                            val state = BubbleReplyListViewModelImpl.ReplyLayoutState.VISIBLE_KEYBOARD__GONE_EMOTION__GONE_ATTACH
                            // label is set before the call, so a resume after suspension goes to
                            // the shared branch instead of repeating this transition.
                            label = 1
                            if (layoutState.MediaBrowserCompatCustomActionResultReceiver(
                                    state,
                                    this,
                                ) === header
                            ) {
                                return header
                            }
                        }
                    }

                    BubbleReplyListViewModelImpl.ReplyLayoutState.VISIBLE_KEYBOARD__GONE_EMOTION__GONE_ATTACH -> {
                        if (!hasFocus) {
                            val layoutState = BubbleReplyListViewModelImpl.getLayoutState(viewModel)
                            val state = BubbleReplyListViewModelImpl.ReplyLayoutState.GONE_KEYBOARD__GONE_EMOTION__GONE_ATTACH
                            label = 2
                            if (layoutState.MediaBrowserCompatCustomActionResultReceiver(
                                    state,
                                    this,
                                ) === header
                            ) {
                                return header
                            }
                        }
                    }

                    // Losing focus while the emotion panel sits INVISIBLE behind the keyboard
                    // makes that panel VISIBLE, rather than hiding everything.
                    BubbleReplyListViewModelImpl.ReplyLayoutState.VISIBLE_KEYBOARD__INVISIBLE_EMOTION__GONE_ATTACH -> {
                        if (!hasFocus) {
                            val layoutState = BubbleReplyListViewModelImpl.getLayoutState(viewModel)
                            val state = BubbleReplyListViewModelImpl.ReplyLayoutState.GONE_KEYBOARD__VISIBLE_EMOTION__GONE_ATTACH
                            label = 3
                            if (layoutState.MediaBrowserCompatCustomActionResultReceiver(
                                    state,
                                    this,
                                ) === header
                            ) {
                                return header
                            }
                        }
                    }

                    // Same as the emotion case but for the attach panel: the INVISIBLE attach
                    // panel becomes VISIBLE when the keyboard goes.
                    BubbleReplyListViewModelImpl.ReplyLayoutState.VISIBLE_KEYBOARD__GONE_EMOTION__INVISIBLE_ATTACH -> {
                        if (!hasFocus) {
                            val layoutState = BubbleReplyListViewModelImpl.getLayoutState(viewModel)
                            val state = BubbleReplyListViewModelImpl.ReplyLayoutState.GONE_KEYBOARD__GONE_EMOTION__VISIBLE_ATTACH
                            label = 4
                            if (layoutState.MediaBrowserCompatCustomActionResultReceiver(
                                    state,
                                    this,
                                ) === header
                            ) {
                                return header
                            }
                        }
                    }

                    // Gaining focus with the emotion panel shown keeps it as INVISIBLE under the
                    // keyboard, the reverse of step 3.
                    BubbleReplyListViewModelImpl.ReplyLayoutState.GONE_KEYBOARD__VISIBLE_EMOTION__GONE_ATTACH -> {
                        if (hasFocus) {
                            val layoutState = BubbleReplyListViewModelImpl.getLayoutState(viewModel)
                            val state = BubbleReplyListViewModelImpl.ReplyLayoutState.VISIBLE_KEYBOARD__INVISIBLE_EMOTION__GONE_ATTACH
                            label = 5
                            if (layoutState.MediaBrowserCompatCustomActionResultReceiver(
                                    state,
                                    this,
                                ) === header
                            ) {
                                return header
                            }
                        }
                    }

                    // Gaining focus with the attach panel shown keeps it INVISIBLE under the
                    // keyboard, the reverse of step 4.
                    BubbleReplyListViewModelImpl.ReplyLayoutState.GONE_KEYBOARD__GONE_EMOTION__VISIBLE_ATTACH -> {
                        if (hasFocus) {
                            val layoutState = BubbleReplyListViewModelImpl.getLayoutState(viewModel)
                            val state = BubbleReplyListViewModelImpl.ReplyLayoutState.VISIBLE_KEYBOARD__GONE_EMOTION__INVISIBLE_ATTACH
                            label = 6
                            if (layoutState.MediaBrowserCompatCustomActionResultReceiver(
                                    state,
                                    this,
                                ) === header
                            ) {
                                return header
                            }
                        }
                    }
                }
            }

            // Resumed after one of the six transitions finished. Nothing is left to do except
            // rethrow a wrapped throwable.
            1, 2, 3, 4, 5, 6 -> {
                if (o1 is Result.MediaBrowserCompatCustomActionResultReceiver) throw o1.MediaBrowserCompatCustomActionResultReceiver
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    /**
     * The first argument is ignored; only hasFocus, viewModel and state carry over.
     */
    override fun create(o1: Any?, element: Continuation<*>?): Continuation<Unit> =
        KeyboardVisibilityContinuation(
            hasFocus,
            viewModel,
            state,
            element as Continuation<in KeyboardVisibilityContinuation>?,
        )

    /**
     * A new instance is built for each call, so separate invocations never share label or state.
     */
    override fun invoke(o1: Any?, o2: Any?): Any? =
        (create(o1 as length, o2 as Continuation<*>) as KeyboardVisibilityContinuation).invokeSuspend(
            Unit,
        )
}
