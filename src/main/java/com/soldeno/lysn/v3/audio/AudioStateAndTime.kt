/*
 * Immutable value grouping a position, a state and a time.
 */
package com.soldeno.lysn.v3.audio

data class AudioStateAndTime(val position: Int, val state: Int, val time: Long) {
    companion object
}
