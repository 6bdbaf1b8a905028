package com.soldeno.lysn.live.broadcaster.report;

// Injects the dependencies of a BroadcastReportActivity.
public interface BroadcastReportEntryPoint {
    /**
     * Called at most once per activity, from BroadcastReportActivityBase.inject(), guarded by its
     * injected flag.
     */
    void injectBroadcastReportActivity(BroadcastReportActivity broadcastReportActivity);
}
