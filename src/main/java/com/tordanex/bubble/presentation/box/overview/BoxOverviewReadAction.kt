package com.tordanex.bubble.presentation.box.overview

import common.NamedItem
import common.ReadyCheck

private class BoxOverviewReadAction(
    private val impl: BoxOverviewViewModelImpl,
    private val result: NamedItem
) : () -> Unit {
    override fun invoke() {
        val body = result.name
        // The current values are only read once a listener is there to receive them.
        if (ReadyCheck.isReady()) {
            // If listener is null, the arguments are never evaluated, so neither source value is
            // read.
            impl.listener?.onResult(impl.boxNameSource.value, impl.boxDescriptionSource.value, body)
        }
    }
}
