package common

import android.content.Context
import com.soldeno.lysn.tools.VoicePlayer

/**
 * Plays one audio file through the app's VoicePlayer: the cached file at filePath, downloaded
 * from fileUrl first when it is not there yet.
 */
class AudioPlayer {
    private val player = VoicePlayer()

    fun play(context: Context, filePath: String?, fileUrl: String, key: String, listener: Listener) {
        player.play(context, filePath, fileUrl, key, object : VoicePlayer.PlaybackListener {
            override fun onStart() {}

            override fun onPrepared2(duration: Int) = listener.onPrepare(duration)

            override fun onProgress(duration: Int, now: Int) = listener.onProgress(duration, now)

            override fun onStop() = listener.onComplete()

            override fun onError(errorCode: Int) = listener.onError(errorCode)
        })
    }

    fun stop() = player.stopAll()

    interface Listener {
        fun onPrepare(toalDuration: Int)

        fun onProgress(totalDuration: Int, curDuration: Int)

        fun onComplete()

        fun onError(error: Int)

        fun onCancel()
    }
}
