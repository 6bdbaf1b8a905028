/*
 * Turns a still bitmap into an H.264 MP4 by feeding the same converted YUV frame to a MediaCodec
 * encoder once per second of timestamps, then an end-of-stream buffer. One loop both queues input
 * and drains output. The muxer gets its track and starts only when the encoder reports its output
 * format, and encoded samples are written only after that. The finally block stops and releases
 * the encoder and muxer even when encoding fails.
 */
package com.soldeno.lysn.tools.audio

import android.graphics.Bitmap
import android.media.Image
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.media.MediaMuxer

class TimeLapseEncoder {
    /**
     * Each dequeue waits at most 10 ms, so the loop keeps switching between feeding input and
     * draining output.
     */
    private val timeoutUs = 10_000L

    /**
     * Writes an H.264 MP4 at outPath that shows bitmap for durationMs: one frame a second, and a
     * last frame at durationMs so the video lasts as long as the audio it goes with.
     */
    fun encodeTimeLapse(outPath: String, bitmap: Bitmap, durationMs: Long) {
        // H.264 encoders take even sizes only.
        val width = bitmap.width and 1.inv()
        val height = bitmap.height and 1.inv()
        val format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height).apply {
            // The flexible YUV 4:2:0 format lets getInputImage return plane-based Images that
            // fillYuv can write into.
            setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible)
            setInteger(MediaFormat.KEY_BIT_RATE, 2_000_000)
            setInteger(MediaFormat.KEY_FRAME_RATE, 1)
            // With one frame a second and a key frame every second, each encoded frame is a key
            // frame.
            setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1)
        }
        val argb = IntArray(width * height)
        // The stride is the even width, so with odd sizes the bitmap's last column or row is left
        // out.
        bitmap.getPixels(argb, 0, width, 0, 0, width, height)

        val encoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC)
        val muxer = MediaMuxer(outPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
        var track = -1
        var started = false
        try {
            encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
            encoder.start()
            // The count rounds up to whole seconds. For durationMs 2500, lastFrame is 3: frames 0
            // to 3 get timestamps 0 s, 1 s, 2 s and 2.5 s, and then comes end of stream.
            val lastFrame = ((durationMs + 999) / 1000).toInt()
            val info = MediaCodec.BufferInfo()
            var frame = 0
            var inputDone = false
            var outputDone = false
            while (!outputDone) {
                if (!inputDone) {
                    val index = encoder.dequeueInputBuffer(timeoutUs)
                    if (index >= 0) {
                        // Once the last frame is queued, the next free input buffer carries no
                        // data and the end-of-stream flag.
                        if (frame > lastFrame) {
                            encoder.queueInputBuffer(index, 0, 0, durationMs * 1000, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                            inputDone = true
                        } else {
                            fillYuv(encoder.getInputImage(index)!!, argb, width, height)
                            val ptsUs = if (frame == lastFrame) durationMs * 1000 else frame * 1_000_000L
                            // The size is the YUV 4:2:0 byte count: width x height for luma, plus
                            // two quarter-size chroma planes.
                            encoder.queueInputBuffer(index, 0, width * height * 3 / 2, ptsUs, 0)
                            frame++
                        }
                    }
                }
                // Output is drained on every pass, even when no input buffer was free, so the
                // encoder never stalls with full output buffers.
                val out = encoder.dequeueOutputBuffer(info, timeoutUs)
                // The format, including codec-specific data, arrives before the first encoded
                // frame, and the track has to be added with it before the muxer can start.
                if (out == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    track = muxer.addTrack(encoder.outputFormat)
                    muxer.start()
                    started = true
                } else if (out >= 0) {
                    val buffer = encoder.getOutputBuffer(out)!!
                    // The codec config travels in the track format, not as a sample.
                    if ((info.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) info.size = 0
                    if (info.size > 0 && started) muxer.writeSampleData(track, buffer, info)
                    encoder.releaseOutputBuffer(out, false)
                    // The loop ends only when the end-of-stream flag comes back out of the
                    // encoder.
                    if ((info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) outputDone = true
                }
            }
        } finally {
            encoder.stop()
            encoder.release()
            // MediaMuxer throws if stop is called before start, hence the guard.
            if (started) muxer.stop()
            muxer.release()
        }
    }

    /** Writes the ARGB pixels into the codec's YUV 4:2:0 input image (BT.601). */
    private fun fillYuv(image: Image, argb: IntArray, width: Int, height: Int) {
        val y = image.planes[0]
        val u = image.planes[1]
        val v = image.planes[2]
        for (row in 0 until height) {
            for (col in 0 until width) {
                val c = argb[row * width + col]
                // Alpha is ignored, so transparent pixels encode as their RGB color.
                val r = (c shr 16) and 0xff
                val g = (c shr 8) and 0xff
                val b = c and 0xff
                // Luma runs from 16 for black to 235 for white: (220 * 255 + 128) >> 8 is 219, and
                // adding 16 gives 235.
                y.buffer.put(row * y.rowStride + col * y.pixelStride, (((66 * r + 129 * g + 25 * b + 128) shr 8) + 16).toByte())
                // Chroma comes from the top-left pixel of each 2 x 2 block rather than an average
                // of the block.
                if (row % 2 == 0 && col % 2 == 0) {
                    val uPos = (row / 2) * u.rowStride + (col / 2) * u.pixelStride
                    val vPos = (row / 2) * v.rowStride + (col / 2) * v.pixelStride
                    u.buffer.put(uPos, (((-38 * r - 74 * g + 112 * b + 128) shr 8) + 128).toByte())
                    v.buffer.put(vPos, (((112 * r - 94 * g - 18 * b + 128) shr 8) + 128).toByte())
                }
            }
        }
    }
}
