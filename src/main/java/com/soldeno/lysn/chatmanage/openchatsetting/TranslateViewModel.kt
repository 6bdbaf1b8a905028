/*
 * Backs a room's translation settings screen by reading and writing per-room settings in
 * AppPreferences, keyed by roomIdx, and publishing the results as LiveData. bindRoom must run
 * first because roomInfo is lateinit; it calls refreshTranslateState, which rederives the enabled
 * flag, switch, display language and program id from the stored settings. Each user action
 * (toggle, language choice, engine choice) writes preferences and then calls refreshTranslateState
 * again. Dialog requests are emitted as LiveData values carrying callbacks that route back into
 * the private setters here.
 */
package com.soldeno.lysn.chatmanage.openchatsetting

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.tordanex.bubble.playm.R
import com.soldeno.lysn.MyApplication
import com.soldeno.lysn.RoomInfo
import com.soldeno.lysn.contacts.AppPreferences
import com.soldeno.lysn.fcm.AnalyticsEvents
import com.soldeno.lysn.repository.AppState
import com.soldeno.lysn.translate.PopupRequest
import com.soldeno.lysn.translate.TranslateManager
import com.soldeno.lysn.translate.TranslateProgramItems
import com.soldeno.lysn.translate.TranslateSelectLanguageDialogPresetData
import com.soldeno.lysn.translate.TranslateSelectPapagoAlertDialogPresetData
import com.soldeno.lysn.customdialog.dialog.ImageConfig
import com.soldeno.lysn.customdialog.dialog.KeywordTipConfig
import com.soldeno.lysn.customdialog.dialog.OkButtonConfig

class TranslateViewModel : ViewModel() {
    /**
     * The application context is used for string lookups and preference access.
     */
    private val context: Context = MyApplication.getAppContext()

    /**
     * Reading this before bindRoom throws UninitializedPropertyAccessException.
     */
    lateinit var roomInfo: RoomInfo

    // ── Livedata ──
    private val _translateEnabled = MutableLiveData<Boolean>()
    val translateEnabledLive: LiveData<Boolean> = _translateEnabled

    private val _displayLang = MutableLiveData<String>()
    // 현재 언어 표시 ("한국어")
    val displayLangLive: LiveData<String> = _displayLang

    private val _translateSwitch = MutableLiveData<Boolean>()
    // 번역 ON/OFF
    val translateSwitchLive: LiveData<Boolean> = _translateSwitch

    private val _langSelection = MutableLiveData<TranslateSelectLanguageDialogPresetData>()
    // 언어 선택창 요청
    val langSelectionLive: LiveData<TranslateSelectLanguageDialogPresetData> = _langSelection

    private val _programList = MutableLiveData<PopupRequest>()
    // 번역 엔진 선택창 요청
    val programListLive: LiveData<PopupRequest> = _programList

    private val _tordaNexVisible = MutableLiveData<Boolean>()
    // dear.U 방 여부
    val tordaNexVisibleLive: LiveData<Boolean> = _tordaNexVisible

    private val _programName = MutableLiveData<String>()
    // translate progid
    val programNameLive: LiveData<String> = _programName

    private val _programOptions = MutableLiveData<TranslateSelectPapagoAlertDialogPresetData>()
    // Papago 선택시 옵션선택창 요청
    val programOptionsLive: LiveData<TranslateSelectPapagoAlertDialogPresetData> = _programOptions

    // ── Actions ───
    // 번역 설정 변경시 호출
    fun onTranslateLangChanged(lang: String?) {
        // With no language chosen yet, the toggle is deferred until the user picks one in the
        // selection dialog.
        if (lang == null || lang.isEmpty()) {
            requestTranslateLang(TranslateManager.LanguageSelectListener { toggleTranslate() })
        } else {
            toggleTranslate()
        }
    }

    // 현재 언어로 언어 선택창 요청
    fun refreshLang() {
        // A null listener means picking a language only saves it, without toggling.
        requestTranslateLang(null)
    }

    // 번역 엔진 선택창을 불러올때 호출
    fun loadProgramList() {
        // Rebuilt on every call so the checked item follows the current programNameLive value.
        val items = buildProgramItems()
        _programList.value = items
    }

