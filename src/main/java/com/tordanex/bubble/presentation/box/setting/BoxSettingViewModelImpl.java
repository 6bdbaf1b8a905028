/*
 * Backs a box settings screen. It exposes the box's name as LiveData and passes close and save
 * actions to a listener. The box id is read from saved state and used right away to turn the
 * repository's box flow into LiveData. That LiveData is then mapped to a name that is never null.
 * The room id is resolved only when a save first needs it. Both actions do nothing until
 * setListener has been called.
 */
package com.tordanex.bubble.presentation.box.setting;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import javax.inject.Inject;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function1;
import androidx.lifecycle.Transformations;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LiveData;

import com.tordanex.bubble.domain.entity.our.box.Box;

public final class BoxSettingViewModelImpl extends ViewModel implements BoxSettingViewModel {
    private final Lazy roomIdSupplier;
    private final Lazy boxIdSupplier;
    private final LiveData<Box> boxLiveData;
    private final LiveData<String> nameLiveData;
    private BoxSettingListener listener;


    @Inject
    public BoxSettingViewModelImpl(
            SavedStateHandle savedStateHandle,
            BoxRepository boxRepository
    ) {
        super();

        Intrinsics.checkNotNullParameter(savedStateHandle, "");
        Intrinsics.checkNotNullParameter(boxRepository, "");

        // Each lazy computes its value once, on the first getValue, and returns that same value
        // afterwards.
        this.roomIdSupplier = LazyKt.lazy(new RoomIdSupplier(savedStateHandle));
        this.boxIdSupplier = LazyKt.lazy(new BoxIdSupplier(savedStateHandle));

        // Calling getValue here resolves the box id during construction, so it is not deferred.
        this.boxLiveData = FlowLiveDataConversions.asLiveData(
                boxRepository.getBox(
                        (String) boxIdSupplier.getValue()
                )
        );

        // A null box or a null name both become "", so observers never see a null name.
        nameLiveData = Transformations.map(
                boxLiveData,
                (Function1<Box, String>) (box) -> {
                    if (box != null) {
                        String name = box.getName();
                        if (name != null) {
                            return name;
                        }
                    }
                    return "";
                }
        );
    }

    @Override
    public void setListener(BoxSettingListener listener) {
        Intrinsics.checkNotNullParameter(listener, "");
        this.listener = listener;
    }

    @Override
    public LiveData<String> getBoxName() {
        return nameLiveData;
    }

    @Override
    public void close() {
        BoxSettingListener l = this.listener;
        if (l != null) {
            l.onClose();
        }
    }

    @Override
    public void saveBoxName() {
        BoxSettingListener l = this.listener;
        if (l != null) {
            String roomIdx = (String) this.roomIdSupplier.getValue();
            String boxIdx = (String) this.boxIdSupplier.getValue();
            // The name sent is the last value nameLiveData emitted. It is null if nothing has been
            // emitted yet, and in that case "" is saved.
            String updateBoxName = this.nameLiveData.getValue();
            if (updateBoxName == null) {
                updateBoxName = "";
            }
            l.onSaveBoxName(roomIdx, boxIdx, updateBoxName);
        }
    }
}
