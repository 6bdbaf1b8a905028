/*
 * Image source whose frames are drawn into a Surface backed by a SurfaceTexture and handed to
 * native code identified by handle. The constructor registers a frame-available listener, so every
 * new frame triggers surfaceUpdated on the given handler. Resizing, preview creation and rotation
 * are also forwarded to native methods by handle. Most public methods first call checkThread, so
 * setCheckThread must have run before them.
 */
package com.amazonaws.ivs.broadcast;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Surface;

/**
 * Represents a source whose frames are drawn into an input {@link Surface}.
 */
public class SurfaceSource extends ImageDevice {
    /**
     * @hidden
     */
    protected TypedLambda<Boolean> checkThread;

    private final Surface inputSurface;
    private final SurfaceTexture inputSurfaceTexture;
    protected long handle;
    protected Context context;
    private final String tag;
    private boolean valid;
    /**
     * Static counter shared by every SurfaceSource and subclass instance, used to mint descriptor
     * ids; it is not synchronized.
     */
    private static int userDeviceIndex = 0;
    protected boolean shouldRotateOnConfigurationChanges;

    /**
     * The frame listener and native calls read the handle through this method at call time, so
     * they see the handle's current value.
     */
    protected long getHandle() { return handle; }

    @Override
    void setCheckThread(TypedLambda<Boolean> check) {
        checkThread = check;
    }

    @Override
    public Device.Descriptor getDescriptor() {
        checkThread.op(true);

        // A new id is minted on every call, even for the same source: the first call gives "999",
        // the next "1000", and so on.
        final String id = Integer.toString(userDeviceIndex++ + 999);
        final Device.Descriptor desc = new Device.Descriptor();
        desc.deviceId = id;
        desc.urn = "surface:" + id;
        desc.streams = new Device.Descriptor.StreamType[] {Device.Descriptor.StreamType.IMAGE};
        desc.position = Device.Descriptor.Position.UNKNOWN;
        desc.friendlyName = "Surface Source";
        desc.type = Device.Descriptor.DeviceType.USER_IMAGE;
        return desc;
    }

    protected SurfaceSource(final Context context,
                         final Surface inputSurface,
                         final SurfaceTexture inputSurfaceTexture,
                         final Handler handler,
                         final String tag,
                         final long handle) {
        this.inputSurface = inputSurface;
        this.inputSurfaceTexture = inputSurfaceTexture;
        // The listener runs on the given handler and fetches the handle when each frame arrives,
        // not when the listener is registered.
        this.inputSurfaceTexture.setOnFrameAvailableListener(surfaceTexture -> surfaceUpdated(getHandle()), handler);

        this.handle = handle;
        this.context = context;
        this.tag = tag;
        // Stays true until release; isValid reports it.
        valid = true;
        this.shouldRotateOnConfigurationChanges = false;
    }

    /**
     * Set the size of the surface.
     *
     * @param width  The desired width.
     * @param height The desired height.
     */
    public void setSize(int width, int height) {
        // Resizes both the texture's default buffer and the native buffer size, so the two stay
        // equal.
        checkThread.op(false);

        inputSurfaceTexture.setDefaultBufferSize(width, height);
        setBufferSize(getHandle(), width, height);
    }

    /**
     * Returns the input `Surface`.
     */
    public Surface getInputSurface() {
        return inputSurface;
    }

    /**
     * @hidden
     */
    @Override
    int open() {
        // Returns 0 without doing anything; the surface already exists from construction.
        return 0;
    }

    /**
     * @hidden
     */
    @Override
    void release() {
        // Only clears the flag and does not free the surface or texture; subclasses free their own
        // resources first, then call this.
        valid = false;
    }

    /**
     * @hidden
     */
    @Override
    public String getTag() {
        checkThread.op(true);
        return tag;
    }

    @Override
    public boolean isValid() {
        checkThread.op(false);
        return valid;
    }

    @Override
    public ImagePreviewView getPreviewView() {
        checkThread.op(false);
        // Defaults to FIT aspect.
        return getPreviewView(BroadcastConfiguration.AspectMode.FIT);
    }

    @Override
    public ImagePreviewView getPreviewView(final BroadcastConfiguration.AspectMode aspect) {
        checkThread.op(false);
        // The preview is requested at the full display width and height in pixels from the
        // context's resources.
        final DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        final ImagePreviewView previewView = getPreview(handle, context, displayMetrics.widthPixels, displayMetrics.heightPixels, aspect.value);
        // A null view from native code is turned into a BroadcastException rather than returned.
        if (previewView == null)
            throw new BroadcastException("SurfaceSource", ErrorType.ERROR, 0, "Failed to get preview view", false);

        return previewView;
    }

    private native ImagePreviewView getPreview(final long handle, final Context context, final float surfaceWidth, final float surfaceHeight, final int aspectMode);
    private native void surfaceUpdated(long handle);
    private native void setBufferSize(final long handle, final int width, final int height);

    /**
     * Synchronized together with the setter below, so a change made on one thread is seen by
     * readers on another.
     */
    @Override
    public synchronized boolean willRotateOnConfigurationChanges() {
        return this.shouldRotateOnConfigurationChanges;
    }

    @Override
    public synchronized void rotateOnConfigurationChanges(boolean enabled) {
        this.shouldRotateOnConfigurationChanges = enabled;
    }

    @Override
    public synchronized void setRotation(float degrees) {
        // Passes the angle straight to native code for this handle; the Java side keeps no copy.
        setHandsetRotation(getHandle(), degrees);
    }

    private native void setHandsetRotation(final long handle, final float degrees);

}
