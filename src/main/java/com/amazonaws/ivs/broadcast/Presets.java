/*
 * Provides ready-made broadcast configurations and device lists. Each Configuration constant hands
 * a singleton Builder to BroadcastConfiguration.with or changing, and that builder calls back into
 * one of the package-private static methods here. Those methods edit the configuration they are
 * given in place and return it. The gaming presets also build two mixer slots through slot
 * builders that hold the same configuration, so slot geometry follows the resolution set just
 * before. Devices walks the list from Device.listAvailableDevices to pick one camera by position
 * and the default microphone.
 */
package com.amazonaws.ivs.broadcast;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Contains preset device lists and broadcast configurations.
 */
public abstract class Presets {

    /**
     * The static methods below are the callbacks behind the preset builders; each mutates its
     * argument and returns the same object, so a caller's reference and the return value are one
     * instance.
     */
    public static final class Configuration {
        /**
         * A basic configuration for portrait orientations: 480x852, up to 1.5 Mbps, without B-frames.
         */
        public static final BroadcastConfiguration BASIC_PORTRAIT = BroadcastConfiguration.with(BasicPortraitPreset.INSTANCE);
        /**
         * A basic configuration for landscape orientations: 852x480, up to 1.5 Mbps, without B-frames.
         */
        public static final BroadcastConfiguration BASIC_LANDSCAPE = BroadcastConfiguration.with(BasicLandscapePreset.INSTANCE);

        /**
         * A configuration for gaming in portrait orientations, with a full-frame screen slot and a camera overlay slot.
         */
        public static final BroadcastConfiguration GAMING_PORTRAIT =
                BroadcastConfiguration.with(GamingPortraitPreset.INSTANCE);

        /**
         * A configuration for gaming in landscape orientations, with a full-frame screen slot and a camera overlay slot.
         */
        public static final BroadcastConfiguration GAMING_LANDSCAPE =
                BroadcastConfiguration.with(GamingLandscapePreset.INSTANCE);

        /**
         * The default configuration, for portrait orientations.
         */
        public static final BroadcastConfiguration STANDARD_PORTRAIT = new BroadcastConfiguration();

        /**
         * The standard configuration with its video width and height swapped, for landscape orientations.
         */
        public static final BroadcastConfiguration STANDARD_LANDSCAPE = STANDARD_PORTRAIT.changing(StandardLandscapePreset.INSTANCE);

        /**
         * Swaps width and height in place, so a 720x1280 size becomes 1280x720; the int casts drop
         * any fractional part of the stored components.
         */
        static BroadcastConfiguration rotateVideoSize(final BroadcastConfiguration config) {
            config.video.setSize((int) config.video.getSize().y, (int) config.video.getSize().x);
            return config;
        }

        /**
         * Starts at 1.2 Mbps and caps at 1.5 Mbps; no minimum bitrate is set, so whatever minimum
         * the passed config already has is kept.
         */
        static BroadcastConfiguration basicLandscapeSettings(final BroadcastConfiguration config) {
            config.video.setInitialBitrate(1200000);
            config.video.setMaxBitrate(1500000);
            config.video.setUseBFrames(false);
            config.video.setSize(new BroadcastConfiguration.Vec2(852, 480));
            return config;
        }

        /**
         * Same bitrates and B-frame setting as the landscape variant; only the size differs, with
         * width and height swapped to 480x852.
         */
        static BroadcastConfiguration basicPortraitSettings(final BroadcastConfiguration config) {
            config.video.setInitialBitrate(1200000);
            config.video.setMaxBitrate(1500000);
            config.video.setUseBFrames(false);
            config.video.setSize(new BroadcastConfiguration.Vec2(480, 852));
            return config;
        }

