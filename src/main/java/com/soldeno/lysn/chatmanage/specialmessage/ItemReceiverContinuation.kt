package com.soldeno.lysn.chatmanage.specialmessage

import o.parseAudioMuxElement
import o.readFrameRemainder

/**
 * Holds the result, label and saved state of a suspended receiveItem call between resumes.
 */
internal class ItemReceiverContinuation(
    private val impl: SpecialMessageViewModelImpl,
    element: parseAudioMuxElement<in ItemReceiverContinuation>
) : readFrameRemainder(element) {
    var savedState: Any? = null
    var result: Any? = null
    var label: Int = 0
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Marks the call as resumed so the state machine continues from the stored label
        this.label = this.label or Int.MIN_VALUE
        // Each resume calls receiveItem again with this continuation and null for its other three
        // arguments.
        return SpecialMessageViewModelImpl.receiveItem(impl, null, null, null, this)
    }
}
