/*
 * Keeps the room index read once from the saved-state handle under the key "roomIdx", using an
 * empty string when the key is absent. It answers two interface calls: one returns that index, and
 * the other passes the index to the room repository and returns the repository's string result.
 */
package com.soldeno.lysn.our.box;

import o.MediaChunk;
import o.getEnclosingConstructor;
import o.getIsPerformanceCollectionDeactivated;
import o.getModelName;
import kotlin.jvm.internal.Intrinsics;
import o.validateAnnotationValues;

public final class BoxViewModelImpl extends MediaChunk implements getModelName {

    private final String roomIdx;

    private final validateAnnotationValues roomRepository;

    @getIsPerformanceCollectionDeactivated
    public BoxViewModelImpl(getEnclosingConstructor savedStateHandle, validateAnnotationValues roomRepository) {
        Intrinsics.checkNotNullParameter(savedStateHandle, "");
        Intrinsics.checkNotNullParameter(roomRepository, "");
        this.roomRepository = roomRepository;
        Intrinsics.checkNotNullParameter((Object) "roomIdx", "");
        String str = (String) savedStateHandle.MapBackedMetadataContainer2_4.get("roomIdx");
        this.roomIdx = str == null ? "" : str;
    }

    @Override
    public final String updateDrmInitData() {
        return this.roomIdx;
    }

    @Override
    public final String setObjects() {
        // The repository is asked again on every call, because this class keeps no copy of the
        // result.
        return this.roomRepository.updateDrmInitData(this.roomIdx);
    }
}
