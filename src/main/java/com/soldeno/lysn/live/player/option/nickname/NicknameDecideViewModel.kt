package com.soldeno.lysn.live.player.option.nickname

import android.text.Editable
import android.widget.EditText
import androidx.lifecycle.LiveData

/**
 * State for the nickname dialog. The implementation caps input at 10 characters and rejects any
 * '#', as well as forbidden words.
 * The fragment treats focusRequested, dismissRequest, nicknameSubmitted and cursorPosition as
 * one-off triggers, acting on each emitted value.
 */
interface NicknameDecideViewModel {
    val nicknameError: LiveData<String>
    val saveInProgress: LiveData<Boolean>
    val defaultNickname: LiveData<String>
    val displayNickname: LiveData<String>
    val toastMessage: LiveData<String>
    val isLoading: LiveData<Boolean>
    val canSubmit: LiveData<Boolean>
    val nicknameSubmitted: LiveData<String>
    val dismissRequest: LiveData<Boolean>
    val focusRequested: LiveData<Boolean>
    val cursorPosition: LiveData<Int>

    fun onFocusStateChanged(focused: Boolean)
    fun onCancelClicked()
    fun onSubmitClicked()

    fun attachEditText(editText: EditText)

    fun onNicknameChanged(editable: Editable)
}
