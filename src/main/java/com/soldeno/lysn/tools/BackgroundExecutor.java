/*
 * Holds one process-wide thread pool for background work, with four core threads that can grow to
 * twenty; extra threads end after one idle second. Tasks wait in a queue of at most 128. When the
 * queue is full and all twenty threads are busy, the oldest waiting task is dropped without notice
 * to admit the new one.
 */
package com.soldeno.lysn.tools;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class BackgroundExecutor {

    private static class ThreadFactoryImpl implements ThreadFactory {
        private final AtomicInteger threadCounter = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable) {
            // Numbering starts at 1 and increases with each thread created, so every pool thread
            // gets its own name.
            return new Thread(runnable, "Lysn Task #" + threadCounter.getAndIncrement());
        }
    }

    private static final ThreadFactory threadFactory = new ThreadFactoryImpl();
    private static final BlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<>(128);
    /**
     * With a bounded queue, threads beyond the four core ones are created only once 128 tasks are
     * already waiting.
     */
    public static final Executor executor = new ThreadPoolExecutor(4, 4*5, 1, TimeUnit.SECONDS, taskQueue, threadFactory, new ThreadPoolExecutor.DiscardOldestPolicy());
    /**
     * Same instance as executor under a second name.
     */
    public static final Executor EXECUTOR = executor;
}
