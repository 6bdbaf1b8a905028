package com.amazonaws.ivs.broadcast;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import java.util.ArrayList;
import java.util.List;

/*
 * Stand-in for part of the Amazon IVS broadcast SDK (com.amazonaws:ivs-broadcast, not served): a
 * device and renderer, so only the members that this program and its copied SDK classes call, with
 * plain behaviour. Nothing is encoded, mixed or streamed.
 */
public interface Device {
    Descriptor getDescriptor();

    String getTag();

    boolean isValid();

    /**
     * The cameras and microphones that the platform reports.
     */
    static Descriptor[] listAvailableDevices(Context context) {
        List<Descriptor> devices = new ArrayList<>();
        CameraManager cameras = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        if (cameras != null) {
            try {
                for (String id : cameras.getCameraIdList()) {
                    Integer facing = cameras.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING);
                    Descriptor camera = new Descriptor();
                    camera.deviceId = id;
                    camera.urn = "camera:" + id;
                    camera.type = Descriptor.DeviceType.CAMERA;
                    camera.streams = new Descriptor.StreamType[] {Descriptor.StreamType.IMAGE};
                    camera.position = facing == null ? Descriptor.Position.UNKNOWN
                            : facing == CameraCharacteristics.LENS_FACING_FRONT ? Descriptor.Position.FRONT
                            : facing == CameraCharacteristics.LENS_FACING_BACK ? Descriptor.Position.BACK
                            : Descriptor.Position.UNKNOWN;
                    camera.friendlyName = "Camera " + id;
                    devices.add(camera);
                }
            } catch (CameraAccessException e) {
                // No camera can be listed; the microphones still are.
            }
        }
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audio != null) {
            boolean first = true;
            for (AudioDeviceInfo input : audio.getDevices(AudioManager.GET_DEVICES_INPUTS)) {
                Descriptor microphone = new Descriptor();
                microphone.deviceId = Integer.toString(input.getId());
                microphone.urn = "microphone:" + input.getId();
                microphone.type = Descriptor.DeviceType.MICROPHONE;
                microphone.streams = new Descriptor.StreamType[] {Descriptor.StreamType.AUDIO};
                microphone.position = Descriptor.Position.UNKNOWN;
                microphone.friendlyName = String.valueOf(input.getProductName());
                microphone.isDefault = first;
                first = false;
                devices.add(microphone);
            }
        }
        return devices.toArray(new Descriptor[0]);
    }

    class Descriptor {
        public String deviceId;
        public String urn;
        public String friendlyName;
        public DeviceType type = DeviceType.UNKNOWN;
        public Position position = Position.UNKNOWN;
        public StreamType[] streams = new StreamType[0];
        public boolean isDefault;

        public enum DeviceType {
            UNKNOWN, CAMERA, MICROPHONE, SCREEN, SYSTEM_AUDIO, USER_IMAGE
        }

        public enum Position {
            UNKNOWN, FRONT, BACK
        }

        public enum StreamType {
            IMAGE, AUDIO
        }
    }
}
