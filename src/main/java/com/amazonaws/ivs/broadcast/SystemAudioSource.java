/*
 * Captures other apps' playback audio through a MediaProjection and passes it to native code. The
 * constructor builds an AudioRecord for 48 kHz stereo float PCM covering media, game and unknown
 * usages, reports that format to native code, and starts recording at once. A background thread
 * reads fixed-size chunks into a ring of direct buffers and forwards each chunk with a timestamp.
 * release stops the thread, waits up to one second for it, then frees the recorder and the
 * projection.
 */
package com.amazonaws.ivs.broadcast;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioPlaybackCaptureConfiguration;
import android.media.AudioRecord;
import android.util.Log;

import java.nio.ByteBuffer;

class SystemAudioSource extends AudioSource {
    private static final int ChannelCount = 2;
    private static final int SampleRate = 48000;
    private static final int SampleCount = 960;
    private static final int BufferCount = 3;
    /**
     * 960 samples times 2 channels times 4 bytes per float sample is 7680 bytes per chunk.
     */
    private static final int BufferSize = SampleCount * ChannelCount * 4;
    /**
     * 960 samples at 48000 per second last 20 ms, which is 20000 in millionths of a second; the
     * sum is done in long.
     */
    private static final long BufferTime = (long) SampleCount * 1000000 / SampleRate;

    private AudioRecord record;
    private MediaProjection projection;
    private final Thread recordThread = new Thread(new Runnable() {
        @Override
        public void run() {
            // Three direct buffers are reused in turn, so a buffer is overwritten again only after
            // two more reads.
            ByteBuffer[] buffers = new ByteBuffer[BufferCount];
            for (int i = 0; i < buffers.length; ++i)
                buffers[i] = ByteBuffer.allocateDirect(BufferSize);

            int index = 0;
            while (true) {
                // The whole iteration, including the blocking read, runs under the object lock
                // that setRunning also takes, so a stop request waits for the read in progress to
                // return.
                synchronized (SystemAudioSource.this) {
                    if (!running)
                        break;

                    // READ_BLOCKING waits until a full chunk is read or an error occurs.
                    int read = record.read(buffers[index], BufferSize, AudioRecord.READ_BLOCKING);
                    // Only the bytes actually read are forwarded, with the timestamp for this
                    // chunk.
                    if (read > 0)
                        appendBuffer(handle, buffers[index], read, pts);
                    else if (read == AudioRecord.ERROR_DEAD_OBJECT) {
                      Log.d("AmazonIVS", "AudioRecord object has completed");
                      break;
                    } else {
                        Log.e("AmazonIVS", "Audio error " + read);
                    }

                    // Cycles the index 0, 1, 2, 0, and so on.
                    index = ++index % buffers.length;
                    // The timestamp advances by one chunk's duration on every pass, whether the
                    // read succeeded or not.
                    pts += BufferTime;
                }
            }
        }}, "AudioRecorder Thread");
    /**
     * Timestamps start at 0 when the thread starts, so they are relative to the start of capture.
     */
    private long pts = 0;
    /**
     * Read and written only while holding the object's lock.
     */
    private boolean running;

    @Override
    public Device.Descriptor getDescriptor() {
        Device.Descriptor desc = super.getDescriptor();
        desc.type = Device.Descriptor.DeviceType.SYSTEM_AUDIO;
        desc.friendlyName = "System Audio Source";
        return desc;
    }

    SystemAudioSource(MediaProjection projection, String tag, long handle) {
        super(tag, handle);

       // Takes its own hold on the shared projection; release drops it after the recorder is
       // freed.
       this.projection = projection.retain();
        AudioPlaybackCaptureConfiguration recordConfig = new AudioPlaybackCaptureConfiguration.Builder(projection.getProjection())
                .addMatchingUsage(AudioAttributes.USAGE_MEDIA)
                .addMatchingUsage(AudioAttributes.USAGE_GAME)
                .addMatchingUsage(AudioAttributes.USAGE_UNKNOWN)
                .build();

        // The recorder's buffer is exactly one chunk, 7680 bytes, in 32-bit float stereo at 48
        // kHz.
        record = new AudioRecord.Builder()
                .setAudioPlaybackCaptureConfig(recordConfig)
                .setBufferSizeInBytes(BufferSize)
                .setAudioFormat(new AudioFormat.Builder()
                        .setEncoding(AudioFormat.ENCODING_PCM_FLOAT)
                        .setSampleRate(SampleRate)
                        .setChannelMask(AudioFormat.CHANNEL_IN_STEREO)
                        .build())
                .build();

        // Native code learns the channel count, rate and sample format before any buffer is
        // appended.
        setConfiguration(handle, ChannelCount, SampleRate, AudioDevice.Format.FLOAT32.ordinal());

        // Capture begins inside the constructor, so a constructed instance is already recording.
        startRecording();
    }

    private synchronized void setRunning(boolean isRunning) {
        running = isRunning;
    }

    /**
     * The recorder is started and the flag set before the thread starts, so its first check sees
     * running as true. A Thread can only be started once, so this must not be called again.
     */
    private void startRecording() {
        record.startRecording();
        setRunning(true);

        recordThread.start();
    }

    @Override
    void release() {
        /*
        indicate we want the recording thread to end
        wait for it to end, then release resources
         */

        setRunning(false);

        // The join gives up after 1000 ms, and the recorder is stopped and released afterwards
        // even if the thread is still running.
        try {
            if (recordThread.isAlive())
                recordThread.join(1000);
        } catch (Exception e) {
            Log.e("AmazonIVS", e.toString());
        }

        // Stopping and releasing the recorder follows the wait, so the thread is normally no
        // longer reading from it.
        if (record != null) {
            record.stop();
            record.release();
            record = null;
        }

        if (projection != null) {
            projection.release();
            projection = null;
        }

        super.release();
    }
}
