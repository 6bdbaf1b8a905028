/*
 * Keeps video, audio and mixer settings as plain fields with fixed defaults, and each setter
 * stores its value as given. `with` applies a builder to a new default instance, and `changing`
 * applies it to a copy made field by field. That copy is shallow: the video size `Vec2` and the
 * `Slot` objects are shared with the source, and only the `slots` array itself is cloned.
 */
package com.amazonaws.ivs.broadcast;

/*
 * Stand-in for part of the Amazon IVS broadcast SDK (com.amazonaws:ivs-broadcast, not served): a
 * device and renderer, so only the members that this program and its copied SDK classes call, with
 * plain behaviour. Nothing is encoded, mixed or streamed.
 */
public class BroadcastConfiguration {
    public final Video video;
    public final Audio audio;
    public final Mixer mixer;

    public BroadcastConfiguration() {
        video = new Video();
        audio = new Audio();
        mixer = new Mixer();
    }

    private BroadcastConfiguration(BroadcastConfiguration source) {
        video = source.video.copy();
        audio = source.audio.copy();
        mixer = source.mixer.copy();
    }

    public static BroadcastConfiguration with(Builder<BroadcastConfiguration> builder) {
        return builder.op(new BroadcastConfiguration());
    }

    /**
     * Applies the builder to a copy; this configuration stays as it is.
     */
    public BroadcastConfiguration changing(Builder<BroadcastConfiguration> builder) {
        return builder.op(new BroadcastConfiguration(this));
    }

    public static class Vec2 {
        public final float x;
        public final float y;

        public Vec2(float x, float y) {
            this.x = x;
            this.y = y;
        }
    }

    public enum AspectMode {
        NONE(0), FILL(1), FIT(2);

        public final int value;

        AspectMode(int value) {
            this.value = value;
        }
    }

    public static class Video {
        private int initialBitrate = 1500000;
        private int maxBitrate = 6000000;
        private int minBitrate = 300000;
        private int targetFramerate = 30;
        private float keyframeInterval = 2;
        private boolean useAutoBitrate = true;
        private boolean useBFrames = true;
        private Vec2 size = new Vec2(720, 1280);

        Video copy() {
            Video copy = new Video();
            copy.initialBitrate = initialBitrate;
            copy.maxBitrate = maxBitrate;
            copy.minBitrate = minBitrate;
            copy.targetFramerate = targetFramerate;
            copy.keyframeInterval = keyframeInterval;
            copy.useAutoBitrate = useAutoBitrate;
            copy.useBFrames = useBFrames;
            copy.size = size;
            return copy;
        }

        public int getInitialBitrate() {
            return initialBitrate;
        }

        public void setInitialBitrate(int initialBitrate) {
            this.initialBitrate = initialBitrate;
        }

        public int getMaxBitrate() {
            return maxBitrate;
        }

        public void setMaxBitrate(int maxBitrate) {
            this.maxBitrate = maxBitrate;
        }

        public int getMinBitrate() {
            return minBitrate;
        }

        public void setMinBitrate(int minBitrate) {
            this.minBitrate = minBitrate;
        }

        public int getTargetFramerate() {
            return targetFramerate;
        }

        public void setTargetFramerate(int targetFramerate) {
            this.targetFramerate = targetFramerate;
        }

        public float getKeyframeInterval() {
            return keyframeInterval;
        }

        public boolean isUseAutoBitrate() {
            return useAutoBitrate;
        }

        public boolean getUseAutoBitrate() {
            return useAutoBitrate;
        }

        public void setUseAutoBitrate(boolean useAutoBitrate) {
            this.useAutoBitrate = useAutoBitrate;
        }

        public boolean isUseBFrames() {
            return useBFrames;
        }

        public void setUseBFrames(boolean useBFrames) {
            this.useBFrames = useBFrames;
        }

        public Vec2 getSize() {
            return size;
        }

        public void setSize(Vec2 size) {
            this.size = size;
        }

        public void setSize(int width, int height) {
            size = new Vec2(width, height);
        }
    }

    public static class Audio {
        private int bitrate = 96000;
        private int channels = 2;

        Audio copy() {
            Audio copy = new Audio();
            copy.bitrate = bitrate;
            copy.channels = channels;
            return copy;
        }

        public int getBitrate() {
            return bitrate;
        }

        public void setBitrate(int bitrate) {
            this.bitrate = bitrate;
        }

        public int getChannels() {
            return channels;
        }

        public void setChannels(int channels) {
            this.channels = channels;
        }
    }

    public static class Mixer {
        public Slot[] slots = new Slot[0];

        Mixer copy() {
            Mixer copy = new Mixer();
            copy.slots = slots.clone();
            return copy;
        }

        public static class Slot {
            private String name = "";
            private AspectMode aspect = AspectMode.FIT;
            private Vec2 size = new Vec2(0, 0);
            private Vec2 position = new Vec2(0, 0);
            private Device.Descriptor.DeviceType preferredAudioInput = Device.Descriptor.DeviceType.UNKNOWN;
            private Device.Descriptor.DeviceType preferredVideoInput = Device.Descriptor.DeviceType.UNKNOWN;
            private int zIndex;

            public static Slot with(Builder<Slot> builder) {
                return builder.op(new Slot());
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public AspectMode getAspect() {
                return aspect;
            }

            public void setAspect(AspectMode aspect) {
                this.aspect = aspect;
            }

            public Vec2 getSize() {
                return size;
            }

            public void setSize(Vec2 size) {
                this.size = size;
            }

            public Vec2 getPosition() {
                return position;
            }

            public void setPosition(Vec2 position) {
                this.position = position;
            }

            public Device.Descriptor.DeviceType getPreferredAudioInput() {
                return preferredAudioInput;
            }

            public void setPreferredAudioInput(Device.Descriptor.DeviceType preferredAudioInput) {
                this.preferredAudioInput = preferredAudioInput;
            }

            public Device.Descriptor.DeviceType getPreferredVideoInput() {
                return preferredVideoInput;
            }

            public void setPreferredVideoInput(Device.Descriptor.DeviceType preferredVideoInput) {
                this.preferredVideoInput = preferredVideoInput;
            }

            public int getzIndex() {
                return zIndex;
            }

            public void setzIndex(int zIndex) {
                this.zIndex = zIndex;
            }
        }
    }
}
