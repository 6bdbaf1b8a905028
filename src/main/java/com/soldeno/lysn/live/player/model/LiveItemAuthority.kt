package com.soldeno.lysn.live.player.model

/**
 * Plain Int codes rather than an enum, so 0 (NOT_AVAILABLE) means no playback right.
 */
class LiveItemAuthority {
    companion object {

        // 영상을 요청한 아이템은 재생권이 있음
        const val AVAILABLE = 1

        // 누군가의 요청으로 현재 재생권이 사용중
        const val IN_USED = 2

        // 요청한 영상은 재생권이 없음
        const val NOT_AVAILABLE = 0
    }
}