    // 선택한 항목에 따른 programname를 반환
    fun getProgramName(selectedProgram: String): String {
        var result = ""
        // "0" and "1" are the engine ids used throughout this class; any other id yields "".
        if (selectedProgram == "0") {
            result = context.getString(R.string.translated_google_program)
        } else if (selectedProgram == "1") {
            result = context.getString(R.string.translated_papago_program)
        }
        return result
    }

    // 값 바인딩
    fun bindRoom(roomInfo: RoomInfo) {
        this.roomInfo = roomInfo
        // Passing null marks this as a plain refresh, so no analytics are logged on binding.
        refreshTranslateState(null)
        // Only ever set to true; for other rooms the value stays as it was, null on a fresh
        // instance.
        if (roomInfo.isTordaNexRoom()) {
            _tordaNexVisible.value = true
        }
    }

    /**
     * previousOn is non-null only from toggleTranslate, so analytics are logged only on a toggle, with the
     * new state.
     */
    private fun refreshTranslateState(previousOn: Boolean?) {
        // Returns without publishing anything, so observers keep their previous values.
        if (roomInfo.roomIdx == null) return
        // 이 방 타입에서는 번역 기능을 사용하지 않음
        if (roomInfo.roomType == 6) {
            _translateEnabled.value = false
            return
        }
        _translateEnabled.value = true
        val isOn = isTranslateOn()
        _translateSwitch.value = isOn
        // Converts the stored language code to a display name; when none is stored, displayLang
        // keeps its previous value.
        val lang = getTranslateLang()?.let { TranslateManager.getLanguageName(context, it) }
        if (lang != null) {
            _displayLang.value = lang
        }
        val translateLang = getTranslateLang()
        if (translateLang != null) {
            // Uses the engine AppState has stored for this language, with null as the default when
            // none exists.
            setProgramForLang(
                translateLang,
                AppState.getInstance().translateProgramLang(
                    translateLang, null
                )
            )
        } else {
            // setProgramForLang ignores a null language, so programName is left unchanged.
            setProgramForLang(null, null)
        }
        // Analytics use the published display name and are skipped when no language has ever been
        // displayed.
        if (previousOn != null && displayLangLive.value != null) {
            AnalyticsEvents.logTranslate(isOn, displayLangLive.value!!, "chat")
        }
    }

    private fun setProgramForLang(lang: String?, programLang: String?) {
        // Default engine: with no stored program, "ko" or "ja" get "1" and every other language
        // gets "0"; for example "en" with null programLang yields "0". An empty language changes
        // nothing.
        if (lang != null && !lang.isEmpty()) {
            if (programLang == null) {
                if (lang == "ko" || lang == "ja") {
                    _programName.value = "1"
                } else {
                    _programName.value = "0"
                }
            } else {
                _programName.value = programLang
            }
        }
    }

    private fun toggleTranslate() {
        // The previous state is passed as previousOn only to mark this refresh as a toggle.
        val isOn = isTranslateOn()
        // Writes the inverse of the stored flag; for example, stored on writes false, and the
        // refresh then logs analytics with isOn false.
        AppPreferences.getInstance()
            .setRoomTranslateOn(context, roomInfo.roomIdx, !isOn)
        refreshTranslateState(isOn)
    }

    private fun requestTranslateLang(langSelectListener: TranslateManager.LanguageSelectListener?) {
        // The current language is preselected in the dialog, or null if none is stored.
        val selectedTargetLang = getTranslateLang()
        _langSelection.value = TranslateSelectLanguageDialogPresetData(
            selectedTargetLang,
            TranslateManager.LanguageSelectListener { lang ->
                langSelectListener?.onLanguageSelected(lang)
                // The caller's listener runs before saving, so a deferred toggle refreshes with
                // the old language; saveTranslateLang then stores the new language with the
                // already-toggled flag and refreshes again.
                saveTranslateLang(lang)
            }
        )
    }

    /**
     * Returns the SET_TRANSLATE_LANG entry, or null when the room has no stored info map.
     */
    private fun getTranslateLang(): String? =
        if (AppPreferences.getInstance()
                .getRoomTranslateInfo(context, roomInfo.roomIdx) != null
        ) {
            AppPreferences.getInstance().getRoomTranslateInfo(context, roomInfo.roomIdx)
                .get("SET_TRANSLATE_LANG")
        } else {
            null
        }

