package com.soldeno.lysn.live.player.option.nickname

import android.text.Editable
import android.widget.EditText
import androidx.lifecycle.LiveData

/**
 * The fragment treats focusRequested, dismissRequest, nicknameSubmitted and cursorPosition as
 * one-off triggers, acting on each emitted value.
 */
interface NicknameDecideViewModel {
    val isLoading: LiveData<Boolean>
    val displayNickname: LiveData<String>
    val canSubmit: LiveData<Boolean>
    val nicknameError: LiveData<String>
    val defaultNickname: LiveData<String>
    val saveInProgress: LiveData<Boolean>
    val focusRequested: LiveData<Boolean>
    val toastMessage: LiveData<String>
    val nicknameSubmitted: LiveData<String>
    val dismissRequest: LiveData<Boolean>
    val cursorPosition: LiveData<Int>

    fun attachEditText(editText: EditText)
    fun onNicknameChanged(text: Editable)
    fun onFocusStateChanged(focused: Boolean)
    fun onSubmitClicked()
    fun onCancelClicked()
}
