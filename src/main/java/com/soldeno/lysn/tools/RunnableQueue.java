package com.soldeno.lysn.tools;

import android.os.Handler;
import android.os.Looper;

/**
 * Hands runnables from a worker thread to the main thread, where they run one after another in
 * the order they were queued.
 */
public class RunnableQueue {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    public void add(Runnable runnable) {
        post(runnable);
    }
}
