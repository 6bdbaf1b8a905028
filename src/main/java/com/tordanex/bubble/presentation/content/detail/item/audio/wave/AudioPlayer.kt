package com.tordanex.bubble.presentation.content.detail.item.audio.wave

import android.content.Context
import com.soldeno.lysn.tools.VoicePlayer

/**
 * Plays one audio file through the app's VoicePlayer: the cached file at uri, downloaded from
 * filePath first when it is not there yet.
 */
class AudioPlayer {
    private val player = VoicePlayer()

    fun play(context: Context, uri: String?, filePath: String, source: String, listener: Listener) {
        player.play(context, uri, filePath, source, object : VoicePlayer.PlaybackListener {
            override fun onStart() {}

            override fun onPrepared2(duration: Int) = listener.onStart(duration)

            override fun onProgress(duration: Int, now: Int) = listener.onProgress(now, duration)

            override fun onStop() = listener.onComplete()

            override fun onError(errorCode: Int) = listener.onError(errorCode)
        })
    }

    fun stop() = player.stopAll()

    interface Listener {
        fun onStart(totalDurationMs: Int)

        fun onError(errCode: Int)

        fun onStop()

        fun onComplete()

        fun onProgress(curMs: Int, totalMs: Int)
    }
}
