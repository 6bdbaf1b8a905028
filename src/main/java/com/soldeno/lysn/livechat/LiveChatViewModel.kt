package com.soldeno.lysn.livechat

import androidx.lifecycle.LiveData

/**
 * Implemented by both the broadcaster and the player ViewModels, which the fragment shares with
 * the activity.
 */
interface LiveChatViewModel {
    /**
     * 하단으로 스크롤하라는 신호 이벤트
     */
    val scrollToBottomEvent: LiveData<Boolean>

    /**
     * 채팅 메시지 리스트
     */
    val chatItems: LiveData<List<LiveChatItemUiState>>

    /**
     * 채팅창 어둡게 처리 여부
     * true: 채팅창 어두운 상태
     * false: 일반 상태 (채팅창 밝은 상태)
     */
    val dimmedState: LiveData<Boolean>

    /**
     * 하단 버튼 클릭 시
     */
    fun onBottomButtonClick()

    /**
     * 사용자 선택 시
     */
    fun onUserSelected(ckey: String, sender: String, name: String)
}
