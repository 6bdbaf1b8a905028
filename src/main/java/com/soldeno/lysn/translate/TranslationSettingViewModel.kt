/*
 * Backs a translation settings screen for three kinds of conversation (community, calendar or
 * chat), chosen by the chat type given to setRoom. It reads and writes the matching AppPreferences
 * entry through its "IS_TRANSLATE_ON" and "SET_TRANSLATE_LANG" keys, and mirrors the result into
 * LiveData for the screen. Requests for UI (the language picker, the program popup and the Papago
 * notice) are posted as LiveData values. They carry callbacks that lead back into applyLanguage,
 * toggleTranslate or saveProgram. Each write ends in refreshState, which re-reads preferences and
 * republishes the language name, the on state and the selected program. setRoom must come first,
 * because until then chatType is null and no preference branch matches.
 */
package com.soldeno.lysn.translate

import android.content.Context
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.MyApplication
import com.soldeno.lysn.chatmanage.ChatRoomManager2
import com.soldeno.lysn.contacts.AppPreferences
import com.soldeno.lysn.fcm.AnalyticsEvents
import com.soldeno.lysn.repository.AppState
import com.soldeno.lysn.customdialog.dialog.ImageConfig
import com.soldeno.lysn.customdialog.dialog.KeywordTipConfig
import com.soldeno.lysn.customdialog.dialog.OkButtonConfig

class TranslationSettingViewModel : ViewModel() {

    /**
     * Application context, so the view model keeps no Activity reference across configuration
     * changes.
     */
    private val context: Context = MyApplication.getAppContext()
    // 1: community, 2: calendar, 3: chat
    private var chatType: Int? = null
    /**
     * Key for the chat-room entry, used only when chatType is 3. When it is null, those branches
     * return early.
     */
    private var chatRoomId: String? = null
    /**
     * Community id, used only when chatType is 1. It starts at 0, and any value of 0 or below
     * makes the community branches return early.
     */
    private var roomId = 0L

    /**
     * Display name of the saved language from TranslateManager.getLanguageName, or "" when no
     * language is stored.
     */
    private val _languageName = MutableLiveData<String>()
    val languageName2: LiveData<String> = _languageName

    /**
     * Stored on flag. It is false when the entry is missing or its value is not the text "true".
     */
    private val _translateOn = MutableLiveData<Boolean>()
    val translateOn: LiveData<Boolean> = _translateOn

    /**
     * Posted each time the language picker should open. It carries the current language code
     * (possibly null) and the callback that receives the chosen code.
     */
    private val _languageRequest = MutableLiveData<TranslateSelectLanguageDialogPresetData>()
    val languageRequest: LiveData<TranslateSelectLanguageDialogPresetData> = _languageRequest

    /**
     * Only ever set to true, and only for a chat room (type 3) whose room info reports
     * isTordaNexRoom.
     */
    private val _tordaNexNotice = MutableLiveData<Boolean>()
    val tordaNexNotice: LiveData<Boolean> = _tordaNexNotice

    private val _programList = MutableLiveData<PopupRequest>()
    val programList: LiveData<PopupRequest> = _programList

    /**
     * Program code "0" or "1", as described above updateProgramFromLanguage.
     */
    private val _selectedProgram = MutableLiveData<String>()
    val selectedProgram: LiveData<String> = _selectedProgram

    /**
     * Posted when Papago is chosen while the never-show flag in AppState is off.
     */
    private val _dialog = MutableLiveData<TranslateSelectPapagoAlertDialogPresetData>()
    val dialog: LiveData<TranslateSelectPapagoAlertDialogPresetData> = _dialog

    /**
     * Returns the stored language code for the current target. It returns null when chatType
     * matches no branch, the target id is missing, the entry is absent or the entry has no
     * language.
     */
    private fun getTranslateLanguage(): String? {
        var translateLang: String? = null
        when (chatType) {
            1 -> {
                if (roomId <= 0) return null
                if (AppPreferences.getInstance().getCommTranslateInfo(context, roomId) != null && AppPreferences.getInstance().getCommTranslateInfo(context, roomId).get("SET_TRANSLATE_LANG") != null) {
                    translateLang = AppPreferences.getInstance().getCommTranslateInfo(context, roomId).get("SET_TRANSLATE_LANG")
                }
            }
            2 -> {
                if (AppPreferences.getInstance().getCalendarTranslateInfo(context) != null &&
                    AppPreferences.getInstance().getCalendarTranslateInfo(context).get("SET_TRANSLATE_LANG") != null) {
                    translateLang = AppPreferences.getInstance().getCalendarTranslateInfo(context)["SET_TRANSLATE_LANG"]
                }
            }
            3 -> {
                if (this.chatRoomId == null) return null
                if (AppPreferences.getInstance().getRoomTranslateInfo(context, this.chatRoomId) != null &&
                    AppPreferences.getInstance().getRoomTranslateInfo(context, this.chatRoomId).get("SET_TRANSLATE_LANG") != null) {
                    translateLang = AppPreferences.getInstance().getRoomTranslateInfo(context, this.chatRoomId).get("SET_TRANSLATE_LANG")
                }
            }
        }
        return translateLang
    }

