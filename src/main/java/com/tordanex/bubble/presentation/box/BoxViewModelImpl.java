/*
 * Keeps the room index read from saved state when the view model is created, and asks the
 * repository for the room value on each call.
 */
package com.tordanex.bubble.presentation.box;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import javax.inject.Inject;
import kotlin.jvm.internal.Intrinsics;

public final class BoxViewModelImpl extends ViewModel implements BoxViewModel {
    private final String roomIdx;
    private final BoxRoomRepository roomRepository;

    @Inject
    public BoxViewModelImpl(
            SavedStateHandle savedStateHandle,
            BoxRoomRepository roomRepository
    ) {
        super();

        Intrinsics.checkNotNullParameter(savedStateHandle, "");
        Intrinsics.checkNotNullParameter(roomRepository, "");
        this.roomRepository = roomRepository;

        // The "roomIdx" key is read only once, here. Later changes to the saved state are not
        // reflected in getRoomIdx.
        String roomIdx = savedStateHandle.get(
                "roomIdx"
        );
        // A missing roomIdx entry becomes "", so getRoomIdx() never returns null.
        this.roomIdx = roomIdx != null ? roomIdx : "";
    }

    @Override
    public String getRoomIdx() {
        return roomIdx;
    }

    @Override
    public String getRoomValue() {
        // Nothing is cached. Each call queries the repository again with the stored index, which
        // may be "".
        return roomRepository.getRoomValue(roomIdx);
    }
}
