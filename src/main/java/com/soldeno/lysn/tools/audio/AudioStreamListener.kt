package com.soldeno.lysn.tools.audio

import android.media.MediaCodecInfo
import android.media.MediaFormat
import net.ypresto.androidtranscoder.format.MediaFormatStrategy

/**
 * The output formats for a posted video: H.264 at most 1280 x 720 (the shape kept) at 5 Mbps;
 * the audio is copied as it is.
 */
class AudioStreamListener : MediaFormatStrategy {
    override fun createVideoOutputFormat(inputFormat: MediaFormat): MediaFormat {
        val width = inputFormat.getInteger(MediaFormat.KEY_WIDTH)
        val height = inputFormat.getInteger(MediaFormat.KEY_HEIGHT)
        val longSide = maxOf(width, height)
        val shortSide = minOf(width, height)
        val scale = minOf(1f, 1280f / longSide, 720f / shortSide)
        // Encoders take even sizes only.
        val outWidth = (width * scale).toInt() and 1.inv()
        val outHeight = (height * scale).toInt() and 1.inv()
        return MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, outWidth, outHeight).apply {
            setInteger(MediaFormat.KEY_BIT_RATE, 5_000_000)
            setInteger(MediaFormat.KEY_FRAME_RATE, 30)
            setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 3)
            setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface)
        }
    }

    override fun createAudioOutputFormat(inputFormat: MediaFormat): MediaFormat? = null
}
