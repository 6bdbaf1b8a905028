package com.tordanex.bubble.presentation.content.detail.item.bubblevote;

import o.DownloadManagerExternalSyntheticLambda0;
import o.ImageSource;
import o.SystemCaptureBinder;
import o.TsPayloadReaderDvbSubtitleInfo;
import o.access314;
import o.isAcknowledged;
import o.lambdanull0;
import o.readSetupHeaders;
import o.stopDownloads;

/**
 * voteId is a plain field, not observable, so it reads 0 until a uiState is applied.
 */
public final class BubbleVoteChatDetailViewModelImpl extends SystemCaptureBinder implements ImageSource {
    private final lambdanull0<String> backgroundColor;
    private final lambdanull0<String> text;
    private long voteId;
    private final access314 savedStateHandle;

    @readSetupHeaders
    public BubbleVoteChatDetailViewModelImpl(access314 handle) {
        TsPayloadReaderDvbSubtitleInfo.IconCompatParcelizer(handle, "");
        this.savedStateHandle = handle;
        this.backgroundColor = stopDownloads.RemoteActionCompatParcelizer("#000000");
        this.text = stopDownloads.RemoteActionCompatParcelizer("");
        TsPayloadReaderDvbSubtitleInfo.IconCompatParcelizer("uiState", "");
        // Restores the state the setter last stored; a value of another type under "uiState" makes
        // this cast throw.
        isAcknowledged.read uiState = (isAcknowledged.read) handle.write.get("uiState");
        if (uiState != null) {
            RemoteActionCompatParcelizer(uiState);
        }
    }

    @Override // o.ImageSource
    public final DownloadManagerExternalSyntheticLambda0<String> IconCompatParcelizer() {
        return this.backgroundColor;
    }

    @Override // o.ImageSource
    public final DownloadManagerExternalSyntheticLambda0<String> read() {
        return this.text;
    }

    @Override // o.ImageSource
    public final long MediaBrowserCompatCustomActionResultReceiver() {
        return this.voteId;
    }

    /**
     * A null color keeps the current one, while text is replaced on every update.
     */
    @Override // o.ImageSource
    public final void RemoteActionCompatParcelizer(isAcknowledged.read uiState) {
        TsPayloadReaderDvbSubtitleInfo.IconCompatParcelizer(uiState, "");
        this.savedStateHandle.write("uiState", uiState);
        String str = uiState.RemoteActionCompatParcelizer;
        if (str != null) {
            this.backgroundColor.RemoteActionCompatParcelizer(str);
        }
        this.text.RemoteActionCompatParcelizer(uiState.IconCompatParcelizer);
        this.voteId = uiState.MediaBrowserCompatCustomActionResultReceiver;
    }
}
