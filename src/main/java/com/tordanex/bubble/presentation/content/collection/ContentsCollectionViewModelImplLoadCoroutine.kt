package com.tordanex.bubble.presentation.content.collection

import o.AcknowledgePurchaseParamsBuilder
import kotlin.jvm.functions.Function2
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import o.getOfferTags
import o.hasAlpha
import o.isBlendWithPreviousFrame
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import o.showInAppMessages

/**
 * 로딩 상태를 설정하고 요청 정보를 만들어 내보낸 뒤 로딩 상태를 해제하는 코루틴.
 */
internal class ContentsCollectionViewModelImplLoadCoroutine(
    private val viewModel: ContentsCollectionViewModelImpl,
    private val targetId: Long?,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2 {
    private var savedMessages: Any? = null
    /**
     * label 0 starts the work, 1 resumes after the tags fetch, and 2 resumes after the final call
     * on messages.
     */
    private var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        var outcome = result
        // Resuming after the last suspension skips straight to the loading reset; only a failure
        // result is rethrown.
        if (label == 2) {
            if (outcome is Result.MediaBrowserCompatCustomActionResultReceiver) {
                throw outcome.MediaBrowserCompatCustomActionResultReceiver
            }
        } else {
            val messages: showInAppMessages
            when (label) {
                0 -> {
                    // 이전 단계가 실패했다면 그 예외를 그대로 던진다
                    if (outcome is Result.MediaBrowserCompatCustomActionResultReceiver) {
                        throw outcome.MediaBrowserCompatCustomActionResultReceiver
                    }
                    // 로딩 상태로 원자적으로 바꾼다
                    val loadingState: MutableStateFlow =
                        ContentsCollectionViewModelImpl.PlaybackStateCompatCustomAction(viewModel)
                    // The loading value is set before anything is fetched. Compare-and-set is
                    // retried until it succeeds against the value just read.
                    do {
                        val current = loadingState.MediaBrowserCompatCustomActionResultReceiver()
                    } while (!loadingState.RemoteActionCompatParcelizer(current, hasAlpha.IconCompatParcelizer.read))
                    ContentsCollectionViewModelImpl.IconCompatParcelizer(
                        viewModel,
                        isBlendWithPreviousFrame.IconCompatParcelizer.read
                    )
                    messages = ContentsCollectionViewModelImpl.MediaBrowserCompatCustomActionResultReceiver(viewModel)
                    val tags: getOfferTags = ContentsCollectionViewModelImpl.MediaBrowserCompatItemReceiver(viewModel)
                    // messages is kept in a field because locals do not survive a suspension;
                    // branch 1 reads it back.
                    savedMessages = messages
                    label = 1
                    outcome = tags.RemoteActionCompatParcelizer(this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                1 -> {
                    messages = savedMessages as showInAppMessages
                    if (outcome is Result.MediaBrowserCompatCustomActionResultReceiver) {
                        throw outcome.MediaBrowserCompatCustomActionResultReceiver
                    }
                }
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // The fetched result must be a String or null, or the cast throws ClassCastException.
            // Null becomes an empty string before the params are built.
            val fetchedValue = outcome as String?
            val value = fetchedValue ?: ""
            val collectionKey = ContentsCollectionViewModelImpl.RatingCompat(viewModel)
            val items = ContentsCollectionViewModelImpl.MediaMetadataCompat()
            val flag = ContentsCollectionViewModelImpl.lambdanew1(viewModel)
            val params = AcknowledgePurchaseParamsBuilder(value, collectionKey, targetId, items, flag)
            // The field is cleared before the last suspension, since branch 2 never reads it.
            savedMessages = null
            label = 2
            if (messages.IconCompatParcelizer(params, this) === suspended) {
                return suspended
            }
        }
        // 로딩 상태를 원자적으로 null로 되돌린다
        val loadingState: MutableStateFlow = ContentsCollectionViewModelImpl.PlaybackStateCompatCustomAction(viewModel)
        // This runs after the final step, whether or not it suspended. If any earlier step throws,
        // this reset is not reached.
        do {
            val current = loadingState.MediaBrowserCompatCustomActionResultReceiver()
        } while (!loadingState.RemoteActionCompatParcelizer(current, null))
        return Unit
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope as length, completion as Continuation<*>) as ContentsCollectionViewModelImplLoadCoroutine)
            .invokeSuspend(Unit)
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(
        value: Any?,
        completion: Continuation<*>
    ): Continuation<Unit> {
        return ContentsCollectionViewModelImplLoadCoroutine(
            viewModel,
            targetId,
            completion as Continuation<Any?>
        ) as Continuation<Unit>
    }
}
