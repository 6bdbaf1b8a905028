/*
 * Carries a snapshot of bubble chat settings and content, such as star users, subscription fields,
 * input-length limits, fonts, a reply profile and a mate, where every constructor value may be
 * null.
 */
package com.soldeno.lysn.data.local.message

import com.soldeno.lysn.domains.FontData
import com.soldeno.lysn.domains.Mate
import com.soldeno.lysn.domains.StarTalkData
import com.soldeno.lysn.domains.StarTalkFontData
import com.soldeno.lysn.moim.domain.BubbleReplyUserProfile

data class BubbleTalk(
    val starUser: List<String>?,
    val subscribeDT: String?,
    val subscribeFlag: Int?,
    val anniversaryDays: List<Int>?,
    val maxInputLengthMap: Map<Int, Int>?,
    val resetReplyDay: Int?,
    val webCache: String?,
    val starTalkData: List<StarTalkData>?,
    val IOT_BUBBLE_SUB_TOPIC: String?,
    val fontData: FontData?,
    val starTalkFontDataList: List<StarTalkFontData>?,
    val userBubbleProfile: BubbleReplyUserProfile?,
    val artistPauseMsg: String?,
    val mate: Mate?
) {
    /**
     * Declared in the body rather than the constructor, so this and personalMsgList are left out
     * of equals, hashCode, toString and copy, and two equal instances can still differ here.
     */
    var deletedChatIdxList: List<Long>? = null
        set(value) {
            field = value
        }

    var personalMsgList: List<Map<String, Any>>? = null
        set(value) {
            field = value
        }

    companion object {
        const val DEFAULT_MAX_INPUT_LENGTH = 30
        const val MOIM_BUBBLE_MAX_INPUT_LENGTH = 100
        const val DEFAULT_RESET_REPLY_DAY = 7
    }
}
