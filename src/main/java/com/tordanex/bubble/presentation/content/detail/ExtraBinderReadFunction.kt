package com.tordanex.bubble.presentation.content.detail

import common.EntityMessageReadUserInfo

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.Continuation

class ExtraBinderReadFunction(
    private var upstream: Flow<*>,
    private var viewModel: NewChatDetailViewModelImpl
) : Flow<List<out EntityMessageReadUserInfo>> {
    /**
     * Downstream lambdarun is wrapped in a UserProfileMappingContinuation, so each upstream pair
     * arrives as one mapped list. A suspended upstream returns COROUTINE_SUSPENDED.
     */
    override fun MediaBrowserCompatCustomActionResultReceiver(lambdarun: FlowCollector, element: Continuation<*>?): Any? {
        if (upstream.MediaBrowserCompatCustomActionResultReceiver(
                UserProfileMappingContinuation<Any?>(lambdarun, viewModel),
                element,
            ) !== COROUTINE_SUSPENDED
        ) {
            return Unit
        }
        return COROUTINE_SUSPENDED
    }
}
