package com.tordanex.bubble.presentation.box.overview

import common.BoxLoader
import kotlinx.coroutines.CoroutineScope

/**
 * Hands the view model's box and room ids to [BoxLoader.load].
 */
internal class LoadBoxContinuation(
    private var loader: BoxLoader,
    private var impl: BoxOverviewViewModelImpl,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Reads both ids each time it runs, so the loader gets the view model's current values.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val s: String = impl.boxIdx
        val s1: String = impl.roomIdx
        loader.load(s, s1)
    }
}
