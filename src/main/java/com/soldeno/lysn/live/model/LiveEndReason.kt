/*
 * Names the integer codes for how a live ended, with zero meaning it has not finished.
 */
package com.soldeno.lysn.live.model

class LiveEndReason {
    companion object {
        const val NOT_FINISHED = 0
        const val ARTIST_FINISHED = 1
        const val ARTIST_BREAK = 2
        const val MANAGER_FINISHED = 3
        const val TEENAGER_NOT_POSSIBLE = 4
        const val BROADCASTER_TIME_OUT = 5
    }
}
