/*
 * Builds an open chat request from an optional room info and an optional profile, and flattens
 * both into strings and nullable fields. Booleans from the info become the strings "true" or
 * "false", or null when the info or the flag is absent. A profile, when present, sets the request
 * as using an anonymous profile and supplies its image keys, nickname and message.
 */
package com.soldeno.lysn.data.model.api

import com.soldeno.lysn.domains.OpenChatInfo
import com.soldeno.lysn.domains.OpenChatUserProfile
import com.soldeno.lysn.userobject.UserInfoManager

/**
 * When no profile is passed, it defaults to the info's profile for the current user index; with a
 * null info, the default is null.
 */
class RequestPostOpenChat(
        info: OpenChatInfo?,
        val roomType: Int,
        val moimIdx: Long?,
        val newHashTags: List<String>?,
        val existingHashTags: List<Int>?,
        profile: OpenChatUserProfile? = info?.getOpenChatUserProfile(UserInfoManager.inst().myUserIdx)
) : BaseRequest() {

    val roomName: String?
    val allowOnlyDefaultProfile: String?
    val allowSearch: String?
    val isAnnouncementOnly: String?
    val description: String?
    val openChatProfileImg: String?
    val openChatProfileThumbImg: String?

    val useAnonymousProfile: String?
    val profileImageKey: String?
    val profileThumbKey: String?
    val profileBgImageKey: String?
    val nickname: String?
    val profileMsg: String?

    init {
        roomName = info?.roomName
        val allowOnlyDefaultProfileBoolean = info?.isAllowOnlyDefaultProfile
        // Three-way mapping: true gives "true", false gives "false", and a null info or null flag
        // leaves the field null. The same pattern repeats for the two flags below.
        allowOnlyDefaultProfile = when {
            allowOnlyDefaultProfileBoolean == true -> "true"
            allowOnlyDefaultProfileBoolean == false -> "false"
            else -> null
        }
        val allowSearchBoolean = info?.isAllowSearch
        allowSearch = when {
            allowSearchBoolean == true -> "true"
            allowSearchBoolean == false -> "false"
            else -> null
        }
        val announcementOnlyBoolean = info?.isAnnouncementOnly
        isAnnouncementOnly = when {
            announcementOnlyBoolean == true -> "true"
            announcementOnlyBoolean == false -> "false"
            else -> null
        }
        description = info?.description
        openChatProfileImg = info?.openChatProfileImg
        openChatProfileThumbImg = info?.openChatProfileThumbImg

        // Any non-null profile sets "true", including the default one taken from the info; only a
        // null profile gives "false".
        useAnonymousProfile = if (profile != null) "true" else "false"
        profileImageKey = profile?.imageKey
        profileThumbKey = profile?.thumbKey
        profileBgImageKey = profile?.profileBgImageKey
        nickname = profile?.nickname
        profileMsg = profile?.message
    }
}
