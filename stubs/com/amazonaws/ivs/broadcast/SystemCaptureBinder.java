package com.amazonaws.ivs.broadcast;

import android.os.Binder;

/*
 * Stand-in for part of the Amazon IVS broadcast SDK (com.amazonaws:ivs-broadcast, not served): a
 * device and renderer, so only the members that this program and its copied SDK classes call, with
 * plain behaviour. Nothing is encoded, mixed or streamed.
 */
class SystemCaptureBinder extends Binder {
    private final SystemCaptureService service;

    SystemCaptureBinder(SystemCaptureService service) {
        this.service = service;
    }

    SystemCaptureService getService() {
        return service;
    }
}
