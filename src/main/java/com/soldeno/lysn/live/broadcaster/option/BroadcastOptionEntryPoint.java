package com.soldeno.lysn.live.broadcaster.option;

// Injects the dependencies of a broadcast option dialog.
public interface BroadcastOptionEntryPoint {
    /**
     * Called at most once per fragment, from BroadcastOptionDialogBase.inject().
     */
    void injectBroadcastOptionDialog(BroadcastOptionFragment2 broadcastOptionFragment2);
}
