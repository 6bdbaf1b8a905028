/*
 * Toggles chat and likes, shows a message, and gives the last chat-flag change time, which may be
 * null.
 */
package com.soldeno.lysn.live.broadcaster

interface ChatFlagCallback {
    fun setChatFlag(enabled: Boolean)
    fun setLikeEnabled(enabled: Boolean)
    fun showMessage(text: String)
    fun getLastChatFlagChangedTime(): Long?
}
