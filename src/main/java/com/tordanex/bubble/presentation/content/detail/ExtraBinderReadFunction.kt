package com.tordanex.bubble.presentation.content.detail

import common.EntityMessageReadUserInfo

import o.AdtsExtractorExternalSyntheticLambda0
import o.findHeader
import o.lambdarun0
import o.lambdarun1
import o.parseAudioMuxElement

class ExtraBinderReadFunction(
    private var upstream: lambdarun1<*>,
    private var viewModel: NewChatDetailViewModelImpl
) : lambdarun1<List<out EntityMessageReadUserInfo>> {
    /**
     * Downstream lambdarun is wrapped in a UserProfileMappingContinuation, so each upstream pair
     * arrives as one mapped list. A suspended upstream returns COROUTINE_SUSPENDED.
     */
    override fun MediaBrowserCompatCustomActionResultReceiver(lambdarun: lambdarun0, element: parseAudioMuxElement<*>?): Any? {
        if (upstream.MediaBrowserCompatCustomActionResultReceiver(
                UserProfileMappingContinuation<Any?>(lambdarun, viewModel),
                element,
            ) !== findHeader.COROUTINE_SUSPENDED
        ) {
            return AdtsExtractorExternalSyntheticLambda0.read
        }
        return findHeader.COROUTINE_SUSPENDED
    }
}
