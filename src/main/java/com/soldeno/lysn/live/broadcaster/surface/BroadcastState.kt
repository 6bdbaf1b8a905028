/*
 * Declares four named states, in ordinal order NONE, WAIT, BROADCAST, STOP.
 */
package com.soldeno.lysn.live.broadcaster.surface

enum class BroadcastState {
    NONE, 
    WAIT, 
    BROADCAST, 
    STOP
}
