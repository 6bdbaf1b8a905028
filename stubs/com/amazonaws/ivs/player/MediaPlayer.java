package com.amazonaws.ivs.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/*
 * Stand-in for part of the Amazon IVS player SDK (com.amazonaws:ivs-player): its native player core
 * is an Android build that loads on neither architecture here, so the library is left out of the
 * build and these classes take its place. A player is a renderer: only the members that this
 * program calls, with their states and listener calls; nothing is fetched, decoded or drawn.
 */
public class MediaPlayer implements Player {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
    private State state = State.IDLE;
    private Uri uri;
    private Quality quality;
    private long position;
    private boolean released;

    public MediaPlayer(Context context) {
    }

    @Override
    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /** The stream is taken as it is named: the player is READY for it (nothing is fetched). */
    @Override
    public void load(Uri uri) {
        this.uri = uri;
        position = 0;
        setState(State.READY);
    }

    @Override
    public void play() {
        if (uri != null) setState(State.PLAYING);
    }

    @Override
    public void pause() {
        if (state == State.PLAYING || state == State.BUFFERING) setState(State.IDLE);
    }

    @Override
    public void seekTo(long position) {
        this.position = Math.max(0, position);
        main.post(() -> {
            for (Listener listener : listeners) listener.onSeekCompleted(this.position);
        });
    }

    @Override
    public void release() {
        released = true;
        listeners.clear();
    }

    @Override
    public void setSurface(Surface surface) {
    }

    @Override
    public void setAutoQualityMode(boolean enabled) {
    }

    @Override
    public void setAutoMaxQuality(Quality quality) {
    }

    @Override
    public void setRebufferToLive(boolean enabled) {
    }

    /** No rendition is decoded, so there is none to choose. */
    @Override
    public Set<Quality> getQualities() {
        return Collections.emptySet();
    }

    @Override
    public Quality getQuality() {
        return quality;
    }

    @Override
    public void setQuality(Quality quality) {
        this.quality = quality;
    }

    @Override
    public State getState() {
        return state;
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public long getPosition() {
        return position;
    }

    @Override
    public long getBufferedPosition() {
        return position;
    }

    private void setState(State next) {
        if (released || next == state) return;
        state = next;
        main.post(() -> {
            for (Listener listener : listeners) listener.onStateChanged(next);
        });
    }
}
