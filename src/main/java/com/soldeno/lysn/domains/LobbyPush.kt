/*
 * Builds the localized title and message for a lobby push from its type, app name and time limit;
 * @Keep stops R8/ProGuard from removing or renaming the class.
 */
package com.soldeno.lysn.domains

import androidx.annotation.Keep
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.MyApplication

@Keep
class LobbyPush {
    companion object {
        const val TYPE_SIGN_UP_ABLE = "0"
        const val TYPE_SIGN_UP_UNABLE = "1"
    }

    var lobbyType: String? = null
    var timeLimit: String? = null
    var appName: String? = null

    /**
     * Only lobbyType "1" selects the type-1 text; null or any other value falls to the type-0
     * text, and a missing app context yields an empty string.
     */
    fun getMessage(): String {
        val context = MyApplication.getAppContext() ?: return ""
        return if (lobbyType == TYPE_SIGN_UP_UNABLE) {
            context.getString(R.string.lobby_type_1_message)
        } else {
            String.format(context.getString(R.string.lobby_type_0_message), appName, timeLimit)
        }
    }

    fun getTitle(): String {
        val context = MyApplication.getAppContext() ?: return ""
        return if (lobbyType == TYPE_SIGN_UP_UNABLE) {
            String.format(context.getString(R.string.lobby_type_1_title), appName)
        } else {
            String.format(context.getString(R.string.lobby_type_0_title), appName)
        }
    }
}
