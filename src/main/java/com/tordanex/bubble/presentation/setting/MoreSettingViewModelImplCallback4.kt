package com.tordanex.bubble.presentation.setting

import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

// On every emitted flag, pushes the view model's current value into its holder.
internal class MoreSettingViewModelImplCallback4(private val impl: MoreSettingViewModelImpl) : FlowCollector {
    override fun MediaBrowserCompatCustomActionResultReceiver(p1: Any?, p2: Continuation<*>): Any? {
        // The emitted value p1 is ignored; the holder always receives whatever RatingCompat()
        // returns at the moment of emission.
        impl.write_5.RemoteActionCompatParcelizer(impl.RatingCompat())

        return Unit
    }
}
