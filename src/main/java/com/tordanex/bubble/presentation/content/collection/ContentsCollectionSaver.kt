/*
 * Saves the collection from the view model's context by marking progress and save state, dropping
 * selection and editing, sending one SaveContentsRequest and then clearing progress.
 */
package com.tordanex.bubble.presentation.content.collection

import kotlinx.coroutines.flow.update
import model.ProgressState
import model.SaveContentsRequest
import model.SaveState

/**
 * 保存処理。
 *
 * 保存中は進捗状態を表示し、保存完了後に解除する。
 */
context(ContentsCollectionViewModelImpl)
    internal suspend fun saveContents() {
    // 1. 保存中の進捗状態へ遷移する。
    progressState.update { ProgressState.SAVING }

    // 2. 保存状態を更新し、保存前の後始末を行う。
    saveState = SaveState.IN_PROGRESS
    // isEditMode is read only after cancelEditing runs, so the request carries the mode as
    // cancelEditing leaves it.
    clearSelection()
    cancelEditing()

    // 3. 保存要求を組み立てて保存する（ユーザー ID が無い場合は空文字）。
    val saver = contentsSaver
    saver.save(
        SaveContentsRequest(
            userIdProvider.getUserId() ?: "",
            bubbleId,
            null,
            ContentsCollectionViewModelImpl.CONTENT_TYPES,
            isEditMode
        )
    )

    // 4. 進捗状態を解除する。
    progressState.update { null }
}
