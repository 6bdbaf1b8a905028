package com.tordanex.bubble.presentation.box.detail

import o.AdtsExtractorExternalSyntheticLambda0
import o.findHeader
import o.lambdarun0
import o.parseAudioMuxElement

internal class ChatDetailViewModelImplWriteCallback(
    private val viewModel: ChatDetailViewModelImpl
) : lambdarun0<Any?> {
    override fun MediaBrowserCompatCustomActionResultReceiver(o1: Any?, element: parseAudioMuxElement<in AdtsExtractorExternalSyntheticLambda0>): Any? {
        val o2 = ChatDetailViewModelImpl.MediaBrowserCompatCustomActionResultReceiver(viewModel, element)
        // The suspension marker is passed up unchanged so the caller waits for the resume; any
        // other outcome reports completion.
        if (o2 == findHeader.COROUTINE_SUSPENDED) {
            return o2
        }
        return AdtsExtractorExternalSyntheticLambda0.read
    }
}
