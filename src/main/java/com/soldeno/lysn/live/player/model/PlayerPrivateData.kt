/*
 * Carries a user's chat and live ban states as nullable Ints, with three named constants.
 */
package com.soldeno.lysn.live.player.model

class PlayerPrivateData(
    val chatBan: Int? = null,
    val liveBan: Int? = null
) {
    companion object {
        const val NONE = 0
        const val UNAVAILABLE = 1
        const val AVAILABLE = 2
    }
}
