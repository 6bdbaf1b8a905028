/*
 * Feeds screen capture into a SurfaceSource. The constructor retains a shared MediaProjection and
 * creates a virtual display that renders into the parent's input Surface, so screen frames reach
 * native code through the parent's frame-available listener. release tears down the display, then
 * the projection, then the parent.
 */
package com.amazonaws.ivs.broadcast;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.display.VirtualDisplay;
import android.os.Handler;
import android.view.Surface;

class ScreenSource extends SurfaceSource {
    private MediaProjection projection;
    private VirtualDisplay virtualDisplay;

    @Override
    public Device.Descriptor getDescriptor() {
        // Starts from the parent's descriptor, which carries a fresh id, and overrides only the
        // type and friendly name.
        final Device.Descriptor captureSource = super.getDescriptor();
        captureSource.type = Device.Descriptor.DeviceType.SCREEN;
        captureSource.friendlyName = "Screen Source";
        return captureSource;
    }

    private ScreenSource(final Context context,
                  final Surface inputSurface,
                  final SurfaceTexture inputSurfaceTexture,
                  final MediaProjection projection,
                  final Handler handler,
                  final String tag,
                  int width,
                  int height,
                  final long handle) {
        super(context, inputSurface, inputSurfaceTexture, handler, tag, handle);

        // Takes its own hold on the shared projection; the matching projection.release() in
        // release drops it.
        this.projection = projection.retain();
        // The display is width x height at densityDpi 72, with no flags and no callback, and draws
        // straight into inputSurface on the given handler.
        virtualDisplay = projection.getProjection().createVirtualDisplay(tag,
                width,
                height,
                72,
                0,
                inputSurface,
                null,
                handler);
    }

    @Override
    void release() {
        // Null checks let release be called more than once. The display is released before the
        // projection it was created from.
        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }

        if (projection != null) {
            projection.release();
            projection = null;
        }

        super.release();
    }
}
