package com.tordanex.bubble.presentation.content.collection

import o.AdtsExtractorExternalSyntheticLambda0
import o.SkiaImageRegionDecoder
import o.TsExtractorPatReader
import o.readFirstScrValue

/** 플래그가 true일 때만 뷰모델 동작을 실행한다. */
internal class ContentsCollectionViewModelImplGuardedAction5(
    private val viewModel: ContentsCollectionViewModelImpl
) : TsExtractorPatReader(0), readFirstScrValue {

    /**
     * This makes the same call as GuardedAction1 under the same flag check, which is read on every
     * call. It returns the same value whether or not the call ran.
     */
    override fun invoke(): Any? {
        val enabled: Boolean = SkiaImageRegionDecoder.IconCompatParcelizer()
        if (enabled) {
            ContentsCollectionViewModelImpl.addOnMultiWindowModeChangedListener(viewModel)
        }
        return AdtsExtractorExternalSyntheticLambda0.read
    }
}
