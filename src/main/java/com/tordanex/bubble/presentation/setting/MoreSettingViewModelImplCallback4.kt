package com.tordanex.bubble.presentation.setting

import o.AdtsExtractorExternalSyntheticLambda0
import o.lambdarun0
import o.parseAudioMuxElement

// On every emitted flag, pushes the view model's current value into its holder.
internal class MoreSettingViewModelImplCallback4(private val impl: MoreSettingViewModelImpl) : lambdarun0 {
    override fun MediaBrowserCompatCustomActionResultReceiver(p1: Any?, p2: parseAudioMuxElement<*>): Any? {
        // The emitted value p1 is ignored; the holder always receives whatever RatingCompat()
        // returns at the moment of emission.
        impl.write_5.RemoteActionCompatParcelizer(impl.RatingCompat())

        return AdtsExtractorExternalSyntheticLambda0.read
    }
}
