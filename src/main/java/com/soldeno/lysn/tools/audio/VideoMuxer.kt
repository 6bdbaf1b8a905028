/*
 * Remuxes without decoding. Two extractors each select the first track whose MIME type matches,
 * and both tracks are added to the muxer before it starts. copySamples then writes all the video
 * samples and after them all the audio samples. The finally block releases the extractors and the
 * muxer even when a source cannot be opened or has no matching track.
 */
package com.soldeno.lysn.tools.audio

import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import java.nio.ByteBuffer

class VideoMuxer {
    /**
     * Copies the first audio track of audioPath and the first video track of videoPath, without
     * re-encoding, into one MP4 at outPath.
     */
    fun mux(audioPath: String, videoPath: String, outPath: String) {
        val muxer = MediaMuxer(outPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
        val video = MediaExtractor()
        val audio = MediaExtractor()
        try {
            video.setDataSource(videoPath)
            audio.setDataSource(audioPath)
            val videoTrack = muxer.addTrack(selectTrack(video, "video/"))
            val audioTrack = muxer.addTrack(selectTrack(audio, "audio/"))
            // MediaMuxer accepts no new tracks after start, so both addTrack calls come first.
            muxer.start()
            copySamples(video, muxer, videoTrack)
            copySamples(audio, muxer, audioTrack)
            muxer.stop()
        } finally {
            video.release()
            audio.release()
            muxer.release()
        }
    }

    private fun selectTrack(extractor: MediaExtractor, mimePrefix: String): MediaFormat {
        for (i in 0 until extractor.trackCount) {
            val format = extractor.getTrackFormat(i)
            if (format.getString(MediaFormat.KEY_MIME)?.startsWith(mimePrefix) == true) {
                extractor.selectTrack(i)
                return format
            }
        }
        // This throws out of mux; the finally block there still releases everything.
        throw IllegalArgumentException("No $mimePrefix track")
    }

    private fun copySamples(extractor: MediaExtractor, muxer: MediaMuxer, track: Int) {
        // Every sample is read into this one 1 MiB buffer, which is reused for each sample.
        val buffer = ByteBuffer.allocate(1024 * 1024)
        val info = MediaCodec.BufferInfo()
        while (true) {
            val size = extractor.readSampleData(buffer, 0)
            // readSampleData returns a negative size once the selected track has no more samples.
            if (size < 0) break
            // Each sample keeps its own timestamp and flags, so key frames stay marked in the
            // output.
            info.set(0, size, extractor.sampleTime, extractor.sampleFlags)
            muxer.writeSampleData(track, buffer, info)
            extractor.advance()
        }
    }
}
