/*
 * Holds a moim's manager, members, topic names, room text and profile images, with its activity
 * kept as an integer flag.
 */
package com.soldeno.lysn.moim.domain

import com.soldeno.lysn.domains.OpenChatUserProfile

data class MoimBubble (
    var team_useridx:String? = null,
    var moimIdx:Long = 0,
    var manager:String? = null,
    var teamStarUser:List<String>? = null,
    var memberInfoList:List<OpenChatUserProfile>? = null,
    var teamArtistSubTopic:String? = null,
    var teamArtistPubTopic:String? = null,
    var teamMessageSubTopic:String? = null,
    var roomName:String? = null,
    var description:String? = null,
    var openChatProfileImg:String? = null,
    var openChatProfileThumbImg:String? = null,
    var activeFlag:Int = 0
) {
    fun isActive(): Boolean {
        // Any nonzero flag counts as active, so 1, -1 and 2 all return true, while the default 0
        // is inactive.
        return activeFlag != 0
    }
}
