package com.tordanex.bubble.presentation.setting

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import o.getProducts
import o.getUserIdx
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlin.coroutines.Continuation

// Forwards the outcome of a product query to the message channel.
internal class MoreSettingViewModelImplLambda5(private val impl: MoreSettingViewModelImpl) : FlowCollector {
    override fun MediaBrowserCompatCustomActionResultReceiver(p1: Any?, p2: Continuation<*>): Any? {
        // For a read result nothing from p1 is used, and a fixed string resource is sent instead.
        if (p1 is getProducts.read) {
            val actions: MutableSharedFlow =
                MoreSettingViewModelImpl.MediaControllerCompatMediaControllerImplApi21ExtraBinderRequestResultReceiver(impl)
            val message = getUserIdx.RemoteActionCompatParcelizer().getString(2131755669)
            actions.MediaBrowserCompatCustomActionResultReceiver(message, p2).let {
                // Suspension is passed up so the collector resumes only after the message has been
                // sent.
                if (it == COROUTINE_SUSPENDED) return it
            }
            return Unit
        } else if (p1 is getProducts.write) {
            // A write result forwards its own payload field unchanged to the same channel.
            MoreSettingViewModelImpl.MediaControllerCompatMediaControllerImplApi21ExtraBinderRequestResultReceiver(impl)
                .MediaBrowserCompatCustomActionResultReceiver(p1.MediaBrowserCompatCustomActionResultReceiver, p2)
                .let {
                    if (it == COROUTINE_SUSPENDED) return it
                }
            return Unit
        }
        // Any other outcome is dropped without sending anything.
        return Unit
    }
}
