package com.soldeno.lysn.live.player.option.nickname

/**
 * Holds a nickname together with the live ID it belongs to.
 */
data class NicknamePreferenceData(val liveID: String, val nickName: String) {
    override fun toString(): String {
        return "NicknamePreferenceData(liveID=$liveID, nickName=$nickName)"
    }
}
