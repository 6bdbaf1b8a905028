package com.tordanex.bubble.presentation.content.collection

import o.SkiaImageRegionDecoder
import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function0

/** 플래그가 true일 때만 뷰모델 동작을 실행한다. */
internal class ContentsCollectionViewModelImplGuardedAction2(
    private val viewModel: ContentsCollectionViewModelImpl
) : Lambda(0), Function0 {

    /**
     * The flag is checked on each call, and access001 runs only when it is true. The same read
     * value is returned whether or not it ran.
     */
    override fun invoke(): Any? {
        val enabled: Boolean = SkiaImageRegionDecoder.IconCompatParcelizer()
        if (enabled) {
            ContentsCollectionViewModelImpl.access001(viewModel)
        }
        return Unit
    }
}
