package com.tordanex.bubble.presentation.box;

import o.SystemCaptureBinder;
import o.TsPayloadReaderDvbSubtitleInfo;
import o.access314;
import o.getOrderId;
import o.onProductDetailsResponse;
import o.readSetupHeaders;

public final class BoxViewModelImpl extends SystemCaptureBinder implements getOrderId {
    private final String roomIdx;
    private final onProductDetailsResponse response;

    @readSetupHeaders
    public BoxViewModelImpl(
            access314 savedStateHandle,
            onProductDetailsResponse response
    ) {
        super();

        TsPayloadReaderDvbSubtitleInfo.IconCompatParcelizer(savedStateHandle, "");
        TsPayloadReaderDvbSubtitleInfo.IconCompatParcelizer(response, "");
        this.response = response;

        TsPayloadReaderDvbSubtitleInfo.IconCompatParcelizer("roomIdx", "");
        String roomIdx = (String) savedStateHandle.write.get(
                "roomIdx"
        );
        // A missing roomIdx entry becomes "", so read() never returns null.
        this.roomIdx = roomIdx != null ? roomIdx : "";
    }

    @Override
    public String read() {
        return roomIdx;
    }

    @Override
    public String RemoteActionCompatParcelizer() {
        // The result is looked up by this room index, which may be "".
        return response.MediaBrowserCompatCustomActionResultReceiver(roomIdx);
    }
}
