package com.soldeno.lysn.v3.action.base

/**
 * Audio 파일 play 에서 사용하기 위한 callback.
 */
interface ProgressCallback : LoadingCallback {
    fun onProgress(progress: Long)
    /**
     * TalkMessageAction sends 1 once the player is prepared and 0 when playback stops.
     */
    fun onPlaybackStateChanged(state: Int)
}
