package com.tordanex.bubble.presentation.content.collection

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import o.LatmReader

class ContentsCollectionExceptionHandler(
    key: CoroutineExceptionHandler.read,
    private val impl: ContentsCollectionViewModelImpl,
) :
    LatmReader(key), CoroutineExceptionHandler {
    override fun handleException(
        context: CoroutineContext,
        exception: Throwable,
    ) {
        // Every uncaught coroutine failure goes to the view model; the context argument is
        // ignored.
        ContentsCollectionViewModelImpl.write(impl, exception)
    }
}
