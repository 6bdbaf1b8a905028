package com.tordanex.bubble.presentation.content.collection

import o.AdtsExtractorExternalSyntheticLambda0
import o.SkiaImageRegionDecoder
import o.TsExtractorPatReader
import o.readFirstScrValue

/** 플래그가 true일 때만 뷰모델 동작을 실행한다. */
internal class ContentsCollectionViewModelImplGuardedAction1(
    private val viewModel: ContentsCollectionViewModelImpl
) : TsExtractorPatReader(0), readFirstScrValue {

    /**
     * The flag is read on every call, so the action runs only if it is true at that moment. The
     * same AdtsExtractorExternalSyntheticLambda0.read value is returned either way.
     */
    override fun invoke(): Any? {
        val enabled: Boolean = SkiaImageRegionDecoder.IconCompatParcelizer()
        if (enabled) {
            ContentsCollectionViewModelImpl.addOnMultiWindowModeChangedListener(viewModel)
        }
        return AdtsExtractorExternalSyntheticLambda0.read
    }
}
