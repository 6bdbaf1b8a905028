package com.amazonaws.ivs.broadcast;

import android.content.Context;

/*
 * Stand-in for part of the Amazon IVS broadcast SDK (com.amazonaws:ivs-broadcast, not served): a
 * device and renderer, so only the members that this program and its copied SDK classes call, with
 * plain behaviour. Nothing is encoded, mixed or streamed.
 */
public class BroadcastSession {
    public enum State {
        INVALID, DISCONNECTED, CONNECTING, CONNECTED, ERROR
    }

    public abstract static class Listener {
        public abstract void onStateChanged(State state);

        public void onError(BroadcastException exception) {
        }
    }

    private final Listener listener;
    private final android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());
    private State state = State.DISCONNECTED;

    public BroadcastSession(Context context, Listener listener, BroadcastConfiguration configuration,
                            Device.Descriptor[] devices) {
        this.listener = listener;
    }

    public static Device.Descriptor[] listAvailableDevices(Context context) {
        return Device.listAvailableDevices(context);
    }

    public boolean isReady() {
        return state != State.INVALID;
    }

    /** Connects to the ingest endpoint with the stream key: CONNECTING, then CONNECTED (nothing is sent). */
    public void start(String endpoint, String streamKey) {
        if (state == State.INVALID || endpoint == null || streamKey == null) return;
        setState(State.CONNECTING);
        setState(State.CONNECTED);
    }

    public void stop() {
        if (state == State.CONNECTED || state == State.CONNECTING) setState(State.DISCONNECTED);
    }

    public void release() {
        stop();
        state = State.INVALID;
    }

    private void setState(State next) {
        state = next;
        main.post(() -> listener.onStateChanged(next));
    }
}
