package com.tordanex.bubble.presentation.reply

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Collects the upstream flow through a collector bound to the view model and forwards to this collector.
fun viewModelCollectBody(
    upstream: Flow<*>,
    viewModel: BubbleReplyListViewModelImpl
): suspend FlowCollector<Any?>.() -> Unit = {
    upstream.collect(ViewModelBoundCollector<Any?>(this, viewModel))
}
