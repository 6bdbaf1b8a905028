package com.soldeno.lysn;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.soldeno.lysn.tools.RunnableQueue;

/**
 * Starts a verify-loader HandlerThread when the class is first initialized and binds a Handler to
 * its looper. Each instance holds a lock object and a RunnableQueue, and the constructor ignores
 * its Context.
 */
public class VerifyLoader {
    private static final HandlerThread VERIFY_THREAD = new HandlerThread("verify-loader");
    private static final Handler verifyHandler;


    static {
        VERIFY_THREAD.start();
        verifyHandler = new Handler(VERIFY_THREAD.getLooper());
    }

    Object lock = new Object();
    private RunnableQueue requestQueue = new RunnableQueue();

    public VerifyLoader(Context context) {
    }
}
