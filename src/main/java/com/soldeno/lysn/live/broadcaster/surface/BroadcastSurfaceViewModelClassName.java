/*
 * Supplies the fully qualified class name of BroadcastSurfaceViewModelImpl as a text value.
 */
package com.soldeno.lysn.live.broadcaster.surface;

public final class BroadcastSurfaceViewModelClassName {

    public static String getViewModelClassName() {
        return "com.soldeno.lysn.live.broadcaster.surface.BroadcastSurfaceViewModelImpl";
    }
}
