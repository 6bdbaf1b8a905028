package com.tordanex.bubble.presentation.setting

import o.AdtsExtractorExternalSyntheticLambda0
import o.PsExtractorExternalSyntheticLambda0
import o.ResponsePutPassword
import o.calculateAverageFrameSize
import o.findHeader
import o.lambdasaveActions2
import o.parseAudioMuxElement
import o.peekIntAtPosition

// Emits a fixed dialog description.
internal class MoreSettingViewModelImplLambdanew03(
    private val impl: MoreSettingViewModelImpl,
    completion: parseAudioMuxElement<Any?>?,
) : peekIntAtPosition(2, completion), PsExtractorExternalSyntheticLambda0 {
    /**
     * 0 sends the dialog and 1 means the send has finished; other labels end in
     * IllegalStateException.
     */
    private var label = 0

    public override fun invokeSuspend(result: Any?): Any? {
        when (label) {
            0 -> {
                if (result is calculateAverageFrameSize.MediaBrowserCompatCustomActionResultReceiver) {
                    throw result.MediaBrowserCompatCustomActionResultReceiver
                }
                val actions: lambdasaveActions2 = MoreSettingViewModelImpl.MediaBrowserCompatItemReceiver(impl)
                // The ids are fixed, and the second argument is left null.
                val password = ResponsePutPassword(2131756302, null, 2131755850, 2131756599)
                // The label is set before the send, so a suspended send resumes in state 1 and
                // only checks for a failure.
                label = 1
                if (actions.MediaBrowserCompatCustomActionResultReceiver(password, this) == findHeader.COROUTINE_SUSPENDED) {
                    return findHeader.COROUTINE_SUSPENDED
                }
            }
            1 -> {
                if (result is calculateAverageFrameSize.MediaBrowserCompatCustomActionResultReceiver) {
                    throw result.MediaBrowserCompatCustomActionResultReceiver
                }
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return AdtsExtractorExternalSyntheticLambda0.read
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // A fresh instance per invoke means the dialog is sent on every call, whatever earlier
        // runs did.
        return (create(p1, p2 as parseAudioMuxElement<*>) as MoreSettingViewModelImplLambdanew03)
            .invokeSuspend(AdtsExtractorExternalSyntheticLambda0.read)
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: parseAudioMuxElement<*>): parseAudioMuxElement<AdtsExtractorExternalSyntheticLambda0> {
        return MoreSettingViewModelImplLambdanew03(
            impl,
            completion as parseAudioMuxElement<Any?>,
        ) as parseAudioMuxElement<AdtsExtractorExternalSyntheticLambda0>
    }
}
