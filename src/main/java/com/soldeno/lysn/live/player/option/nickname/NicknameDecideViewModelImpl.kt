package com.soldeno.lysn.live.player.option.nickname

import android.app.Application
import android.text.Editable
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.MyApplication
import com.soldeno.lysn.moim.repository.UserRepository
import com.soldeno.lysn.tools.banword.BanWordFilter
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.regex.Pattern
import javax.inject.Inject

@HiltViewModel
class NicknameDecideViewModelImpl @Inject constructor(
    private val stateHandle: SavedStateHandle,
    private val application: Application
) : ViewModel(), NicknameDecideViewModel {
    /**
     * Each backing field is exposed under a differently named property. Follow the pairing below,
     * for example _nickName backs nicknameError and _textCountValue backs cursorPosition.
     */
    private val _nickName = MutableLiveData<String>()
    override val nicknameError: LiveData<String> = _nickName
    private val _editable = MutableLiveData<Boolean>()
    override val saveInProgress: LiveData<Boolean> = _editable
    private val _nickNameInput = MutableLiveData<String>()
    override val defaultNickname: LiveData<String> = _nickNameInput
    private val _textCounter = MutableLiveData<String>()
    override val displayNickname: LiveData<String> = _textCounter
    private val _errorMessage = MutableLiveData<String>()
    override val toastMessage: LiveData<String> = _errorMessage
    private val _hasInput = MutableLiveData<Boolean>()
    override val isLoading: LiveData<Boolean> = _hasInput
    private val _inputValid = MutableLiveData<Boolean>()
    override val canSubmit: LiveData<Boolean> = _inputValid
    private val _submitNickName = MutableLiveData<String>()
    override val nicknameSubmitted: LiveData<String> = _submitNickName
    private val _submitEvent = MutableLiveData<Boolean>()
    override val dismissRequest: LiveData<Boolean> = _submitEvent
    private val _nickNameCleared = MutableLiveData<Boolean>()
    override val focusRequested: LiveData<Boolean> = _nickNameCleared
    private val _textCountValue = MutableLiveData<Int>()
    override val cursorPosition: LiveData<Int> = _textCountValue

    private val context by lazy {
        MyApplication.getAppContext()
    }

    private val sharpColor: Int by lazy {
        ContextCompat.getColor(application, R.color.clr_mgt)
    }

    /**
     * Extra banned words come from the arguments. A missing list means no extra words.
     */
    private val banList: Set<String> by lazy {
        stateHandle.get<List<String>>("liveNickNameBanList")?.toSet() ?: setOf()
    }

    /**
     * This lets repeated edits containing '#' show only one toast. It resets once the text has no
     * '#'.
     */
    private var firstSharpWarning = true

    /**
     * Empty when no user info is loaded.
     */
    private val defaultNickName: String
        get() = UserRepository.getInstance().userInfoLive.value?.username ?: ""

    init {
        setNickName(stateHandle.get<String>("nickName") ?: "")
    }

    private fun applyDefaultColorSpan(editable: Editable) {
        editable.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.clr_bk)),
            0,
            editable.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    /**
     * Empty input falls back to the user's name. The result is cut to 10 characters, so a
     * 12-character name keeps its first 10.
     */
    private fun setNickName(nickName: String) {
        var nickName = nickName
        if (nickName.isEmpty()) {
            nickName = defaultNickName
        }
        if (nickName.length > 10) {
            nickName = nickName.substring(0, 10)
        }

        _nickNameInput.value = nickName
        _nickName.value = nickName

        _inputValid.value = true
        // This reads nicknameError, so it must follow the assignment above. For example, "abc"
        // gives "3 / 10".
        _textCounter.value = StringBuilder()
            .append(nicknameError.value?.length ?: 0)
            .append(" / ")
            .append(10)
            .toString()
        _hasInput.value = nickName.isNotEmpty()
    }

    private fun containsForbiddenWords(editable: Editable): Boolean {
        // This runs first, so it is never skipped by the short-circuit when containsBanWord
        // matches.
        val containsInBanList = BanWordFilter.containsBanWordInSet(banList, sharpColor, editable)
        return BanWordFilter.containsBanWord(context, editable) || containsInBanList
    }

    /**
     * Colors every '#' and reports whether any exists. Spans are only added here, never removed.
     */
    private fun highlightSharps(editable: Editable): Boolean {
        val color = ContextCompat.getColor(context, R.color.clr_mgt)
        val pattern = Pattern.compile("#")
        val matcher = pattern.matcher(editable)
        var hasSharp = false
        while (matcher.find()) {
            editable.setSpan(
                ForegroundColorSpan(color),
                matcher.start(),
                matcher.end(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            hasSharp = true
        }
        return hasSharp
    }

    private fun setTextCount(count: Int) {
        _textCountValue.value = count
    }

    /**
     * At most one leading character is removed per call: a space, an ideographic space, U+3164,
     * any other Unicode separator, a newline or a tab.
     */
    private fun trimLeadingSpace(editable: Editable) {
        if (editable.isEmpty()) return
        val firstLetter = editable[0].toString()
        if (firstLetter == " " || firstLetter == "\u3000" || firstLetter
                .matches(("[\\u3164\\p{Z}]").toRegex()) || firstLetter == "\n" || firstLetter == "\t"
        ) {
            editable.replace(
                0,
                editable.length,
                editable.subSequence(1, editable.length).toString()
            )
        }
    }

    private fun submitNickInternal(nick: String) {
        // If called on the main thread, postValue delivers after this task finishes. Observers
        // therefore see dismissRequest before nicknameSubmitted.
        _submitNickName.postValue(nick)
        _submitEvent.value = true
    }

    override fun onFocusStateChanged(focused: Boolean) {
        _editable.value = focused
    }

    override fun onCancelClicked() {
        if (!AppUtils.isClickAllowed()) return
        _submitEvent.value = true
    }

    /**
     * This clears the text, requests focus and puts the cursor at 0. It does not submit.
     */
    override fun onSubmitClicked(){
        if (!AppUtils.isClickAllowed()) return

        _nickName.value = ""
        onFocusStateChanged(true)
        _nickNameCleared.value = true
        setTextCount(0)
    }

    /**
     * Submission path. It fills an empty field with the default nickname, rejects forbidden words,
     * then rejects '#', and otherwise submits the text.
     */
    override fun attachEditText(editText: EditText) {
        if (!AppUtils.isClickAllowed()) return

        // When not focused, it requests focus and moves the cursor to the end of the current text.
        if (saveInProgress.value != true) {
            _nickNameCleared.value = true
            if (!nicknameError.value.isNullOrEmpty()) {
                setTextCount(nicknameError.value?.length ?: 0)
            }
        }
        if (editText.text.isEmpty()) {
            val defaultText = defaultNickname.value
                ?: return
            if (defaultText.isEmpty()) {
                return
            }

            editText.setText(defaultText)
            setTextCount(defaultText.length)
        }

        if (editText.text.isNullOrEmpty() && defaultNickname.value.isNullOrEmpty()) {
            return
        }

        // The forbidden-word check comes before the '#' check, so only one message is shown.
        if (containsForbiddenWords(editText.text)) {
            _errorMessage.value = context.getString(R.string.alert_include_forbidden_words)
            _inputValid.value = false
            return
        }

        if (highlightSharps(editText.text)) {
            _errorMessage.value = context.getString(R.string.inputfiled_invaild_sharp)
            _inputValid.value = false
            return
        }

        submitNickInternal(editText.text.toString())
    }

    override fun onNicknameChanged(editable: Editable){
        // Trimming runs first, so the stored value and the counter exclude the removed character.
        trimLeadingSpace(editable)
        _nickName.value = editable.toString()
        // The whole text gets the base color before the '#' spans are added.
        applyDefaultColorSpan(editable)
        val hasSharp = highlightSharps(editable)
        var isNickNameValid = true
        if (hasSharp) {
            if (firstSharpWarning) {
                _errorMessage.value = context.getString(R.string.inputfiled_invaild_sharp)
                firstSharpWarning = false
            }
            isNickNameValid = false
        } else {
            firstSharpWarning = true
        }

        _hasInput.value = editable.isNotEmpty()
        // The length is not capped here. For example, 7 characters show "7 / 10".
        _textCounter.value = "${editable.length} / 10"
        _inputValid.value = isNickNameValid
    }

    companion object
}
