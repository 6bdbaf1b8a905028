package com.tordanex.bubble.presentation.content.detail.item.image;

import o.DownloadManagerExternalSyntheticLambda0;
import o.SystemCaptureBinder;
import o.TsPayloadReaderDvbSubtitleInfo;
import o.access314;
import o.getUri;
import o.isAcknowledged;
import o.lambdanull0;
import o.readSetupHeaders;
import o.stopDownloads;

/**
 * Caption starts empty and background black; both change only through the uiState setter.
 */
public final class ImageChatDetailViewModelImpl extends SystemCaptureBinder implements getUri {
    private final lambdanull0<String> backgroundColor;
    private final lambdanull0<String> caption;
    private final access314 savedStateHandle;

    @readSetupHeaders
    public ImageChatDetailViewModelImpl(access314 handle) {
        TsPayloadReaderDvbSubtitleInfo.IconCompatParcelizer(handle, "");
        this.savedStateHandle = handle;
        this.backgroundColor = stopDownloads.RemoteActionCompatParcelizer("#000000");
        this.caption = stopDownloads.RemoteActionCompatParcelizer("");
        TsPayloadReaderDvbSubtitleInfo.IconCompatParcelizer("uiState", "");
        // Replays the stored state through the setter, which also writes it back under the same
        // key.
        isAcknowledged.write uiState = (isAcknowledged.write) handle.write.get("uiState");
        if (uiState != null) {
            read(uiState);
        }
    }

    @Override // o.getUri
    public final DownloadManagerExternalSyntheticLambda0<String> write() {
        return this.backgroundColor;
    }

    @Override // o.getUri
    public final DownloadManagerExternalSyntheticLambda0<String> read() {
        return this.caption;
    }

    @Override // o.getUri
    public final void read(isAcknowledged.write uiState) {
        TsPayloadReaderDvbSubtitleInfo.IconCompatParcelizer(uiState, "");
        // Saved before the caption check so the stored copy matches even when nothing is pushed.
        this.savedStateHandle.write("uiState", uiState);
        // Only push the caption when it actually changed
        if (!TsPayloadReaderDvbSubtitleInfo.RemoteActionCompatParcelizer((Object) this.caption.MediaBrowserCompatCustomActionResultReceiver(), (Object) uiState.MediaBrowserCompatCustomActionResultReceiver)) {
            this.caption.RemoteActionCompatParcelizer(uiState.MediaBrowserCompatCustomActionResultReceiver);
        }
        // Background is set after the caption check and skipped when null, so the last color
        // stays.
        String str = uiState.RemoteActionCompatParcelizer;
        if (str != null) {
            this.backgroundColor.RemoteActionCompatParcelizer(str);
        }
    }
}
