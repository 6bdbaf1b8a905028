/*
 * Re-encodes one audio track of a media file into AAC-LC inside an MPEG-4 file, optionally cut
 * after a number of seconds. transcode opens the extractor and muxer; runTranscodeLoop then builds
 * a decoder from the source format and an encoder from the derived AAC format. It pumps samples
 * from extractor to decoder to encoder to muxer until the encoder signals end of stream. The
 * extractor, codecs and muxer live in nullable fields shared by these methods, and
 * releaseResources frees and clears them after a setup failure or when the loop ends.
 */
package com.soldeno.lysn.tools.audio

import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import java.security.InvalidParameterException

class AudioTranscoder {
    private var extractor: MediaExtractor? = null
    private var decoder: MediaCodec? = null
    private var encoder: MediaCodec? = null
    private var muxer: MediaMuxer? = null
    /**
     * Wait passed to each dequeue call: 10,000 microseconds, or 10 ms.
     */
    private val timeoutUs = 10_000L
    /**
     * Shared by encoder and decoder dequeue calls; each read of it comes right after its own
     * dequeue, so values from one codec are not read as the other's.
     */
    private val bufferInfo = MediaCodec.BufferInfo()
    /**
     * Stays -1 until the encoder reports its output format; releaseResources stops the muxer only
     * when it is 0 or more.
     */
    private var outputTrackIndex = -1

