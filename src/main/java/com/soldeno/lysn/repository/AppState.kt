/*
 * Keeps app-wide user settings as properties delegated to preference wrappers over one shared
 * preference store, so reading or assigning a property goes through its key and default. Two
 * helpers build delegates on the fly with computed keys: one per device language for the translate
 * program choice, and one per id for a live nickname stored as JSON and matched against a live id
 * when read back. Callers share one instance obtained through getInstance.
 */
package com.soldeno.lysn.repository

import com.soldeno.lysn.live.player.option.nickname.NicknamePreferenceData
import com.soldeno.lysn.data.local.BooleanPreference
import com.soldeno.lysn.moim.repository.PreferenceStorage
import com.soldeno.lysn.data.local.HashedStringPreference
import com.soldeno.lysn.data.local.IntPreference
import com.soldeno.lysn.data.local.LongPreference
import com.soldeno.lysn.data.local.StringPreference
import com.soldeno.lysn.data.local.StringPreferenceLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class AppState {
    /**
     * Every delegate below uses this store, taken once when the instance is built.
     */
    private val prefs = PreferenceStorage.getInstance().userPref

    var bubbleReplyScreenShotAlertAvailableFrom by LongPreference(prefs,"BUBBLE_REPLY_SCREEN_SHOT_ALERT", 0)

    // Password
    var lockScreenHashedPassword by HashedStringPreference(prefs,"LOCK_SCREEN_HASHED_PASSWORD", "password", "")

    var lastVersionUpdatePopup by IntPreference(prefs,"last_version_update_popup", -1)

    var birthDayAlertDialogIsNeverShow by BooleanPreference(prefs,"birthday_alert_never_show", false)

    var genderAlertDialogIsNeverShow by BooleanPreference(prefs,"gender_alert_never_show", false)

    var bubbleContentSaveAlertAvailableTime by LongPreference(prefs,"BUBBLE_CONTENT_SAVE_ALERT", 0)

    var signUpWaitingRegisteredTime by LongPreference(prefs,"signup_waiting_registered_time", 0)

    var chatTranslatePapagoAlertNeverShow by BooleanPreference(prefs,"chat_translate_papago_alert_never_show", false)

    var iotServerList by StringPreference(prefs,"iot_server_list", "")
    var xApiKey by StringPreference(prefs,"x_api_key", "")

    var illegalVideoPopupCheck by BooleanPreference(prefs,"illegal_video_popup_check", false)

    // Stores [change] as the translate program for the language if given, then returns the stored value
    fun translateProgramLang(deviceLang: String?, change: String?): String {
        // "ko" and "ja" default to program "1", others to "0"; for deviceLang "ko" the key becomes
        // _SET_TRANSLATE_PROGRAM_LANG_ko, while a null language gives a key ending in "null" with
        // default "0".
        val defaultValue = when (deviceLang) {
            "ko" -> "1"
            "ja" -> "1"
            else -> "0"
        }
        var selectedProgram by StringPreference(prefs, "_SET_TRANSLATE_PROGRAM_LANG_$deviceLang", defaultValue)
        // A null change leaves the stored value untouched, so the call then only reads.
        change?.apply { selectedProgram = change }
        return selectedProgram
    }

    var bubbleLiveInProgress by IntPreference(prefs,"bubble_live_in_progress", 0)

    // Saves the nickname for the live under the artist key and returns the stored JSON
    fun saveBubbleLiveNickname(nickname:String, artistIdx: String, liveID: String): String{
        val gson = Gson()
        // The artist index itself is the preference key, so each artist keeps one entry and saving
        // for a new live overwrites the previous one.
        var bubbleLiveNickname by StringPreference(prefs,artistIdx, "")
        val resultData = NicknamePreferenceData(liveID,nickname)
        val json = gson.toJson(resultData)
        bubbleLiveNickname = json
        // The return value is read back through the delegate after the write.
        val key = bubbleLiveNickname
        return key
    }

    // Nickname stored for userIdx, only if it was saved for the same liveID
    fun findNickname(userIdx:String?, liveID:String?): String {
        if(userIdx == null){ return ""}
        if(liveID == null){ return ""}
        val gson = Gson()
        // Reads the entry that saveBubbleLiveNickname wrote when userIdx equals the artist index
        // used there.
        val nicknameJsonData by StringPreference(prefs,userIdx, "")
        if(nicknameJsonData.isEmpty()){ return "" }
        else{
            var userItem :NicknamePreferenceData? = null
            val matchType = object :TypeToken<NicknamePreferenceData>(){}.type
            userItem = gson.fromJson(nicknameJsonData, matchType)
            // Example: stored liveID "A" with nickname "N" gives "N" for liveID "A" and "" for
            // "B".
            return if (userItem == null) ""
            else if (userItem.liveID == liveID) userItem.nickName
            else ""
        }
    }

    var lastAgreedBubbleLive by StringPreference(prefs,"last_agreed_bubbleLive", "")

    var livePlayerChatGuide by BooleanPreference(prefs,"live_player_chat_guide", true)

    /**
     * Held as an object rather than a delegate, so callers work with the wrapper itself.
     */
    var bubbleLiveListHashUrl = StringPreferenceLiveData(prefs,"bubble_live_list_hash_url", "")
    var bubbleLiveListInterval by IntPreference(prefs,"bubble_live_list_interval", 0)

    companion object {
        @Volatile private var instance: AppState? = null
        fun getInstance(): AppState {
            // The volatile field plus the second null check inside synchronized ensure only one
            // instance is built across threads.
            return instance ?: synchronized(this) {
                instance ?: AppState().also { instance = it }
            }
        }
    }
}