        /**
         * Makes the slot cover the whole frame by copying the current video size, so the config's
         * size must already be final when this runs. Position and zIndex are left at the slot's
         * own values.
         */
        static BroadcastConfiguration.Mixer.Slot landscapeGameSlot(final BroadcastConfiguration config, final BroadcastConfiguration.Mixer.Slot slot) {
            slot.setSize(config.video.getSize());
            slot.setAspect(BroadcastConfiguration.AspectMode.FILL);
            slot.setName("game");
            slot.setPreferredAudioInput(Device.Descriptor.DeviceType.SYSTEM_AUDIO);
            slot.setPreferredVideoInput(Device.Descriptor.DeviceType.SCREEN);
            return slot;
        }

        /**
         * A fixed 200x150 box whose position is the video size minus (300, 200); for 1280x720 that
         * gives (980, 520). It is the only slot here given a zIndex, set to 10.
         */
        static BroadcastConfiguration.Mixer.Slot landscapeCameraSlot(final BroadcastConfiguration config, final BroadcastConfiguration.Mixer.Slot slot) {
            slot.setSize(new BroadcastConfiguration.Vec2(200.f, 150.f));
            slot.setPosition(new BroadcastConfiguration.Vec2(config.video.getSize().x - 300, config.video.getSize().y - 200));
            slot.setAspect(BroadcastConfiguration.AspectMode.FILL);
            slot.setPreferredAudioInput(Device.Descriptor.DeviceType.MICROPHONE);
            slot.setPreferredVideoInput(Device.Descriptor.DeviceType.CAMERA);
            slot.setzIndex(10);
            slot.setName("camera");
            return slot;
        }

        /**
         * Bitrate may range from 0.9 to 6 Mbps, starting at 2.1 Mbps, at 1280x720 and 30 fps. The
         * size is set before the slots are built, because the slot builders read config.video's
         * size.
         */
        static BroadcastConfiguration gamingLandscapeSettings(final BroadcastConfiguration config) {
            config.video.setInitialBitrate(2100000);
            config.video.setMaxBitrate(6000000);
            config.video.setMinBitrate(900000);
            config.video.setSize(new BroadcastConfiguration.Vec2(1280, 720));
            config.video.setTargetFramerate(30);

            config.audio.setBitrate(128000);

            // Replaces any existing slot array outright, with the game slot first and the camera
            // slot second; both builders capture this same config object.
            config.mixer.slots = new BroadcastConfiguration.Mixer.Slot[] {
                BroadcastConfiguration.Mixer.Slot.with(new LandscapeGameSlotBuilder(config)),
                BroadcastConfiguration.Mixer.Slot.with(new LandscapeCameraSlotBuilder(config)),
            };

            return config;
        }

        /**
         * Same as the landscape game slot: full-frame size copied from the config, FILL aspect,
         * screen video and system audio, named "game".
         */
        static BroadcastConfiguration.Mixer.Slot portraitGameSlot(final BroadcastConfiguration config, final BroadcastConfiguration.Mixer.Slot slot) {
            slot.setSize(config.video.getSize());
            slot.setAspect(BroadcastConfiguration.AspectMode.FILL);
            slot.setName("game");
            slot.setPreferredAudioInput(Device.Descriptor.DeviceType.SYSTEM_AUDIO);
            slot.setPreferredVideoInput(Device.Descriptor.DeviceType.SCREEN);
            return slot;
        }

        /**
         * Same formula as the landscape camera slot; for the 720x1280 portrait gaming size the
         * position works out to (420, 1080).
         */
        static BroadcastConfiguration.Mixer.Slot portraitCameraSlot(final BroadcastConfiguration config, final BroadcastConfiguration.Mixer.Slot slot) {
            slot.setSize(new BroadcastConfiguration.Vec2(200.f, 150.f));
            slot.setPosition(new BroadcastConfiguration.Vec2(config.video.getSize().x - 300, config.video.getSize().y - 200));
            slot.setAspect(BroadcastConfiguration.AspectMode.FILL);
            slot.setPreferredAudioInput(Device.Descriptor.DeviceType.MICROPHONE);
            slot.setPreferredVideoInput(Device.Descriptor.DeviceType.CAMERA);
            slot.setzIndex(10);
            slot.setName("camera");
            return slot;
        }

