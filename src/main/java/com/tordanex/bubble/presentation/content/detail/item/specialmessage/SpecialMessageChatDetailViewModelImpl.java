package com.tordanex.bubble.presentation.content.detail.item.specialmessage;

import android.text.SpannableString;

import o.DownloadManagerExternalSyntheticLambda0;
import o.SystemCaptureBinder;
import o.TsPayloadReaderDvbSubtitleInfo;
import o.access314;
import o.getSHeight;
import o.isAcknowledged;
import o.lambdanull0;
import o.readSetupHeaders;
import o.stopDownloads;

/**
 * messageId is a plain long, unlike the observable fields, so callers read 0 until a uiState
 * arrives.
 */
public final class SpecialMessageChatDetailViewModelImpl extends SystemCaptureBinder implements getSHeight {
    private final lambdanull0<String> backgroundColor;
    private final lambdanull0<SpannableString> text;
    private long messageId;
    private final access314 savedStateHandle;

    @readSetupHeaders
    public SpecialMessageChatDetailViewModelImpl(access314 handle) {
        TsPayloadReaderDvbSubtitleInfo.IconCompatParcelizer(handle, "");
        this.savedStateHandle = handle;
        this.backgroundColor = stopDownloads.RemoteActionCompatParcelizer("#000000");
        // Starts with an empty SpannableString rather than null, and the setter skips null, so
        // observers get a non-null text.
        this.text = stopDownloads.RemoteActionCompatParcelizer(new SpannableString(""));
        TsPayloadReaderDvbSubtitleInfo.IconCompatParcelizer("uiState", "");
        // Restores the state the setter last stored; another type under "uiState" makes the cast
        // throw.
        isAcknowledged.MediaBrowserCompatItemReceiver uiState = (isAcknowledged.MediaBrowserCompatItemReceiver) handle.write.get("uiState");
        if (uiState != null) {
            IconCompatParcelizer(uiState);
        }
    }

    @Override // o.getSHeight
    public final DownloadManagerExternalSyntheticLambda0<String> RemoteActionCompatParcelizer() {
        return this.backgroundColor;
    }

    @Override // o.getSHeight
    public final DownloadManagerExternalSyntheticLambda0<SpannableString> write() {
        return this.text;
    }

    @Override // o.getSHeight
    public final long read() {
        return this.messageId;
    }

    /**
     * A null color or a null text leaves the current value, while messageId is always taken from
     * uiState.
     */
    @Override // o.getSHeight
    public final void IconCompatParcelizer(isAcknowledged.MediaBrowserCompatItemReceiver uiState) {
        TsPayloadReaderDvbSubtitleInfo.IconCompatParcelizer(uiState, "");
        this.savedStateHandle.write("uiState", uiState);
        String str = uiState.MediaBrowserCompatCustomActionResultReceiver;
        if (str != null) {
            this.backgroundColor.RemoteActionCompatParcelizer(str);
        }
        this.messageId = uiState.write;
        SpannableString spannableString = uiState.read;
        if (spannableString != null) {
            this.text.RemoteActionCompatParcelizer(spannableString);
        }
    }
}
