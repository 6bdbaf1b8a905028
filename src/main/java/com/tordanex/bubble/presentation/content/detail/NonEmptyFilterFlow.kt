package com.tordanex.bubble.presentation.content.detail

import com.soldeno.lysn.data.local.user.User

import common.ReadUserEntry

import o.AdtsExtractorExternalSyntheticLambda0
import o.findHeader
import o.lambdarun0
import o.lambdarun1
import o.packetStarted
import o.parseAudioMuxElement

class NonEmptyFilterFlow(
    private var upstream: lambdarun1<*>
) : lambdarun1<packetStarted<out List<out ReadUserEntry>, out List<out User>>> {
    /**
     * Upstream is collected through a NonEmptyFilterContinuation that wraps lambdarun, so pairs
     * with an empty first list never reach it. A suspended upstream returns COROUTINE_SUSPENDED.
     */
    override fun MediaBrowserCompatCustomActionResultReceiver(lambdarun: lambdarun0, element: parseAudioMuxElement<*>?): Any? {
        if (upstream.MediaBrowserCompatCustomActionResultReceiver(
                NonEmptyFilterContinuation<Any?>(lambdarun),
                element,
            ) !== findHeader.COROUTINE_SUSPENDED
        ) {
            return AdtsExtractorExternalSyntheticLambda0.read
        }
        return findHeader.COROUTINE_SUSPENDED
    }
}
