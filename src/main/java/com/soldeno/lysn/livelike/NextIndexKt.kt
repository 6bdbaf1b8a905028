/*
 * Advances an index: forward, 6 wraps to 0; with reversePlay, the result is never below 7.
 */
package com.soldeno.lysn.livelike

internal fun Int.nextIndex(reversePlay: Boolean): Int {
    return if (reversePlay) {
        if (this + 1 >= 7) this + 1 else 7
    } else {
        if (this + 1 >= 7) 0 else this + 1
    }
}
