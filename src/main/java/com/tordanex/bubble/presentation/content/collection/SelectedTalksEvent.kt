package com.tordanex.bubble.presentation.content.collection

import com.soldeno.lysn.data.local.message.Talk
import o.TsExtractorPmtReader
import o.WebpGlideModule
import o.parseCsdBuffer
import kotlin.jvm.functions.Function0

internal suspend fun ContentsCollectionViewModelImpl.sendSelectedTalksEvent() {
    val actions = ContentsCollectionViewModelImpl.MediaSessionCompatResultReceiverWrapper(this)
    // Keep only the talks whose idx is among the selected ones
    val selected = ContentsCollectionViewModelImpl.MediaMetadataCompat(this).filter {
        // Each element is cast to Talk, so a non-Talk entry throws ClassCastException instead of
        // being skipped.
        parseCsdBuffer.IconCompatParcelizer(
            ContentsCollectionViewModelImpl.MediaBrowserCompatMediaItem(this),
            (it as Talk).idx
        )
    }
    // Sends the matching talks with a callback bound to this view model, so the handler can call
    // toggleMultiSelectMode() on it later.
    actions.MediaBrowserCompatCustomActionResultReceiver(
        WebpGlideModule.MediaBrowserCompatCustomActionResultReceiver(
            selected,
            ToggleMultiSelectModeReference(this)
        )
    )
}

// Bound reference to the view model's toggleMultiSelectMode()
internal class ToggleMultiSelectModeReference(receiver: Any?) :
    TsExtractorPmtReader(
        0,
        receiver,
        ContentsCollectionViewModelImpl::class.java,
        "toggleMultiSelectMode",
        "toggleMultiSelectMode()V"
    ),
    Function0 {
    override fun invoke(): Any? {
        ContentsCollectionViewModelImpl.addOnMultiWindowModeChangedListener(write as ContentsCollectionViewModelImpl)
        return Unit
    }
}
