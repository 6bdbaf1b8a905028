package net.ypresto.androidtranscoder.format;

import android.media.MediaFormat;

/**
 * Stand-in for ypresto android-transcoder (not served by any registry): the output format choice
 * that MediaTranscoder.transcodeVideo takes.
 */
public interface MediaFormatStrategy {
    MediaFormat createVideoOutputFormat(MediaFormat inputFormat);

    MediaFormat createAudioOutputFormat(MediaFormat inputFormat);
}
