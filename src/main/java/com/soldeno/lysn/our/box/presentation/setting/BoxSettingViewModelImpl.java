/*
 * Backs the box settings screen. Room and box indices come from the saved-state handle through two
 * supplier objects, and the box index selects a repository LiveData of the Box. That LiveData is
 * mapped to a LiveData of the box name. Both action methods do nothing until a listener is
 * registered: one forwards a bare call, and the other sends the room index, box index and current
 * name.
 */
package com.soldeno.lysn.our.box.presentation.setting;

import androidx.lifecycle.LiveData;

import com.soldeno.lysn.data.local.Box;

import o.FadeModeEvaluator;
import o.MediaChunk;
import o.StatsExternalSyntheticLambda4;
import o.getEnclosingConstructor;
import o.getIsPerformanceCollectionDeactivated;
import o.getMapId;
import o.getPackageManager;
import o.isConnectionBased;
import o.setBackgroundColor;
import kotlin.jvm.internal.Intrinsics;
import o.setStatusBarForegroundColor;

public final class BoxSettingViewModelImpl extends MediaChunk implements setStatusBarForegroundColor {

    private final LiveData<Box> boxLiveData;

    private final LiveData<String> boxName;

    /**
     * Null until a listener is registered. Each registration replaces the previous listener, so
     * only one is held at a time.
     */
    private getPackageManager listener;

    private final isConnectionBased roomIdxLazy;

    private final isConnectionBased boxIdxLazy;

    @getIsPerformanceCollectionDeactivated
    public BoxSettingViewModelImpl(getEnclosingConstructor savedStateHandle, getMapId boxRepository) {
        Intrinsics.checkNotNullParameter(savedStateHandle, "");
        Intrinsics.checkNotNullParameter(boxRepository, "");
        this.roomIdxLazy = new StatsExternalSyntheticLambda4<>(new RoomIdxSupplier(savedStateHandle));
        this.boxIdxLazy = new StatsExternalSyntheticLambda4<>(new BoxIdxSupplier(savedStateHandle));
        // The box index is read during construction, so the repository query stays bound to the
        // index present when the view model was created.
        this.boxLiveData = FadeModeEvaluator.setObjects(boxRepository
                .setObjects((String) this.boxIdxLazy.isLastSampleQueued()));
        // The mapping returns an empty string for a null box or a null name, so this LiveData does
        // not emit null from the mapping.
        LiveData<String> liveData = setBackgroundColor.updateDrmInitData(this.boxLiveData, box -> {
            String name = box != null ? box.getName() : null;
            return name == null ? "" : name;
        });
        Intrinsics.checkNotNullExpressionValue(liveData, "");
        this.boxName = liveData;
    }

    @Override
    public final void isValidPerfMetric(getPackageManager listener) {
        Intrinsics.checkNotNullParameter(listener, "");
        this.listener = listener;
    }

    @Override
    public final LiveData<String> updateDrmInitData() {
        return this.boxName;
    }

    @Override
    public final void isValidPerfMetric() {
        getPackageManager listener = this.listener;
        if (listener != null) {
            listener.MapBackedMetadataContainer2();
        }
    }

    @Override
    public final void MapBackedMetadataContainer2() {
        getPackageManager listener = this.listener;
        if (listener != null) {
            String str = (String) this.roomIdxLazy.isLastSampleQueued();
            String str2 = (String) this.boxIdxLazy.isLastSampleQueued();
            String updateDrmInitData = this.boxName.updateDrmInitData();
            // A null current name falls back to empty, so the listener always receives three
            // non-null strings, since both suppliers also return empty instead of null.
            if (updateDrmInitData == null) {
                updateDrmInitData = "";
            }
            listener.MapBackedMetadataContainer2(str, str2, updateDrmInitData);
        }
    }
}
