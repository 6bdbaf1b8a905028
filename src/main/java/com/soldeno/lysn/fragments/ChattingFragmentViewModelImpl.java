/*
 * Stores one listener and forwards two events to it, each only when
 * SkiaImageRegionDecoder.IconCompatParcelizer() returns true. read() returns the active flag, and
 * RemoteActionCompatParcelizer returns a LiveData field taken from RequestGetAlarms.read.read().
 */
package com.soldeno.lysn.fragments;

import androidx.lifecycle.LiveData;

import o.RequestGetAlarms;
import o.SkiaImageRegionDecoder;
import o.SystemCaptureBinder;
import o.getSubtitleColor;
import o.getTitleColor;
import o.readSetupHeaders;

@SuppressWarnings("unused")
public final class ChattingFragmentViewModelImpl extends SystemCaptureBinder implements getSubtitleColor {

    //** Fields ------------------------------------------------------------------------------------
    private getTitleColor listener;

    private boolean active;





    //** Properties --------------------------------------------------------------------------------
    @Override
    public final boolean read() {
        return active;
    }





    //** Constructor -------------------------------------------------------------------------------
    @readSetupHeaders
    public ChattingFragmentViewModelImpl() {
        super();
    }





    //** Methods @Override -------------------------------------------------------------------------
    @Override
    public final void read(getTitleColor listener) {
        // Replaces any previous listener; passing null makes both forwarding methods do nothing.
        this.listener = listener;
    }

    @Override
    public final void IconCompatParcelizer() {
        // When the check is false the method returns before reading the listener, so the event is
        // dropped rather than held for later.
        if (!SkiaImageRegionDecoder.IconCompatParcelizer()) return;

        getTitleColor listener = this.listener;
        if (listener != null) listener.IconCompatParcelizer();
    }

    @Override
    public final void MediaBrowserCompatCustomActionResultReceiver() {
        if (!SkiaImageRegionDecoder.IconCompatParcelizer()) return;

        getTitleColor listener = this.listener;
        // Same gate as IconCompatParcelizer(), but this path calls the listener's read() instead.
        if (listener != null) listener.read();
    }

    @Override
    public final LiveData RemoteActionCompatParcelizer() {
        return RequestGetAlarms.read.read().addOnContextAvailableListener;
    }
}
