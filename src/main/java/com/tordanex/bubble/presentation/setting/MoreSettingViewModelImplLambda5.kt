package com.tordanex.bubble.presentation.setting

import o.AdtsExtractorExternalSyntheticLambda0
import o.findHeader
import o.getProducts
import o.getUserIdx
import o.lambdarun0
import o.lambdasaveActions2
import o.parseAudioMuxElement

// Forwards the outcome of a product query to the message channel.
internal class MoreSettingViewModelImplLambda5(private val impl: MoreSettingViewModelImpl) : lambdarun0 {
    override fun MediaBrowserCompatCustomActionResultReceiver(p1: Any?, p2: parseAudioMuxElement<*>): Any? {
        // For a read result nothing from p1 is used, and a fixed string resource is sent instead.
        if (p1 is getProducts.read) {
            val actions: lambdasaveActions2 =
                MoreSettingViewModelImpl.MediaControllerCompatMediaControllerImplApi21ExtraBinderRequestResultReceiver(impl)
            val message = getUserIdx.RemoteActionCompatParcelizer().getString(2131755669)
            actions.MediaBrowserCompatCustomActionResultReceiver(message, p2).let {
                // Suspension is passed up so the collector resumes only after the message has been
                // sent.
                if (it == findHeader.COROUTINE_SUSPENDED) return it
            }
            return AdtsExtractorExternalSyntheticLambda0.read
        } else if (p1 is getProducts.write) {
            // A write result forwards its own payload field unchanged to the same channel.
            MoreSettingViewModelImpl.MediaControllerCompatMediaControllerImplApi21ExtraBinderRequestResultReceiver(impl)
                .MediaBrowserCompatCustomActionResultReceiver(p1.MediaBrowserCompatCustomActionResultReceiver, p2)
                .let {
                    if (it == findHeader.COROUTINE_SUSPENDED) return it
                }
            return AdtsExtractorExternalSyntheticLambda0.read
        }
        // Any other outcome is dropped without sending anything.
        return AdtsExtractorExternalSyntheticLambda0.read
    }
}