    /**
     * The listener runs before applyLanguage. So in onTranslateClicked the toggle is written and
     * logged first, and applyLanguage then stores the language while keeping the just-toggled on
     * state.
     */
    private fun requestLanguage(listener: TranslateManager.LanguageSelectListener?) {
        val presetLanguage = getTranslateLanguage()
        _languageRequest.value = TranslateSelectLanguageDialogPresetData(presetLanguage) { lang ->
            listener?.onLanguageSelected(lang)
            applyLanguage(lang)
        }
    }

    /**
     * Replaces only the language and keeps the on state already stored, where a missing entry
     * counts as off. The chat-room setter gets a null program here.
     */
    private fun applyLanguage(language: String) {
        when (chatType) {
            1 -> {
                if (roomId <= 0) return
                // String.toBoolean is true only for "true" in any case, so a stored "TRUE" reads
                // as on, while "1" or null reads as off.
                val onState = AppPreferences.getInstance().getCommTranslateInfo(context, roomId) != null && AppPreferences.getInstance().getCommTranslateInfo(context, roomId)["IS_TRANSLATE_ON"].toBoolean()
                AppPreferences.getInstance().setCommTranslate(context, roomId, onState, language)
            }
            2 -> {
                val onState = AppPreferences.getInstance().getCalendarTranslateInfo(context) != null && AppPreferences.getInstance().getCalendarTranslateInfo(context)["IS_TRANSLATE_ON"].toBoolean()
                AppPreferences.getInstance().setCalendarTranslateOnWithLang(context, onState, language)
            }
            3 -> {
                if (this.chatRoomId == null) return
                val onState = AppPreferences.getInstance().getRoomTranslateInfo(context, this.chatRoomId) != null && AppPreferences.getInstance().getRoomTranslateInfo(context, this.chatRoomId)["IS_TRANSLATE_ON"].toBoolean()
                AppPreferences.getInstance().setRoomTranslate(context, this.chatRoomId, onState, language, null)
            }
        }
        // Republishes the new language without an analytics event.
        refreshState(null)
    }

    /**
     * Flips the stored on flag for the current target. A missing target id returns before any
     * write or refresh.
     */
    private fun toggleTranslate() {
        var isOn = false
        when (chatType) {
            1 -> {
                if (roomId <= 0) return
                isOn = AppPreferences.getInstance().getCommTranslateInfo(context, roomId) != null && AppPreferences.getInstance().getCommTranslateInfo(context, roomId)["IS_TRANSLATE_ON"].toBoolean()
                AppPreferences.getInstance().setCommTranslateOn(context, roomId, !isOn)
            }
            2 -> {
                isOn = AppPreferences.getInstance().getCalendarTranslateInfo(context) != null && AppPreferences.getInstance().getCalendarTranslateInfo(context)["IS_TRANSLATE_ON"].toBoolean()
                AppPreferences.getInstance().setCalendarTranslateOn(context, !isOn)
            }
            3 -> {
                if (this.chatRoomId == null) return
                isOn = AppPreferences.getInstance().getRoomTranslateInfo(context, this.chatRoomId) != null && AppPreferences.getInstance().getRoomTranslateInfo(context, this.chatRoomId)["IS_TRANSLATE_ON"].toBoolean()
                AppPreferences.getInstance().setRoomTranslateOn(context, this.chatRoomId, !isOn)
            }
        }
        // isOn is the state before the flip, and refreshState only checks that it is non-null. The
        // event logs the re-read state, so a flip from off logs onState true.
        refreshState(isOn)
    }

