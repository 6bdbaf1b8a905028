package com.soldeno.lysn.live.player.model

import com.soldeno.lysn.live.model.LiveChat
import kotlinx.coroutines.flow.Flow

/**
 * Each instance is built by Factory for one live ID, and onCleared releases its resources.
 */
interface PlayRepository {

    interface Factory {
        fun create(liveId: String): PlayRepository
    }

    val starUserIdx: String

    // 좋아요 카운트 이벤트
    val emitMyFreeLikeFlow: Flow<Int>
    val emitMyPayLikeFlow: Flow<Int>

    val emitOtherFreeLikeFlow: Flow<Long>
    val emitOtherPayLikeFlow: Flow<Long>

    // 스타가 나를 밴했을 때
    val liveBan: Flow<Int>

    // 내가 채팅을 밴했을 때
    val chatBan: Flow<Int>

    // 참여한 라이브 정보 변경토픽
    val playerLiveFlow: Flow<PlayerLive>

    // 참여한 라이브에 새로운 채팅이 왔을 때
    val liveChatFlow: Flow<LiveChat>

    // 참여한 라이브의 영상권 변경
    val liveItemAuthority: Flow<ResponseLiveItemAuthority>

    // 플레이어 닉네임
    val playerNickName: Flow<String>

    // 라이브 입장요청
    suspend fun requestJoinLive(): Int

    // 라이브 퇴장 요청
    fun requestLeaveLive()

    // 강제 퇴장 요청
    suspend fun requestForceTerminate(): Int

    // 라이브 신고요청
    suspend fun reportLiveChat(chat: String): Int

    // 좋아요 on/off
    suspend fun emitLike(enable: Boolean)
    suspend fun stopEmitLike()

    // 메시지 전송
    suspend fun sendMessage(message: String)

    // 사용자 정보 변경
    suspend fun updatePlayerNickName(nickName: String)

    // 라이브 아이템 권한체크
    suspend fun updateLiveItemAuthority()

    // 라이브 정보 조회
    suspend fun updateLive()

    // 리소스 해제
    fun onCleared()

}
