/*
 * Provides two counters over the devices that BroadcastSession.listAvailableDevices reports, one
 * for cameras and one for microphones. Each counter queries the device list itself, so two calls
 * made at different times can return different totals.
 */
package com.soldeno.lysn.live.broadcaster.surface

import android.content.Context
import com.amazonaws.ivs.broadcast.BroadcastSession
import com.amazonaws.ivs.broadcast.Device

fun countCameras(context: Context): Int {
    // Matching descriptors are gathered only so their size can be returned; an empty device list
    // gives 0.
    val availableCameraDevices: MutableList<Device.Descriptor> = ArrayList()
    for (descriptor in BroadcastSession.listAvailableDevices(context)) {
        if (descriptor.type == Device.Descriptor.DeviceType.CAMERA) {
            availableCameraDevices.add(descriptor)
        }
    }
    return availableCameraDevices.size
}

fun countMicrophones(context: Context): Int {
    var micCount = 0
    for (descriptor in BroadcastSession.listAvailableDevices(context)) {
        if (descriptor.type == Device.Descriptor.DeviceType.MICROPHONE) {
            micCount++
        }
    }
    return micCount
}
