/*
 * Routes uncaught coroutine failures to the collection view model by forwarding each exception to
 * its static handleError.
 */
package com.tordanex.bubble.presentation.content.collection

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement

class ContentsCollectionExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val impl: ContentsCollectionViewModelImpl,
) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(
        context: CoroutineContext,
        exception: Throwable,
    ) {
        // The context argument is not used; only the exception reaches the view model.
        ContentsCollectionViewModelImpl.handleError(impl, exception)
    }
}
