package com.tordanex.bubble.presentation.content.collection

import o.SkiaImageRegionDecoder
import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function0

/** 플래그가 true일 때만 뷰모델 동작을 실행한다. */
internal class ContentsCollectionViewModelImplGuardedAction5(
    private val viewModel: ContentsCollectionViewModelImpl
) : Lambda(0), Function0 {

    /**
     * This makes the same call as GuardedAction1 under the same flag check, which is read on every
     * call. It returns the same value whether or not the call ran.
     */
    override fun invoke(): Any? {
        val enabled: Boolean = SkiaImageRegionDecoder.IconCompatParcelizer()
        if (enabled) {
            ContentsCollectionViewModelImpl.addOnMultiWindowModeChangedListener(viewModel)
        }
        return Unit
    }
}
