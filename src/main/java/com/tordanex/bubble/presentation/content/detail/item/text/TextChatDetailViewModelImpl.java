package com.tordanex.bubble.presentation.content.detail.item.text;

import o.DownloadManagerExternalSyntheticLambda0;
import o.SubsamplingScaleImageView;
import o.SystemCaptureBinder;
import o.TsPayloadReaderDvbSubtitleInfo;
import o.access314;
import o.isAcknowledged;
import o.lambdanull0;
import o.readSetupHeaders;
import o.stopDownloads;

/**
 * Holds color, title, subtitle and a timestamp for a text item; timestamp is a plain field and
 * reads 0 until a uiState is applied.
 */
public final class TextChatDetailViewModelImpl extends SystemCaptureBinder implements SubsamplingScaleImageView {
    private final lambdanull0<String> backgroundColor;
    private final lambdanull0<String> title;
    private final lambdanull0<String> subtitle;
    private long timestamp;
    private final access314 savedStateHandle;

    @readSetupHeaders
    public TextChatDetailViewModelImpl(access314 handle) {
        TsPayloadReaderDvbSubtitleInfo.IconCompatParcelizer(handle, "");
        this.savedStateHandle = handle;
        this.backgroundColor = stopDownloads.RemoteActionCompatParcelizer("#000000");
        // Title starts null, unlike subtitle, which starts empty.
        this.title = stopDownloads.RemoteActionCompatParcelizer(null);
        this.subtitle = stopDownloads.RemoteActionCompatParcelizer("");
        TsPayloadReaderDvbSubtitleInfo.IconCompatParcelizer("uiState", "");
        // Restores the state the setter last stored; another type under "uiState" makes the cast
        // throw.
        isAcknowledged.MediaDescriptionCompat uiState = (isAcknowledged.MediaDescriptionCompat) handle.write.get("uiState");
        if (uiState != null) {
            RemoteActionCompatParcelizer(uiState);
        }
    }

    @Override // o.SubsamplingScaleImageView
    public final DownloadManagerExternalSyntheticLambda0<String> read() {
        return this.backgroundColor;
    }

    @Override // o.SubsamplingScaleImageView
    public final DownloadManagerExternalSyntheticLambda0<String> RemoteActionCompatParcelizer() {
        return this.title;
    }

    @Override // o.SubsamplingScaleImageView
    public final DownloadManagerExternalSyntheticLambda0<String> IconCompatParcelizer() {
        return this.subtitle;
    }

    @Override // o.SubsamplingScaleImageView
    public final long MediaBrowserCompatCustomActionResultReceiver() {
        return this.timestamp;
    }

    /**
     * Only the background color is guarded against null. Title and subtitle are overwritten with
     * whatever uiState holds, and the state is saved first so the constructor can replay it.
     */
    @Override // o.SubsamplingScaleImageView
    public final void RemoteActionCompatParcelizer(isAcknowledged.MediaDescriptionCompat uiState) {
        TsPayloadReaderDvbSubtitleInfo.IconCompatParcelizer(uiState, "");
        this.savedStateHandle.write("uiState", uiState);
        String str = uiState.IconCompatParcelizer;
        if (str != null) {
            this.backgroundColor.RemoteActionCompatParcelizer(str);
        }
        this.title.RemoteActionCompatParcelizer(uiState.RemoteActionCompatParcelizer);
        this.subtitle.RemoteActionCompatParcelizer(uiState.MediaBrowserCompatMediaItem);
        this.timestamp = uiState.MediaBrowserCompatItemReceiver;
    }
}
