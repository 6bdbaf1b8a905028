/*
 * Pairs a user idx with a join time, serialized by Gson as userIdx and joinTime.
 */
package com.soldeno.lysn.chatmanage.openchat.bubble.artistsettings

import com.google.gson.annotations.SerializedName

class StarUserJoinInfo(index: String, time: String) {
    @SerializedName("userIdx")
    val userIdx: String = index

    @SerializedName("joinTime")
    val joinTime: String = time
}
