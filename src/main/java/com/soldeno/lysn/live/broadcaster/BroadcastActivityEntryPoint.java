package com.soldeno.lysn.live.broadcaster;

// Injects the dependencies of a BroadcastActivity.
public interface BroadcastActivityEntryPoint {
    /**
     * Called at most once per activity, from BroadcastActivityBase.inject(), guarded by its
     * injected flag.
     */
    void injectBroadcastActivity(BroadcastActivity broadcastActivity);
}
