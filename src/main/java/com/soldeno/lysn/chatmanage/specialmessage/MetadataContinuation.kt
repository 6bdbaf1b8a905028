package com.soldeno.lysn.chatmanage.specialmessage

import o.parseAudioMuxElement
import o.readFrameRemainder

/**
 * Keeps loadMetadata's result, label, saved state and one saved argument across suspension points.
 */
internal class MetadataContinuation(
    private val impl: SpecialMessageViewModelImpl,
    element: parseAudioMuxElement<in MetadataContinuation>
) : readFrameRemainder(element) {
    var result: Any? = null
    var savedArgument: Any? = null
    var label: Int = 0
    var savedState: Any? = null
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Marks the call as resumed so the state machine continues from the stored label
        this.label = this.label or Int.MIN_VALUE
        // Each resume calls loadMetadata again with this continuation and null for its two other
        // arguments.
        return SpecialMessageViewModelImpl.loadMetadata(impl, null, null, this)
    }
}