        /**
         * Mirrors the landscape gaming settings with width and height swapped to 720x1280;
         * bitrates, frame rate, audio bitrate and slot order are unchanged.
         */
        static BroadcastConfiguration gamingPortraitSettings(final BroadcastConfiguration config) {
            config.video.setInitialBitrate(2100000);
            config.video.setMaxBitrate(6000000);
            config.video.setMinBitrate(900000);
            config.video.setSize(new BroadcastConfiguration.Vec2(720, 1280));
            config.video.setTargetFramerate(30);

            config.audio.setBitrate(128000);

            config.mixer.slots = new BroadcastConfiguration.Mixer.Slot[] {
                BroadcastConfiguration.Mixer.Slot.with(new PortraitGameSlotBuilder(config)),
                BroadcastConfiguration.Mixer.Slot.with(new PortraitCameraSlotBuilder(config)),
            };

            return config;
        }
    }

    /**
     * Contains preset device lists.
     */
    public static final class Devices {
        /**
         * Gives the device list with the first front-facing device and the default microphone
         */
        public static Device.Descriptor[] FRONT_CAMERA(Context context) {
            // Collects at most two descriptors: the first one found at the requested position, and
            // the first default microphone.
            final List<Device.Descriptor> devices = new ArrayList<>();

            // These flags stop later matches from being added, so a device list with several
            // front-facing entries still yields only the first.
            boolean foundCamera = false;
            boolean foundMicrophone = false;

            for (final Device.Descriptor device: Device.listAvailableDevices(context)) {
                // Matching is by position only, so any descriptor reported at FRONT qualifies,
                // whatever its type.
                if (device.position == Device.Descriptor.Position.FRONT && !foundCamera) {
                    foundCamera = true;
                    devices.add(device);
                }

                // Checked independently of the camera test, so the microphone may come from any
                // point in the listing.
                if (device.type == Device.Descriptor.DeviceType.MICROPHONE && device.isDefault && !foundMicrophone) {
                    foundMicrophone = true;
                    devices.add(device);
                }
            }

            // Entries keep listing order, so the microphone can come before the camera. An empty
            // array means neither was found.
            return devices.toArray(new Device.Descriptor[0]);
        }

        /**
         * Gives the device list with the first back-facing device and the default microphone
         */
        public static Device.Descriptor[] BACK_CAMERA(Context context) {
            // Same scan as FRONT_CAMERA, matching the BACK position instead.
            final List<Device.Descriptor> devices = new ArrayList<>();

            boolean foundCamera = false;
            boolean foundMicrophone = false;

            for (final Device.Descriptor device: Device.listAvailableDevices(context)) {
                // As in FRONT_CAMERA, only the first descriptor at BACK is taken, and its type is
                // not checked.
                if (device.position == Device.Descriptor.Position.BACK && !foundCamera) {
                    foundCamera = true;
                    devices.add(device);
                }

                if (device.type == Device.Descriptor.DeviceType.MICROPHONE && device.isDefault && !foundMicrophone) {
                    foundMicrophone = true;
                    devices.add(device);
                }
            }

            // Listing order is kept; the result has zero, one or two entries.
            return devices.toArray(new Device.Descriptor[0]);
        }

        /**
         * Gives the device list for a 'microphone only' broadcast
         */
        public static Device.Descriptor[] MICROPHONE(Context context) {
            // Returns as soon as the first default microphone is seen, so the result holds at most
            // one descriptor.
            Device.Descriptor[] devices = Device.listAvailableDevices(context);
            for(Device.Descriptor device : devices) {
                if (device.type == Device.Descriptor.DeviceType.MICROPHONE && device.isDefault) {
                    return new Device.Descriptor[]{ device };
                }
            }

            // No default microphone in the listing gives an empty array, not null.
            return new Device.Descriptor[0];
        }
    }
}
