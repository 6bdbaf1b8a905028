/*
 * Emits dialog parameters whose left button launches a read for the given index.
 */
package com.tordanex.bubble.presentation.box.detail

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import o.DialogParams

internal suspend fun ChatDetailViewModelImpl.showPassword(readIdx: Long) {
    dialogParamsController.emit(
        DialogParams(
            titleResId = 2131756716,
            onClickLeftBtn = { launchRead(readIdx = readIdx) },
            leftBtnResId = 2131755295,
        ),
    )
}

/**
 * This wrapper does not suspend, so a plain callback can start read, and the coroutine is tied to
 * viewModelScope.
 */
internal fun ChatDetailViewModelImpl.launchRead(readIdx: Long) {
    viewModelScope.launch {
        read(readIdx = readIdx)
    }
}
