package com.soldeno.lysn.live.broadcaster.surface;

// Injects the dependencies of a BroadcastSurfaceFragment.
public interface BroadcastSurfaceEntryPoint {
    /**
     * Called at most once per fragment, from BroadcastSurfaceDialogBase.inject().
     */
    void injectBroadcastSurfaceFragment(BroadcastSurfaceFragment broadcastSurfaceFragment);
}