    /**
     * A null logEvent skips analytics, and any non-null value triggers it. Returning early for a
     * missing target id also skips publishing.
     */
    private fun refreshState(logEvent: Boolean?) {
        var translateLang = ""
        var onState = false
        when (chatType) {
            1 -> {
                if (roomId <= 0) return
                onState = AppPreferences.getInstance().getCommTranslateInfo(context, roomId) != null && AppPreferences.getInstance().getCommTranslateInfo(context, roomId)["IS_TRANSLATE_ON"].toBoolean()
                if (AppPreferences.getInstance().getCommTranslateInfo(context, roomId) != null && AppPreferences.getInstance().getCommTranslateInfo(context, roomId)["SET_TRANSLATE_LANG"] != null) {
                    translateLang = TranslateManager.getLanguageName(context, AppPreferences.getInstance().getCommTranslateInfo(context, roomId)["SET_TRANSLATE_LANG"])
                }
            }
            2 -> {
                onState = AppPreferences.getInstance().getCalendarTranslateInfo(context) != null && AppPreferences.getInstance().getCalendarTranslateInfo(context)["IS_TRANSLATE_ON"].toBoolean()
                if (AppPreferences.getInstance().getCalendarTranslateInfo(context) != null && AppPreferences.getInstance().getCalendarTranslateInfo(context)["SET_TRANSLATE_LANG"] != null) {
                    translateLang = TranslateManager.getLanguageName(context, AppPreferences.getInstance().getCalendarTranslateInfo(context)["SET_TRANSLATE_LANG"])
                }
            }
            3 -> {
                if (this.chatRoomId == null) return
                onState = AppPreferences.getInstance().getRoomTranslateInfo(context, this.chatRoomId) != null && AppPreferences.getInstance().getRoomTranslateInfo(context, this.chatRoomId)["IS_TRANSLATE_ON"].toBoolean()
                if (AppPreferences.getInstance().getRoomTranslateInfo(context, this.chatRoomId) != null && AppPreferences.getInstance().getRoomTranslateInfo(context, this.chatRoomId)["SET_TRANSLATE_LANG"] != null) {
                    translateLang = TranslateManager.getLanguageName(context, AppPreferences.getInstance().getRoomTranslateInfo(context, this.chatRoomId).get("SET_TRANSLATE_LANG"))
                }
            }
        }
        // Published even when chatType matches no branch, in which case the values are "" and
        // false.
        _languageName.value = translateLang
        _translateOn.value = onState

        // The program always comes from the chat-room entry for chatRoomId, whatever chatType is.
        // The saved language and AppState.translateProgramLang's result for it feed
        // updateProgramFromLanguage.
        if (AppPreferences.getInstance().getRoomTranslateInfo(context, this.chatRoomId) != null &&
            AppPreferences.getInstance().getRoomTranslateInfo(context, this.chatRoomId).get("SET_TRANSLATE_LANG") != null) {
            updateProgramFromLanguage(
                AppPreferences.getInstance().getRoomTranslateInfo(context, this.chatRoomId).get("SET_TRANSLATE_LANG"),
                AppState.getInstance().translateProgramLang(
                    AppPreferences.getInstance().getRoomTranslateInfo(context, this.chatRoomId).get("SET_TRANSLATE_LANG"), null)
            )
        } else {
            // With both arguments null, updateProgramFromLanguage leaves selectedProgram
            // unchanged.
            updateProgramFromLanguage(null, null)
        }

        logEvent?.let {
            var eventType = ""
            // Chat types other than 1, 2 or 3 log an empty event type.
            when (chatType) {
                1 -> eventType = "community"
                2 -> eventType = "calendar"
                3 -> eventType = "chat"
            }
            AnalyticsEvents.logTranslate(onState, translateLang, eventType)
        }
    }

    /**
     * Built on every loadProgramList call, so each item's checked flag reflects the selection at
     * that moment. Each item's callback routes to saveProgram.
     */
    private fun createProgramList(): PopupRequest {
        val googleItem = TranslateProgramItems.createItem("0", ::clickGoogleItem)
        val papagoItem = TranslateProgramItems.createItem("1", ::clickPapagoItem)
        googleItem.isCheckable = selectedProgram.value == "0"
        papagoItem.isCheckable = selectedProgram.value == "1"
        return PopupRequest(listOf(googleItem, papagoItem))
    }

    // program "0": Google, "1": Papago; without a saved program, Korean and Japanese default to Papago
    private fun updateProgramFromLanguage(language: String?, program: String?) {
        // A null or empty language leaves the previous selection as it is. Examples: "ja" with no
        // program gives "1", "en" gives "0", and "en" with program "1" keeps "1".
        if (!language.isNullOrEmpty()) {
            if (program == null) {
                if (language == "ko" || language == "ja") {
                    _selectedProgram.value = "1"
                } else {
                    _selectedProgram.value = "0"
                }
            } else {
                _selectedProgram.value = program
            }
        }
    }

