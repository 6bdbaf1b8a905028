package com.soldeno.lysn.live.player.model

import com.soldeno.lysn.live.model.LiveChat
import kotlinx.coroutines.f3.b_2

/**
 * Each instance is built by Factory for one live ID, and onCleared releases its resources.
 */
interface PlayRepository {

    interface Factory {
        fun create(liveId: String): PlayRepository
    }

    val starUserIdx: String

    // 좋아요 카운트 이벤트
    val emitMyFreeLikeFlow: b_2<Int>
    val emitMyPayLikeFlow: b_2<Int>

    val emitOtherFreeLikeFlow: b_2<Long>
    val emitOtherPayLikeFlow: b_2<Long>

    // 스타가 나를 밴했을 때
    val liveBan: b_2<Int>

    // 내가 채팅을 밴했을 때
    val chatBan: b_2<Int>

    // 참여한 라이브 정보 변경토픽
    val playerLiveFlow: b_2<PlayerLive>

    // 참여한 라이브에 새로운 채팅이 왔을 때
    val liveChatFlow: b_2<LiveChat>

    // 참여한 라이브의 영상권 변경
    val liveItemAuthority: b_2<ResponseLiveItemAuthority>

    // 플레이어 닉네임
    val playerNickName: b_2<String>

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
