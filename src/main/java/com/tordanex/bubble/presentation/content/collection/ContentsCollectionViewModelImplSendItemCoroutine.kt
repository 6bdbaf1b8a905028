package com.tordanex.bubble.presentation.content.collection

import kotlin.jvm.functions.Function2
import o.WebpGlideModule
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * 항목 정보를 담은 이벤트를 액션 채널로 보내는 코루틴.
 */
internal class ContentsCollectionViewModelImplSendItemCoroutine(
    private val viewModel: ContentsCollectionViewModelImpl,
    private val itemKey: String?,
    private val itemId: Long,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2 {
    /**
     * label 0 runs before the send and 1 resumes after it; any other value means resume came
     * before invoke.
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
                val collectionKey = ContentsCollectionViewModelImpl.RatingCompat(viewModel)
                // itemKey may be null. The collection key is read from the view model when this
                // step runs, not when the coroutine is built.
                val event = WebpGlideModule.IconCompatParcelizer(itemKey, itemId, collectionKey)
                label = 1
                // On suspension the marker is returned. Resuming enters branch 1, which rethrows
                // only a failure and then completes without sending again.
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
        return Unit
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope as length, completion as Continuation<*>) as ContentsCollectionViewModelImplSendItemCoroutine)
            .invokeSuspend(Unit)
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(
        value: Any?,
        completion: Continuation<*>
    ): Continuation<Unit> {
        // A fresh instance copies all three constructor arguments. The scope value passed in is
        // not stored.
        return ContentsCollectionViewModelImplSendItemCoroutine(
            viewModel,
            itemKey,
            itemId,
            completion as Continuation<Any?>
        ) as Continuation<Unit>
    }
}
