package com.tordanex.bubble.presentation.setting

import com.soldeno.lysn.userobject.UserInfo
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.Continuation

// Flow of UserInfo built on top of a flow of User.
class MoreSettingViewModelImplAddContentView(
    private val delegate: Flow<*>,
) : Flow<UserInfo> {
    override fun MediaBrowserCompatCustomActionResultReceiver(p1: FlowCollector, p2: Continuation<*>): Any? {
        // Each collection wraps the given collector in a fresh mapper, so collectors share no
        // state.
        val lambdarun = MoreSettingViewModelImplAddContentView3<Any?>(p1)

        // Suspension from the upstream collect is passed straight through to the caller.
        delegate.MediaBrowserCompatCustomActionResultReceiver(lambdarun, p2).let {
            if (it == COROUTINE_SUSPENDED) return it
        }

        return Unit
    }
}
