package com.tordanex.bubble.presentation.content.collection

import kotlin.jvm.functions.Function2
import o.WebpGlideModule
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import o.getUserIdx
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * 오류 안내 이벤트를 보낸 뒤 로딩 상태를 해제하는 코루틴.
 */
internal class ContentsCollectionViewModelImplErrorCoroutine(
    private val throwable: Throwable?,
    private val viewModel: ContentsCollectionViewModelImpl,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2 {
    private var coroutineScope: Any? = null
    /**
     * label is the resume point: 0 runs from the start, 1 resumes after the event send, and any
     * other value throws.
     */
    private var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                // 이전 단계가 실패했다면 그 예외를 그대로 던진다
                if (result is Result.MediaBrowserCompatCustomActionResultReceiver) {
                    throw result.MediaBrowserCompatCustomActionResultReceiver
                }
                val actions: MutableSharedFlow =
                    ContentsCollectionViewModelImpl.MediaSessionCompatResultReceiverWrapper(viewModel)
                val message: String = getUserIdx.RemoteActionCompatParcelizer().getString(2131756554)
                val event = WebpGlideModule.RemoteActionCompatParcelizer(message)
                label = 1
                // If the send suspends, the marker is returned. On resume, branch 1 rethrows only
                // a failure and then falls through to the reset below, so the loading state is
                // cleared only after the event has gone out.
                if (actions.MediaBrowserCompatCustomActionResultReceiver(event, this) === suspended) {
                    return suspended
                }
            }
            1 -> {
                if (result is Result.MediaBrowserCompatCustomActionResultReceiver) {
                    throw result.MediaBrowserCompatCustomActionResultReceiver
                }
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // 로딩 상태를 원자적으로 null로 되돌린다
        val loadingState: MutableStateFlow = ContentsCollectionViewModelImpl.PlaybackStateCompatCustomAction(viewModel)
        // Retries compare-and-set until it succeeds, so a change made between the read and the set
        // is retried rather than overwritten.
        do {
            val current = loadingState.MediaBrowserCompatCustomActionResultReceiver()
        } while (!loadingState.RemoteActionCompatParcelizer(current, null))
        return Unit
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope as length, completion as Continuation<*>) as ContentsCollectionViewModelImplErrorCoroutine)
            .invokeSuspend(Unit)
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(
        value: Any?,
        completion: Continuation<*>
    ): Continuation<Unit> {
        val coroutine = ContentsCollectionViewModelImplErrorCoroutine(
            throwable,
            viewModel,
            completion as Continuation<Any?>
        )
        // Only the new instance keeps the scope; the instance create is called on stays unstarted.
        coroutine.coroutineScope = value
        return coroutine as Continuation<Unit>
    }
}
