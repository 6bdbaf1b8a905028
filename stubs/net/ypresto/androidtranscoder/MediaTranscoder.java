/*
 * Each call copies the source file byte for byte on the single worker thread of the one shared
 * instance, so calls queue one after another. outFormatStrategy is ignored here, unlike the
 * library, which uses it to choose the output formats.
 */
package net.ypresto.androidtranscoder;

import net.ypresto.androidtranscoder.format.MediaFormatStrategy;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Stand-in for ypresto android-transcoder (not served by any registry; the codec work needs a
 * device's MediaCodec). transcodeVideo copies the source unchanged to outPath on a worker thread,
 * reporting progress, completion, cancellation or failure to the listener on that thread.
 */
public class MediaTranscoder {
    private static final MediaTranscoder INSTANCE = new MediaTranscoder();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public interface Listener {
        void onTranscodeProgress(double progress);

        void onTranscodeCompleted();

        void onTranscodeCanceled();

        void onTranscodeFailed(Exception exception);
    }

    public static MediaTranscoder getInstance() {
        return INSTANCE;
    }

    public Future<Void> transcodeVideo(final FileDescriptor inFileDescriptor, final String outPath,
                                       final MediaFormatStrategy outFormatStrategy, final Listener listener) {
        return executor.submit(() -> {
            try (FileInputStream in = new FileInputStream(inFileDescriptor);
                 FileOutputStream out = new FileOutputStream(outPath)) {
                long total = Math.max(1L, in.getChannel().size());
                long done = 0;
                byte[] buf = new byte[64 * 1024];
                int n;
                while ((n = in.read(buf)) > 0) {
                    if (Thread.currentThread().isInterrupted()) {
                        listener.onTranscodeCanceled();
                        return null;
                    }
                    out.write(buf, 0, n);
                    done += n;
                    listener.onTranscodeProgress((double) done / total);
                }
            } catch (IOException e) {
                listener.onTranscodeFailed(e);
                return null;
            }
            listener.onTranscodeCompleted();
            return null;
        });
    }
}
