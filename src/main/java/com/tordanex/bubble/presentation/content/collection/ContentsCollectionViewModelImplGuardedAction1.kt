package com.tordanex.bubble.presentation.content.collection

import kotlin.jvm.internal.Lambda
import com.soldeno.lysn.AppUtils

/** 플래그가 true일 때만 뷰모델 동작을 실행한다. */
internal class ContentsCollectionViewModelImplGuardedAction1(
    private val viewModel: ContentsCollectionViewModelImpl
) : Lambda(0), Function0 {

    /**
     * The flag is read on every call, so the action runs only if it is true at that moment. The
     * same Unit value is returned either way.
     */
    override fun invoke(): Any? {
        val enabled: Boolean = AppUtils.isClickAllowed()
        if (enabled) {
            ContentsCollectionViewModelImpl.addOnMultiWindowModeChangedListener(viewModel)
        }
        return Unit
    }
}