    /**
     * Writes only when the program differs from the current one (or none is set). Choosing the
     * current program again just re-posts it.
     */
    private fun saveProgram(program: String) {
        if (selectedProgram.value == null || selectedProgram.value != program) {
            _selectedProgram.value = program
            // The Papago notice is posted before the preference write.
            if (program == "1") {
                if (!AppState.getInstance().chatTranslatePapagoAlertNeverShow) {
                    _dialog.value = createProgramDialog()
                }
            }

            // The language is rewritten unchanged through getTranslateLanguage. Only the chat-room
            // setter takes the program, and the community and calendar setters receive none.
            when (chatType) {
                1 -> {
                    if (roomId <= 0) return
                    val onState = AppPreferences.getInstance().getCommTranslateInfo(context, roomId) != null && AppPreferences.getInstance().getCommTranslateInfo(context, roomId)["IS_TRANSLATE_ON"].toBoolean()
                    AppPreferences.getInstance().setCommTranslate(context, roomId, onState, getTranslateLanguage())
                }
                2 -> {
                    val onState = AppPreferences.getInstance().getCalendarTranslateInfo(context) != null && AppPreferences.getInstance().getCalendarTranslateInfo(context)["IS_TRANSLATE_ON"].toBoolean()
                    AppPreferences.getInstance().setCalendarTranslateOnWithLang(context, onState, getTranslateLanguage())
                }
                3 -> {
                    if (this.chatRoomId == null) return
                    val onState = AppPreferences.getInstance().getRoomTranslateInfo(context, this.chatRoomId) != null && AppPreferences.getInstance().getRoomTranslateInfo(context, this.chatRoomId)["IS_TRANSLATE_ON"].toBoolean()
                    AppPreferences.getInstance().setRoomTranslate(context, this.chatRoomId, onState, getTranslateLanguage(), program)
                }
            }
            // refreshState then re-derives selectedProgram from the chat-room entry, so the value
            // it stores there replaces the one set above.
            refreshState(null)
        } else {
            _selectedProgram.value = program
        }
    }

    private fun setNoticeDisabled(disabled: Boolean) {
        AppState.getInstance().chatTranslatePapagoAlertNeverShow = disabled
    }

    /**
     * The message fills translation_papago_message with the Papago name first and the Google name
     * second.
     */
    private fun createProgramDialog(): TranslateSelectPapagoAlertDialogPresetData {
        val checkBox = KeywordTipConfig()
        val content = ImageConfig(
            String.format(
                context.getString(R.string.translation_papago_message),
                context.getString(R.string.translated_papago_program),
                context.getString(R.string.translated_google_program)
            )
        )
        // The same checkBox object sits in the content list and in this callback, so confirm reads
        // the choice the user left in it.
        val confirm = OkButtonConfig(R.string.ok) { onDialogConfirm(checkBox, it) }
        return TranslateSelectPapagoAlertDialogPresetData(listOf(content, checkBox), listOf(confirm))
    }

    private fun onDialogConfirm(checkBox: KeywordTipConfig, view: View) {
        // Only confirming stores the never-show choice. The flag stays as it was until the dialog
        // is confirmed.
        setNoticeDisabled(checkBox.isNoReShow)
    }

    /**
     * A null or empty language opens the picker first and toggles only after a language is picked.
     * The selected code is not used here, because applyLanguage stores it. Otherwise it toggles
     * directly, and the language is never saved by this call.
     */
    fun onTranslateClicked(language: String?) {
        if (language.isNullOrEmpty()) {
            requestLanguage { selected ->
                toggleTranslate()
            }
        } else {
            toggleTranslate()
        }
    }

    /**
     * Opens the picker without a listener, so picking only stores the language and leaves the on
     * flag as it is.
     */
    fun requestLanguageSelection() {
        requestLanguage(null)
    }

    fun loadProgramList() {
        _programList.value = createProgramList()
    }

    /**
     * Returns "" when no chat type has been set.
     */
    fun getTranslateDescription(): String {
        return when (chatType) {
            1 -> context.getString(R.string.translation_communication_description)
            2 -> context.getString(R.string.translation_over_length_event_description)
            3 -> context.getString(R.string.translation_chatting_description)
            else -> ""
        }
    }

    /**
     * Unknown codes give "".
     */
    fun getProgramName(selectedProgram: String): String = when (selectedProgram) {
        "0" -> context.getString(R.string.translated_google_program)
        "1" -> context.getString(R.string.translated_papago_program)
        else -> ""
    }

    private fun clickGoogleItem() {
        saveProgram("0")
    }

    private fun clickPapagoItem() {
        saveProgram("1")
    }

    /**
     * All three fields are assigned before refreshState, which reads them. Calling it again
     * switches the target, but tordaNexNotice is never reset to false here.
     */
    fun setRoom(chatType: Int, roomId: Long, chatRoomId: String?) {
        this.chatType = chatType
        this.chatRoomId = chatRoomId
        this.roomId = roomId
        refreshState(null)

        chatRoomId?.let {
            val room = ChatRoomManager2.getOrCreate(context).getRoomInfo(it)
            if (room != null && room.isTordaNexRoom && chatType == 3) {
                _tordaNexNotice.value = true
            }
        }
    }
}
