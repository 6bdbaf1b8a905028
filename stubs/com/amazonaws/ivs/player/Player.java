package com.amazonaws.ivs.player;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;

import java.nio.ByteBuffer;
import java.util.Set;

/*
 * Stand-in for part of the Amazon IVS player SDK (com.amazonaws:ivs-player): its native player core
 * is an Android build that loads on neither architecture here, so the library is left out of the
 * build and these classes take its place. A player is a renderer: only the members that this
 * program calls, with their states and listener calls; nothing is fetched, decoded or drawn.
 */
public interface Player {
    enum State {
        IDLE, READY, BUFFERING, PLAYING, ENDED
    }

    abstract class Listener {
        public abstract void onStateChanged(State state);

        public abstract void onDurationChanged(long duration);

        public abstract void onRebuffering();

        public abstract void onSeekCompleted(long position);

        public abstract void onVideoSizeChanged(int width, int height);

        public abstract void onError(PlayerException exception);

        public abstract void onQualityChanged(Quality quality);

        public abstract void onCue(Cue cue);

        public abstract void onAnalyticsEvent(String key, String value);

        public abstract void onMetadata(String type, ByteBuffer data);
    }

    final class Factory {
        private Factory() {
        }

        public static Player create(Context context) {
            return new MediaPlayer(context);
        }
    }

    void addListener(Listener listener);

    void removeListener(Listener listener);

    void load(Uri uri);

    void play();

    void pause();

    void seekTo(long position);

    void release();

    void setSurface(Surface surface);

    void setAutoQualityMode(boolean enabled);

    void setAutoMaxQuality(Quality quality);

    void setRebufferToLive(boolean enabled);

    Set<Quality> getQualities();

    Quality getQuality();

    void setQuality(Quality quality);

    State getState();

    long getDuration();

    long getPosition();

    long getBufferedPosition();
}
