package com.amazonaws.ivs.broadcast;

/*
 * Stand-in for part of the Amazon IVS broadcast SDK (com.amazonaws:ivs-broadcast, not served): a
 * device and renderer, so only the members that this program and its copied SDK classes call, with
 * plain behaviour. Nothing is encoded, mixed or streamed.
 */
class MediaProjection {
    private final android.media.projection.MediaProjection projection;
    private int references = 1;

    MediaProjection(android.media.projection.MediaProjection projection) {
        this.projection = projection;
    }

    android.media.projection.MediaProjection getProjection() {
        return projection;
    }

    synchronized MediaProjection retain() {
        references++;
        return this;
    }

    /**
     * Stops the platform projection when the last holder lets it go.
     */
    synchronized void release() {
        if (--references == 0) {
            projection.stop();
        }
    }
}
