package com.soldeno.lysn.live.player;

// Injects the dependencies of a PlayActivity.
public interface PlayEntryPoint {
    /**
     * Called at most once per activity, from PlayActivityBase.inject(), guarded by its injected
     * flag.
     */
    void injectPlayActivity(PlayActivity playActivity);
}
