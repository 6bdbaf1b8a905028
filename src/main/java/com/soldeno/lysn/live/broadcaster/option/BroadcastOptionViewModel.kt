package com.soldeno.lysn.live.broadcaster.option

import androidx.lifecycle.LiveData

/**
 * 방송 옵션 화면에서 사용하는 상태와 이벤트.
 */
interface BroadcastOptionViewModel {
    /**
     * The current value is passed to the language dialog under "languageFilter".
     */
    val languageFilterLive: LiveData<String>

    /**
     * Receives the broadcast's last chat-flag change time, which may be null.
     */
    fun updateChatFlagTime(time: Long?)

    val languageFilterName: String

    val chatFlagChangedEvent: LiveData<Boolean>

    fun toggleLikeEffect()

    val likeEffectOn: LiveData<Boolean>

    val chatOn: LiveData<Boolean>

    val languageSelectEvent: LiveData<Boolean>

    /**
     * Asks the sheet to open the chat language filter through languageSelectEvent.
     */
    fun selectLanguage()

    fun toggleVideo()

    val videoOnEvent: LiveData<Boolean>

    fun toggleChat()

    val videoOn: LiveData<Boolean>

    val toastMessage: LiveData<String>

    val likeEffectChangedEvent: LiveData<Boolean>
}
