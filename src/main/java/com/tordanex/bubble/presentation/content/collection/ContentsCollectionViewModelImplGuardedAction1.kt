package com.tordanex.bubble.presentation.content.collection

import o.SkiaImageRegionDecoder
import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function0

/** 플래그가 true일 때만 뷰모델 동작을 실행한다. */
internal class ContentsCollectionViewModelImplGuardedAction1(
    private val viewModel: ContentsCollectionViewModelImpl
) : Lambda(0), Function0 {

    /**
     * The flag is read on every call, so the action runs only if it is true at that moment. The
     * same Unit value is returned either way.
     */
    override fun invoke(): Any? {
        val enabled: Boolean = SkiaImageRegionDecoder.IconCompatParcelizer()
        if (enabled) {
            ContentsCollectionViewModelImpl.addOnMultiWindowModeChangedListener(viewModel)
        }
        return Unit
    }
}
