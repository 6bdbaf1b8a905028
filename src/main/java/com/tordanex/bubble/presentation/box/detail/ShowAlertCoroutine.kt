/*
 * Emits one fixed dialog id through dialogController and does nothing else.
 */
package com.tordanex.bubble.presentation.box.detail

internal suspend fun ChatDetailViewModelImpl.showAlert() {
    dialogController.emit(2131757227)
}
