/*
 * Lists the inputs a broadcast can capture from, with NONE meaning none.
 */
package com.soldeno.lysn.live.broadcaster.surface

enum class CaptureSource {
    NONE, CAMERA, MIC, FRONT_CAMERA
}
