/*
 * Holds an open chat room's settings, member lists and participant profiles as deserialized by
 * Gson, with the JSON keys "name" and "openChatStatus" mapped onto roomName and status. Derived
 * properties find the room's star user: starList reads star ids from starChat or bubbleTalk, and
 * its first id is looked up among the participant profiles to give the star's nickname. Every
 * profile lookup is recomputed from openChatUserProfileList on each access.
 */
package com.soldeno.lysn.data.local.message

import com.soldeno.lysn.domains.HashTagData
import com.soldeno.lysn.domains.OpenChatUserProfile
import com.google.gson.annotations.SerializedName

data class OpenChat(
    val moimIdx: Long?,
    var moimName: String?,
    var groupName: String?,
    @SerializedName("name") val roomName: String?,
    val description: String?,
    val hashTags: List<HashTagData>?,
    val openChatProfileImg: String?,
    val openChatProfileThumbImg: String?,
    val allowOnlyDefaultProfile: Boolean? = false,
    val allowSearch: Boolean? = false,
    val isAnnouncementOnly: Boolean? = false,
    val participantCount: Int?,
    val maxParticipantCount: Int?,
    val manager: String?,
    val subManager: List<String>?,
    val inviteLink: String?,
    val created: String?,
    val updated: String?,
    val passwordRequire: Boolean? = false,
    val activeOpenedUser: List<String>?,
    val friendAddableUser: List<String>?,
    val openChatUserProfileList: List<OpenChatUserProfile>?,
    val banned: List<String>?,
    val banCanceled: List<String>?,
    val blocked: List<String>?,
    /**임시 정지 유저**/
    val stopped: List<String>?,
    /**임시 정지 해제 유저**/
    val stopCanceled: List<String>?,
    @SerializedName("openChatStatus") val status: Int?,
    val openChatBanWords: List<String>?,
    val maxInputLength: Int?,
    val starChat: StarChat?,
    val bubbleTalk: BubbleTalk?,
) {
    val tordaNexRoomStarName: String?
        get() = tordaNexStarUserProfile?.nickname

    /**
     * Null when there is no star list, when its first id is null or empty, or when no profile
     * carries that id.
     */
    private val tordaNexStarUserProfile: OpenChatUserProfile?
        get() {
            // starUser 의 첫번째 원소만 가져옴
            val starStr = starList?.firstOrNull()
            // 닉네임을 가지고 있는건 프로필이므로 프로필 정보를 리턴한다
            return if (starStr.isNullOrEmpty()) {
                null
            } else {
                openChatUserProfileMap?.get(starStr)
            }
        }

    val starList: List<String>?
        get() {
            starChat?.let {
                // When starChat is non-null its starUser is returned even if null, so bubbleTalk
                // is then never consulted.
                return it.starUser
            }
            bubbleTalk?.let {
                return it.starUser
            }
            return null
        }

    /**
     * Linear scan that returns the earliest matching profile when ids repeat.
     */
    fun getOpenChatUserProfile(userId: String): OpenChatUserProfile? {
        openChatUserProfileList?.forEach { openChatUserProfile ->
            if (openChatUserProfile.useridx == userId) {
                return openChatUserProfile
            }
        }
        return null
    }

    val openChatUserProfileMap: Map<String, OpenChatUserProfile>?
        get() = try {
            // Profiles with a null or empty useridx are dropped; for duplicate ids associateBy
            // keeps the last profile, unlike getOpenChatUserProfile, which returns the first.
            openChatUserProfileList?.filter { !it.useridx.isNullOrEmpty() }?.associateBy({ it.useridx ?: "" }, { it })
        } catch (e: Throwable) {
            null
        }

    companion object {
        const val SUB_MANAGER_MAX_COUNT = 3
        const val PREF_NAME_SHOW_IN_OUT_MESSAGE = "prefNameHideInOutMessage"
    }
}
