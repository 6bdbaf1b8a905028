package com.tordanex.bubble.presentation.setting

import com.soldeno.lysn.userobject.UserInfo
import o.AdtsExtractorExternalSyntheticLambda0
import o.findHeader
import o.lambdarun0
import o.lambdarun1
import o.parseAudioMuxElement

// Flow of UserInfo built on top of a flow of User.
class MoreSettingViewModelImplAddContentView(
    private val delegate: lambdarun1<*>,
) : lambdarun1<UserInfo> {
    override fun MediaBrowserCompatCustomActionResultReceiver(p1: lambdarun0, p2: parseAudioMuxElement<*>): Any? {
        // Each collection wraps the given collector in a fresh mapper, so collectors share no
        // state.
        val lambdarun = MoreSettingViewModelImplAddContentView3<Any?>(p1)

        // Suspension from the upstream collect is passed straight through to the caller.
        delegate.MediaBrowserCompatCustomActionResultReceiver(lambdarun, p2).let {
            if (it == findHeader.COROUTINE_SUSPENDED) return it
        }

        return AdtsExtractorExternalSyntheticLambda0.read
    }
}
