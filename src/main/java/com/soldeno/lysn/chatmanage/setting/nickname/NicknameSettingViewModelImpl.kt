/*
 * Drives a screen for setting, changing or removing the nickname used in one room, seeded from the
 * "nicknameInRoom" and "roomIdx" saved-state entries. Edits to nickname feed a '#' error check
 * and, with hasNickname, the save-button state; saveNickname validates locally, then collects the
 * repository's check result into save-status, toast and loading updates. Dialogs, toasts and save
 * status go out on shared flows without replay, so only collectors active at emission receive
 * them.
 */
package com.soldeno.lysn.chatmanage.setting.nickname

import android.content.Context
import android.text.Editable
import android.widget.EditText
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import java.util.regex.Pattern
import javax.inject.Inject
import common.AppContextHolder
import common.CheckResult
import common.DialogRequest
import common.InputWatcher
import common.LiveDataMerger
import common.NicknameRepository
import common.NicknameSettingViewModel
import common.NicknameValidator
import common.SaveStatus

class NicknameSettingViewModelImpl @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val repository: NicknameRepository
) : ViewModel(), NicknameSettingViewModel {
    override val isLoading: LiveData<Boolean> = MutableLiveData(false)
    override val hasNickname: MutableLiveData<Boolean>

    private val nicknameInRoom: String?
    private val roomIdx: String?

    override val nickname: MutableLiveData<String>
    override val nicknameHint: LiveData<String>

    /**
     * Must stay above the initializers below, since _nicknameError subscribes to nickname and
     * Kotlin runs them in declaration order. A blank saved nickname counts as none, so hasNickname
     * starts false for null and "".
     */
    init {
        nicknameInRoom = savedStateHandle["nicknameInRoom"]
        hasNickname = MutableLiveData(!nicknameInRoom.isNullOrEmpty())
        roomIdx = savedStateHandle["roomIdx"]
        nickname = MutableLiveData(nicknameInRoom ?: "")
        nicknameHint =
            MutableLiveData(nicknameInRoom ?: AppContextHolder.get().resources.getString(2131756051))
    }

    private val _dialogFlow = MutableSharedFlow<DialogRequest>()
    override val dialogFlow: SharedFlow<DialogRequest> = _dialogFlow

    private val _toastFlow = MutableSharedFlow<String>()
    override val toastFlow: SharedFlow<String> = _toastFlow

    private val _dialogVisible = MutableLiveData(false)
    override val dialogVisible: LiveData<Boolean> = _dialogVisible

    // Nicknames must not contain '#'
    private val _nicknameError = MediatorLiveData<String>().apply {
        value = ""
        // Runs on each nickname change, so an error set by saveNickname is replaced at the next
        // edit.
        addSource(nickname) {
            if (it.contains("#") || Pattern.compile("[\\u0023]").matcher(it).find()) {
                value = AppContextHolder.get().getString(2131756074)
            } else {
                value = ""
            }
        }
    }
    override val nicknameError: LiveData<String> = _nicknameError

    // Re-evaluated whenever any of the sources changes
    override val saveEnabled: LiveData<Boolean> = LiveDataMerger.merge(
        listOf(
            hasNickname,
            nickname,
            nicknameError
        ), this@NicknameSettingViewModelImpl::saveBtnEnableCheck, false
    )

    private val _saveStatusFlow = MutableSharedFlow<SaveStatus>()
    override val saveStatusFlow: SharedFlow<SaveStatus> = _saveStatusFlow

    /**
     * Example: with nicknameInRoom "Kim" and hasNickname false the result is true, as removing a
     * nickname is a change; with no room nickname it is false. With hasNickname true, an empty or
     * unchanged nickname or a non-empty error disables saving.
     */
    private fun saveBtnEnableCheck(): Boolean {
        if (hasNickname.value == true) {
            if (nickname.value.isNullOrEmpty()) {
                return false
            }
            if (nicknameInRoom == nickname.value) {
                return false
            }
            if (nicknameError.value.isNullOrEmpty()) {
                return true
            }
        } else {
            return !nicknameInRoom.isNullOrEmpty()
        }
        return false
    }

    override fun showDialog() {
        _dialogVisible.value = true
    }

    override fun clearNickname() {
        nickname.value = ""
    }

    /**
     * Confirming only emits SaveStatus.Done; the dialog makes no save call itself.
     */
    override fun requestNicknameDialog() {
        viewModelScope.launch {
            _dialogFlow.emit(
                DialogRequest(
                    titleResId = 2131757163,
                    messageResId = 2131756599,
                    onConfirm = {
                        viewModelScope.launch {
                            _saveStatusFlow.emit(SaveStatus.Done)
                        }
                    },
                    cancelResId = 2131755295,
                    cancelable = false
                )
            )
        }
    }

    /**
     * isLoading is set at once but cleared with postValue on every exit. When hasNickname is true
     * and the validator returns true, the request stops with a toast and an error; otherwise
     * nickname.value is sent, not the editable's text, and null stands for removal.
     */
    override fun saveNickname(editable: Editable) {
        (isLoading as MutableLiveData).value = true
        val context = AppContextHolder.get()
        if (hasNickname.value == true && NicknameValidator.validate(context, editable, null)
        ) {
            viewModelScope.launch { _toastFlow.emit(context.resources.getString(2131755056)) }
            (isLoading as MutableLiveData).postValue(false)
            _nicknameError.value =
                context.resources.getString(2131755056)
            return
        }
        viewModelScope.launch {
            // Without a room index no request is made and only the loading flag is cleared.
            roomIdx?.let {
                repository.checkNickname(
                    it,
                    if (hasNickname.value == true) nickname.value else null
                ).collect(NicknameResultCollector(this@NicknameSettingViewModelImpl, context))
            } ?: run {
                (isLoading as MutableLiveData).postValue(false)
            }
        }
    }

    /**
     * Each read builds a new mapped LiveData, so observers should keep one instance; "abc" gives
     * "3/20".
     */
    override val nicknameCount: LiveData<String>
        get() = nickname.map { "${it.length}/$maxNicknameLength" }

    override fun createInputWatcher(text: EditText): InputWatcher =
        NicknameInputWatcher(text)

    private val maxNicknameLength = 20

    /**
     * Only the first character is tested; when it is blank or U+3164, the text is trimmed at both
     * ends, so "  ab " becomes "ab".
     */
    private class NicknameInputWatcher(private val editText: EditText) : InputWatcher(editText) {
        override fun afterTextChanged(editable: Editable?) {
            super.afterTextChanged(editable)
            if (0 < editable?.toString()?.length
                    ?: 0
            ) {
                val first: String = editable.toString().substring(0, 1)
                // Strip leading blanks, including the Hangul filler U+3164
                if (first == " " || Regex("[\\u3164\\p{Z}]").matches(first) || first == "\n" || first == "\t"
                ) {
                    editText.setText(editText.text.trim { it.isWhitespace() || it == '\u3164' })
                }
            }
        }
    }

    private class NicknameResultCollector(
        private val impl: NicknameSettingViewModelImpl,
        private val context: Context
    ) : FlowCollector<CheckResult> {
        /**
         * The when's value is unused; also clears loading after any branch, including other result
         * types, once the emits to active collectors have returned.
         */
        override suspend fun emit(value: CheckResult) {
            when (value) {
                is CheckResult.Nickname -> {
                    impl._saveStatusFlow.emit(SaveStatus.Result(value))
                    impl._toastFlow.emit(
                        context.getString(
                            when {
                                // An empty result nickname wins first, then having no previous
                                // room nickname, else the third message.
                                value.nickname.isNullOrEmpty() -> 2131756563
                                impl.nicknameInRoom.isNullOrEmpty() -> 2131756564
                                else -> 2131756561
                            }
                        )
                    )
                }
                is CheckResult.Error -> {
                    // Falls back to a fixed string resource when the error has no message.
                    impl._toastFlow.emit(value.message ?: context.getString(2131756554))
                }
                else -> Unit
            }.also {
                (impl.isLoading as MutableLiveData).postValue(false)
            }
        }
    }
}
