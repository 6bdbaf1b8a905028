package com.amazonaws.ivs.broadcast;

/*
 * Stand-in for part of the Amazon IVS broadcast SDK (com.amazonaws:ivs-broadcast, not served): a
 * device and renderer, so only the members that this program and its copied SDK classes call, with
 * plain behaviour. Nothing is encoded, mixed or streamed.
 */
public abstract class ImageDevice implements Device {
    abstract void setCheckThread(TypedLambda<Boolean> check);

    abstract int open();

    abstract void release();

    public abstract ImagePreviewView getPreviewView();

    public abstract ImagePreviewView getPreviewView(BroadcastConfiguration.AspectMode aspect);

    public abstract boolean willRotateOnConfigurationChanges();

    public abstract void rotateOnConfigurationChanges(boolean enabled);

    public abstract void setRotation(float degrees);
}
