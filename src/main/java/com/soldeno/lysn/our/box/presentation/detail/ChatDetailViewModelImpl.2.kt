package com.soldeno.lysn.our.box.presentation.detail

import androidx.lifecycle.viewModelScope
import com.soldeno.lysn.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** 확인 다이얼로그를 보여주고, 선택 시 전달받은 값으로 처리를 이어간다. */
internal suspend fun ChatDetailViewModelImpl.showDialog(value: String) {
    // The listener keeps this view model and the value, so a confirmed choice continues with the
    // same value.
    dialogEvent.emit(
        DialogValues(
            titleStrId = 2131756658,
            onDismissListener = DialogResultListener(this, value),
            positiveStrId = 2131755260
        )
    )
}

internal suspend fun ChatDetailViewModelImpl.sendImageEvent() {
    imageEvent.emit(
        ImageResourceContainer(roomId)
    )
}

internal suspend fun ChatDetailViewModelImpl.showWarningDialog() {
    dialogEvent.emit(
        DialogValues(titleStrId = R.string.chat_already_discard_warning)
    )
}

internal suspend fun ChatDetailViewModelImpl.showMessage() {
    messageEvent.emit(2131755519)
}

internal suspend fun ChatDetailViewModelImpl.checkValue(value: String) {
    // A passing check opens the value; otherwise the failure handler gets it.
    if (checkModel.check(roomId, value)) {
        open(value)
    } else {
        onCheckFailed(value)
    }
}

fun ChatDetailViewModelImpl.load(value: String) {
    viewModelScope.launch(Dispatchers.Main) {
        // 로딩 보여줌
        isLoading.value = true
        // 내용 체크 진행
        runCheck()
        // 로딩 사라짐
        isLoading.value = false
        // Runs only after runCheck returns and loading is cleared.
        open(value)
    }
}
