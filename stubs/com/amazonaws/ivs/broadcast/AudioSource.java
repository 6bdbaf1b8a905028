package com.amazonaws.ivs.broadcast;

import java.nio.ByteBuffer;

/*
 * Stand-in for part of the Amazon IVS broadcast SDK (com.amazonaws:ivs-broadcast, not served): a
 * device and renderer, so only the members that this program and its copied SDK classes call, with
 * plain behaviour. Nothing is encoded, mixed or streamed.
 */
abstract class AudioSource implements AudioDevice {
    protected final long handle;
    private final String tag;
    private boolean valid = true;

    AudioSource(String tag, long handle) {
        this.tag = tag;
        this.handle = handle;
    }

    @Override
    public Device.Descriptor getDescriptor() {
        Device.Descriptor desc = new Device.Descriptor();
        desc.deviceId = tag;
        desc.urn = "audio:" + tag;
        desc.streams = new Device.Descriptor.StreamType[] {Device.Descriptor.StreamType.AUDIO};
        return desc;
    }

    @Override
    public String getTag() {
        return tag;
    }

    @Override
    public boolean isValid() {
        return valid;
    }

    void setConfiguration(long handle, int channels, int sampleRate, int format) {
        // No mixer here: the configuration goes nowhere.
    }

    void appendBuffer(long handle, ByteBuffer buffer, int size, long pts) {
        // No mixer here: the samples go nowhere.
    }

    void release() {
        valid = false;
    }
}
