/*
 * Carries the anonymous-profile switch as a "true"/"false" string, along with optional profile
 * fields.
 */
package com.soldeno.lysn.data.model.api

import com.soldeno.lysn.domains.OpenChatUserProfile

class RequestPostOpenChatAnonymousProfile(isAnonymous: Boolean, profile: OpenChatUserProfile?) : BaseRequest() {
    val useAnonymousProfile: String = if (isAnonymous) "true" else "false"
    /**
     * Profile values are copied only when anonymous and a profile exists; otherwise each field is
     * null, so passing false drops a given profile.
     */
    val profileImageKey: String? = if (isAnonymous && profile != null) profile.imageKey else null
    val profileBgImageKey: String? = if (isAnonymous && profile != null) profile.profileBgImageKey else null
    val profileThumbKey: String? = if (isAnonymous && profile != null) profile.thumbKey else null
    val nickname: String? = if (isAnonymous && profile != null) profile.nickname else null
    val profileMsg: String? = if (isAnonymous && profile != null) profile.message else null
}
