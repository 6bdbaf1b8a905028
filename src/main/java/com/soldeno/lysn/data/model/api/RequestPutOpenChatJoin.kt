/*
 * Builds an open chat join request whose four profile fields come from an optional profile.
 */
package com.soldeno.lysn.data.model.api

import com.soldeno.lysn.domains.OpenChatUserProfile

class RequestPutOpenChatJoin(
        val useAnonymousProfile: Boolean,
        profile: OpenChatUserProfile? = null,
) : BaseRequest() {
    /**
     * Each field is set only if useAnonymousProfile is true and profile is non-null, so false
     * sends nulls even when a profile is given.
     */
    val profileImageKey = if(useAnonymousProfile && profile != null) profile.imageKey else null
    val profileThumbKey = if(useAnonymousProfile && profile != null) profile.thumbKey else null
    val nickname = if(useAnonymousProfile && profile != null) profile.nickname else null
    val profileMsg = if(useAnonymousProfile && profile != null) profile.message else null
}
