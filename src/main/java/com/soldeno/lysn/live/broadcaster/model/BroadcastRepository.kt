package com.soldeno.lysn.live.broadcaster.model

import com.soldeno.lysn.live.model.LiveChat
import com.soldeno.lysn.live.model.LiveHiddenChat
import com.soldeno.lysn.live.model.LiveResponse
import kotlinx.coroutines.flow.Flow

/**
 * Flows deliver live updates, while most request methods return a result code paired with a
 * message.
 */
interface BroadcastRepository {
    val broadcasterLiveFlow: Flow<BroadcasterLive>
    val liveChatFlow: Flow<LiveChat>
    val emitOtherFreeLikeFlow: Flow<Long>
    val emitOtherPayLikeFlow: Flow<Long>
    val liveHiddenChatFlow: Flow<LiveHiddenChat>
    /**
     * This can be null, meaning no chat flag change time is recorded.
     */
    fun getLastChatFlagChangedTime(): Long?

    /**
     * 마지막 방송 조회
     */
    suspend fun getLastLive(): LiveResponse<BroadcasterLive>?
    suspend fun isRestartable(status: String?): Boolean

    /**
     * 현재 방송 업데이트
     */
    suspend fun updateLive()

    /**
     * 첫 방송 전 옵션 조회/설정
     */
    fun requestInitOption()

    /**
     * 방송 시작 요청
     */
    suspend fun requestReady(chatFlag: Boolean): Pair<Int, String?>

    /**
     * 방송 시작 전 설정 변경
     *
     */
    suspend fun requestReReady(liveID: String): Pair<Int, String?>

    /**
     * 방송 시작
     *
     */
    suspend fun requestStart(): Pair<Int, String?>

    /**
     * Unlike the other requests, this returns only an Int code and no message.
     */
    suspend fun requestPlayerChatEnable(enable: Boolean): Int

    /**
     * 방송 재시작
     *
     */
    suspend fun requestRestart(): Pair<Int, String>

    /**
     * 방송 종료
     *
     */
    suspend fun requestEnd(): Pair<Int, String>

    /**
     * 강제 방송 종료
     *
     */
    suspend fun requestTerminate(liveID: String?): Pair<Int, String>

    /**
     * 종료 사유 조회
     */
    suspend fun requestEndReasonMsg(reason: Int): String?

    /**
     * 방송 실시간 정보 요청
     *
     */
    suspend fun requestStats(liveID: String?): BroadcasterStats?

    /**
     * 청소년 등급별 개설 가능 여부 조회
     */
    suspend fun isYouthArtistBroadcastPossible(): Pair<Boolean?, String?>

    /**
     * 채팅 신고
     * @param ckey : string
     */
    suspend fun reportLiveChat(ckey: String?): Int

    /**
     * It is not suspending, so a synchronous teardown can call it directly.
     */
    fun onCleared()
}
