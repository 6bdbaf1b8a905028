package com.soldeno.lysn.tools;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * A named worker thread with its own looper: runnables posted to it run one after another on it,
 * in the order they were posted. postToMain hands a runnable to the main thread.
 */
public class NamedThread extends HandlerThread {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Handler handler;

    public NamedThread(String name) {
        super(name);
    }

    public NamedThread(String name, boolean daemon) {
        super(name);
        setDaemon(daemon);
    }

    public void launch() {
        start();
    }

    /** Only after start() or launch(): the looper is created when the thread runs. */
    public synchronized void post(Runnable runnable) {
        if (handler == null) handler = new Handler(getLooper());
        handler.post(runnable);
    }

    public void postToMain(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
