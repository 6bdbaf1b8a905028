package com.soldeno.lysn.live.player.model

/**
 * getLiveBeforeJoin returns a Triple of result code, server message and live info, in that order.
 */
interface PlayPrepareRepository {

    /*
     * 해당 라이브에 입장관련 확인받을 정보를 조회한다
     * */
    suspend fun getLiveBeforeJoin(liveID: String): Triple<Int, String?, PlayerLive?>

    fun isAgreedJoinLive(liveID: String): Boolean
}