    /**
     * A negative seconds value keeps the whole track. If opening the source or creating the muxer
     * fails, the extractor is released and the error rethrown.
     */
    fun transcode(inFile: String, outFile: String, seconds: Int) {
        extractor = MediaExtractor()
        try {
            extractor!!.setDataSource(inFile)
            muxer = MediaMuxer(outFile, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
        } catch (e: Throwable) {
            releaseResources()
            throw e
        }

        // From here on, cleanup is done by the finally block of runTranscodeLoop.
        runTranscodeLoop(seconds)
    }

    private fun runTranscodeLoop(maxSeconds: Int) {
        try {
            val format = selectAudioTrack(extractor!!)
            setupCodecs(format)

            // A negative limit means the whole track (in milliseconds)
            val limitMs = if (maxSeconds < 0) {
                (format.getLong(MediaFormat.KEY_DURATION) / 1000).toInt()
            } else {
                // A limit of 30 seconds gives 30000 ms; a negative limit on a track of 95,000,000
                // microseconds gives 95000 ms.
                maxSeconds * 1000
            }

            // Three end-of-stream stages: input queued to the decoder, decoder output handed to
            // the encoder, and encoder output written; the outer loop ends only on the last.
            var sawOutputEOS = false
            var sawInputEOS = false
            var sawDecoderEOS = false
            // An encoder input slot dequeued but not yet filled is kept here and reused on a later
            // pass instead of being requested again.
            var encInIndex = -1

            while (!sawOutputEOS) {
                if (!sawInputEOS) {
                    val inIndex = decoder!!.dequeueInputBuffer(timeoutUs)
                    if (inIndex >= 0) {
                        val buf = decoder!!.getInputBuffer(inIndex)!!
                        val sampleSize = extractor!!.readSampleData(buf, 0)
                        // A negative size means no samples remain. The limit is compared in
                        // milliseconds: with 30000 ms, a sample at 30,001,000 microseconds ends
                        // input, while one at exactly 30000 ms is still queued.
                        if (sampleSize < 0 || limitMs < extractor!!.sampleTime / 1000) {
                            // An empty buffer carrying the end flag lets the decoder flush and
                            // pass the flag on through its output.
                            decoder!!.queueInputBuffer(inIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                            sawInputEOS = true
                        } else {
                            decoder!!.queueInputBuffer(inIndex, 0, sampleSize, extractor!!.sampleTime, extractor!!.sampleFlags)
                            extractor!!.advance()
                        }
                    }
                }

                // Drains the encoder and refills it from the decoder until neither has anything
                // ready within the timeout, or the encoder ends.
                var decoderOutputAvailable = !sawDecoderEOS
                var encoderOutputAvailable = true
                while (encoderOutputAvailable || decoderOutputAvailable) {
                    val encoderStatus = encoder!!.dequeueOutputBuffer(bufferInfo, timeoutUs)
                    if (encoderStatus >= 0) {
                        val encodedBuf = encoder!!.getOutputBuffer(encoderStatus)!!
                        muxer!!.writeSampleData(outputTrackIndex, encodedBuf, bufferInfo)
                        encoder!!.releaseOutputBuffer(encoderStatus, false)
                        if ((bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                            sawOutputEOS = true
                            // The break leaves the inner loop, and sawOutputEOS then ends the
                            // outer one.
                            break
                        }
                    } else if (encoderStatus == MediaCodec.INFO_TRY_AGAIN_LATER) {
                        encoderOutputAvailable = false
                    } else if (encoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                        // The muxer gets its track and starts here, once the encoder reports its
                        // output format; encoded samples are written under this index.
                        outputTrackIndex = muxer!!.addTrack(encoder!!.outputFormat)
                        muxer!!.start()
                    }

                    // Only feed decoded PCM into the encoder once the encoder has no output ready
                    if (encoderStatus == MediaCodec.INFO_TRY_AGAIN_LATER && !sawDecoderEOS) {
                        if (encInIndex < 0) {
                            encInIndex = encoder!!.dequeueInputBuffer(timeoutUs)
                        }
                        // Decoder output is dequeued only while an encoder input slot is held, so
                        // no decoded buffer is taken without a place to put it.
                        val decoderOutIndex = if (encInIndex >= 0) decoder!!.dequeueOutputBuffer(bufferInfo, timeoutUs) else MediaCodec.INFO_TRY_AGAIN_LATER
                        if (decoderOutIndex >= 0) {
                            val pcmBuf = decoder!!.getOutputBuffer(decoderOutIndex)
                            encoder!!.getInputBuffer(encInIndex)?.put(pcmBuf)
                            // The decoder's offset, size, timestamp and flags are passed on, so
                            // its end-of-stream flag reaches the encoder.
                            encoder!!.queueInputBuffer(encInIndex, bufferInfo.offset, bufferInfo.size, bufferInfo.presentationTimeUs, bufferInfo.flags)
                            // The slot is now used, so the next pass must dequeue a new one.
                            encInIndex = -1
                            decoder!!.releaseOutputBuffer(decoderOutIndex, false)
                            if ((bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                                sawDecoderEOS = true
                            }
                        } else if (decoderOutIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                            decoderOutputAvailable = false
                        }
                    }
                }
            }
        } finally {
            releaseResources()
        }
    }

    /**
     * Selects the first track whose format has a channel count and returns that format; a file
     * with no such track throws InvalidParameterException.
     */
    private fun selectAudioTrack(extractor: MediaExtractor): MediaFormat {
        val count = extractor.trackCount
        for (i in 0 until count) {
            val format = extractor.getTrackFormat(i)
            if (format.containsKey(MediaFormat.KEY_CHANNEL_COUNT)) {
                extractor.selectTrack(i)
                return format
            }
        }
        throw InvalidParameterException("File contains no audio track")
    }

    private fun setupCodecs(format: MediaFormat) {
        decoder = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME)!!)
        decoder!!.configure(format, null, null, 0)
        decoder!!.start()

        val encFormat = createAacFormat(format)
        encoder = MediaCodec.createEncoderByType(encFormat.getString(MediaFormat.KEY_MIME)!!)
        encoder!!.configure(encFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
        encoder!!.start()
    }

    /**
     * Keeps the source sample rate and channel count and sets AAC-LC at 128,000 bits per second,
     * with encoder input buffers of up to 1,048,576 bytes.
     */
    private fun createAacFormat(srcFormat: MediaFormat): MediaFormat {
        val sampleRate = srcFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE)
        val channels = srcFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT)
        val bitrate = 128_000
        return MediaFormat().apply {
            setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_AUDIO_AAC)
            setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC)
            setInteger(MediaFormat.KEY_SAMPLE_RATE, sampleRate)
            setInteger(MediaFormat.KEY_BIT_RATE, bitrate)
            setInteger(MediaFormat.KEY_CHANNEL_COUNT, channels)
            setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 1024 * 1024)
        }
    }

    /**
     * Each resource is released if present and set to null, so a second call does nothing.
     */
    private fun releaseResources() {
        extractor?.release()
        extractor = null

        decoder?.stop()
        decoder?.release()
        decoder = null

        encoder?.stop()
        encoder?.release()
        encoder = null

        // The muxer is stopped only if it was started, which a non-negative track index marks.
        if (outputTrackIndex >= 0) {
            muxer?.stop()
        }
        muxer?.release()
        muxer = null

        outputTrackIndex = -1
    }
}
