package com.tordanex.bubble.presentation.box;

import androidx.lifecycle.ViewModel;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.SavedStateHandle;
import o.getOrderId;
import o.onProductDetailsResponse;
import javax.inject.Inject;

public final class BoxViewModelImpl extends ViewModel implements getOrderId {
    private final String roomIdx;
    private final onProductDetailsResponse response;

    @Inject
    public BoxViewModelImpl(
            SavedStateHandle savedStateHandle,
            onProductDetailsResponse response
    ) {
        super();

        Intrinsics.checkNotNullParameter(savedStateHandle, "");
        Intrinsics.checkNotNullParameter(response, "");
        this.response = response;

        Intrinsics.checkNotNullParameter("roomIdx", "");
        String roomIdx = (String) savedStateHandle.get(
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
