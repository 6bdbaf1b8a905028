package com.amazonaws.ivs.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import java.io.IOException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*
 * Stand-in for part of the Amazon IVS player SDK (com.amazonaws:ivs-player): its native player core
 * is an Android build that loads on neither architecture here, so the library is left out of the
 * build and these classes take its place. A player is a renderer: only the members that this
 * program calls, with their states and listener calls. It reads the stream's playlist (HLS) for
 * its duration and timed metadata; no segment is fetched, decoded or drawn.
 */
public class MediaPlayer implements Player {
    private static final Pattern DATERANGE = Pattern.compile("^#EXT-X-DATERANGE:ID=\"([^\"]*)\".*X-TEXT=0x([0-9A-Fa-f]+)");
    private final Handler main = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
    private volatile State state = State.IDLE;
    private volatile Uri uri;
    private Quality quality;
    private long position;
    private volatile long duration;
    private volatile boolean released;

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

    /** The player is READY for the stream, and reads its playlist from then on. */
    @Override
    public void load(Uri uri) {
        this.uri = uri;
        position = 0;
        setState(State.READY);
        if (String.valueOf(uri.getScheme()).startsWith("http")) {
            Thread reader = new Thread(() -> read(uri), "ivs-player-playlist");
            reader.setDaemon(true);
            reader.start();
        }
    }

    /**
     * Reads the playlist every second while that stream is loaded: a finished one (EXT-X-ENDLIST)
     * gives the duration of its segments (EXTINF) once; while playing, each new EXT-X-DATERANGE is
     * handed on as text metadata (its X-TEXT, hex-coded).
     */
    private void read(Uri stream) {
        Set<String> seen = new HashSet<>();
        try {
            while (!released && stream.equals(uri)) {
                long total = 0;
                boolean ended = false;
                for (String line : new String(new URL(stream.toString()).openStream().readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
                    if (line.startsWith("#EXTINF:")) total += (long) (Double.parseDouble(line.substring(8, line.indexOf(','))) * 1000);
                    ended |= line.startsWith("#EXT-X-ENDLIST");
                    Matcher metadata = DATERANGE.matcher(line);
                    if (metadata.find() && state == State.PLAYING && seen.add(metadata.group(1))) {
                        byte[] text = HexFormat.of().parseHex(metadata.group(2));
                        main.post(() -> {
                            for (Listener listener : listeners) listener.onMetadata("text/plain", ByteBuffer.wrap(text));
                        });
                    }
                }
                if (ended) {
                    duration = total;
                    main.post(() -> {
                        for (Listener listener : listeners) listener.onDurationChanged(duration);
                    });
                    return;
                }
                Thread.sleep(1000);
            }
        } catch (IOException | InterruptedException e) {
            // An unreadable playlist leaves the player as it is: nothing more is read.
        }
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
        return duration;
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
