/*
 * Reloads messages while progress loading is on, then updates the read index.
 */
package com.tordanex.bubble.presentation.box.detail

internal suspend fun ChatDetailViewModelImpl.read(readIdx: Long) {
    progressController.setLoading(true)
    loadMessages()
    progressController.setLoading(false)
    updateReadIdx(readIdx = readIdx)
}
