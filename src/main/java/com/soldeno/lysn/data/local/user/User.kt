/*
 * Holds a user's account and profile fields, and derives profile photo and background keys from
 * the stored multiProfile and multiProfileBG strings. Each getter parses those strings again
 * through the UserRepository singleton on every call, so its result always reflects the current
 * field values.
 */
package com.soldeno.lysn.data.local.user

import com.soldeno.lysn.domains.MultiProfile
import com.soldeno.lysn.moim.repository.UserRepository

data class User(
    var useridx: String,
    var container: Int = 0,
    var userId: String?,
    var username: String?,
    var editedName: String?,
    var idType: Int? = 3,
    var profileMessage: String?,
    var multiProfile: String?,
    var multiProfileBG: String?,
    var isDropOut: Boolean?,
    var updateTime: Long? = 0,
    var isActive: Boolean?,
    var idAttribute: Int? = 0,
    var userToken: String?,
    var certi: String?,
    var isTempAccount: Boolean?,
    var status: Int?,
    var ageStatus: Int? = -1,
    var region: String?,
    var birthday: String?,
    var gender: String?,
    var updatedNotiTime: Long? = 0,
    var moimIdx: Long? = 0

) {
    companion object {
        const val MAN = "1"
        const val WOMAN = "2"
        const val MAX_MULTI_PROFILE = 1
        const val MAX_LENGTH_CHAT_NAME = 20
    }

    fun getMultiProfileList(): List<MultiProfile>? =
        UserRepository.getInstance().parseMultiProfilesByKey(multiProfile)

    /**
     * Returns an empty string rather than null when parsing yields null, when no entry has a
     * profileKey, or when the chosen key or thumbnail is null.
     */
    fun getDefaultProfilePhotoKey(): String {
        val profiles = getMultiProfileList() ?: return ""
        val profile = profiles.find { it.profileKey != null }
        var profilePhotoKey: String? = null
        if (profile != null) {
            // Image profiles use their own key, other media types use the thumbnail
            profilePhotoKey = if (profile.mediaType == 0) profile.profileKey else profile.thumbnail
        }

        return if (profilePhotoKey == null) "" else profilePhotoKey
    }

    /**
     * Takes the first entry even if it has no thumbnail, whereas getDefaultProfilePhotoKey skips
     * entries without a profileKey.
     */
    fun getProfileThumbnailKey(): String? =
        getMultiProfileList()?.firstOrNull()?.thumbnail

    fun getProfileKey(): String? =
        getMultiProfileList()?.firstOrNull()?.profileKey

    private fun getMultiProfileBGList(): List<MultiProfile>? =
        UserRepository.getInstance().parseMultiProfilesByBg(multiProfileBG)

    fun getDefaultProfileBG(): String? {
        getMultiProfileBGList()?.let {
            // A dropped-out user or an empty list gets no background.
            return if (it.isEmpty() || isDropOut == true)
                null
            else it.find { multiProfile -> multiProfile.profileBgKey != null }?.profileBgKey
        }
        // Reached only when background parsing returns null.
        return null
    }


}
