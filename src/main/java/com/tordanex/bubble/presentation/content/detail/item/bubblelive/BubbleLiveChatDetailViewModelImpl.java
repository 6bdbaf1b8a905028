package com.tordanex.bubble.presentation.content.detail.item.bubblelive;

import com.tordanex.bubble.playm.R;

import o.DownloadManagerExternalSyntheticLambda0;
import o.SystemCaptureBinder;
import o.TsPayloadReaderDvbSubtitleInfo;
import o.access314;
import o.getUserIdx;
import o.isAcknowledged;
import o.lambdanull0;
import o.pauseMyRequest;
import o.readSetupHeaders;
import o.stopDownloads;

/**
 * Holds background color, title and icon for a live chat item, each seeded with a default until a
 * uiState is applied.
 */
public final class BubbleLiveChatDetailViewModelImpl extends SystemCaptureBinder implements pauseMyRequest {
    private final lambdanull0<String> backgroundColor;
    private final lambdanull0<String> title;
    private final lambdanull0<Integer> iconResId;
    private final access314 savedStateHandle;

    @readSetupHeaders
    public BubbleLiveChatDetailViewModelImpl(access314 handle) {
        TsPayloadReaderDvbSubtitleInfo.IconCompatParcelizer(handle, "");
        this.savedStateHandle = handle;
        this.backgroundColor = stopDownloads.RemoteActionCompatParcelizer("#000000");
        this.iconResId = stopDownloads.RemoteActionCompatParcelizer(R.drawable.ic_chat_live);
        getUserIdx.RemoteActionCompatParcelizer();
        // The title starts from this fixed text, not from a string resource.
        String string = "bubble LIVE";
        TsPayloadReaderDvbSubtitleInfo.RemoteActionCompatParcelizer(string, "");
        this.title = stopDownloads.RemoteActionCompatParcelizer(string);
        TsPayloadReaderDvbSubtitleInfo.IconCompatParcelizer("uiState", "");
        // Replays the state the setter last stored under "uiState"; the cast throws if another
        // type sits under that key.
        isAcknowledged.IconCompatParcelizer uiState = (isAcknowledged.IconCompatParcelizer) handle.write.get("uiState");
        if (uiState != null) {
            MediaBrowserCompatCustomActionResultReceiver(uiState);
        }
    }

    @Override // o.pauseMyRequest
    public final DownloadManagerExternalSyntheticLambda0<String> read() {
        return this.backgroundColor;
    }

    @Override // o.pauseMyRequest
    public final DownloadManagerExternalSyntheticLambda0<Integer> RemoteActionCompatParcelizer() {
        return this.iconResId;
    }

    @Override // o.pauseMyRequest
    public final DownloadManagerExternalSyntheticLambda0<String> IconCompatParcelizer() {
        return this.title;
    }

    /**
     * Stores uiState first so the constructor can replay it. A null color keeps the previous one,
     * while title and icon are always overwritten.
     */
    @Override // o.pauseMyRequest
    public final void MediaBrowserCompatCustomActionResultReceiver(isAcknowledged.IconCompatParcelizer uiState) {
        TsPayloadReaderDvbSubtitleInfo.IconCompatParcelizer(uiState, "");
        this.savedStateHandle.write("uiState", uiState);
        String str = uiState.RemoteActionCompatParcelizer;
        if (str != null) {
            this.backgroundColor.RemoteActionCompatParcelizer(str);
        }
        this.title.RemoteActionCompatParcelizer(uiState.IconCompatParcelizer);
        this.iconResId.RemoteActionCompatParcelizer(Integer.valueOf(uiState.read));
    }
}