    /**
     * On only when the info map exists and IS_TRANSLATE_ON parses as "true", ignoring case; a
     * missing entry parses to false.
     */
    private fun isTranslateOn(): Boolean =
        AppPreferences.getInstance().getRoomTranslateInfo(context, roomInfo.roomIdx) != null &&
                java.lang.Boolean.parseBoolean(
                    AppPreferences.getInstance()
                        .getRoomTranslateInfo(context, roomInfo.roomIdx)["IS_TRANSLATE_ON"]
                )

    private fun setTranslateProgram(program: String) {
        // Reselecting the current engine only reassigns the same value: nothing is saved,
        // refreshed or shown.
        if (programNameLive.value != null && programNameLive.value == program) {
            _programName.value = program
        } else {
            _programName.value = program
            // The Papago notice appears only when switching to "1" and the user has not opted out.
            if (program == "1") {
                if (!AppState.getInstance().chatTranslatePapagoAlertNeverShow) {
                    _programOptions.value = createNoticeDialogData()
                }
            }
            val isOn = isTranslateOn()
            // Saves the new engine with the current on flag and language; the refresh that follows
            // sets programName again from AppState's stored program for that language.
            AppPreferences.getInstance().setRoomTranslate(
                context,
                roomInfo.roomIdx,
                isOn,
                getTranslateLang(),
                program
            )
            refreshTranslateState(null)
        }
    }

    private fun saveTranslateLang(lang: String) {
        // Does nothing without a room index, matching the guard in refreshTranslateState.
        if (roomInfo.roomIdx == null) return
        val info = AppPreferences.getInstance()
            .getRoomTranslateInfo(context, roomInfo.roomIdx)
        // Carries the stored engine forward so a language change keeps it; the value is null when
        // there is no info map or the key is missing.
        val translateProgramLang =
            info?.get("_SET_TRANSLATE_PROGRAM_LANG_") as String?

        AppPreferences.getInstance().setRoomTranslate(
            context,
            roomInfo.roomIdx, isTranslateOn(), lang, translateProgramLang
        )
        refreshTranslateState(null)
    }

    private fun clickGoogleItem() {
        setTranslateProgram("0")
    }

    private fun clickPapagoItem() {
        setTranslateProgram("1")
    }

    private fun buildProgramItems(): PopupRequest {
        val itemArrayList =
            TranslateProgramItems.createItem("0", ::clickGoogleItem)
        val itemArrayList2 =
            TranslateProgramItems.createItem("1", ::clickPapagoItem)
        // Only the item matching the current engine is checkable; both are false while programName
        // is null.
        itemArrayList.isCheckable =
            programNameLive.value != null &&
                    "0" == programNameLive.value
        itemArrayList2.isCheckable =
            programNameLive.value != null &&
                    "1" == programNameLive.value

        return PopupRequest(
            listOf(itemArrayList,itemArrayList2)
        )
    }

    private fun createNoticeDialogData(): TranslateSelectPapagoAlertDialogPresetData {
        // The checkbox instance is kept so the OK callback reads its isNoReShow value at click
        // time.
        val checkBox = KeywordTipConfig()
        // Fills the message template with the Papago name first and the Google name second.
        val message = java.lang.String.format(
            context.getString(R.string.translation_papago_message),
            context.getString(R.string.translated_papago_program),
            context.getString(R.string.translated_google_program)
        )

        // The dialog body is the message and the checkbox, and its single OK button stores the
        // checkbox state as the never-show flag.
        return TranslateSelectPapagoAlertDialogPresetData(
            listOf(ImageConfig(
            message),
            checkBox
        ),
            listOf(OkButtonConfig(
                R.string.ok
            ) { setAutoTranslate(checkBox.isNoReShow) })
        )
    }

    private fun setAutoTranslate(noReShow: Boolean) {
        // The flag lives on the AppState singleton, so opting out suppresses the notice for every
        // room checked in setTranslateProgram.
        AppState.getInstance().chatTranslatePapagoAlertNeverShow = noReShow
    }

}
