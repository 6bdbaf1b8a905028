package com.tordanex.bubble.presentation.box.setting;

import androidx.lifecycle.LiveData;

import com.tordanex.bubble.domain.entity.our.box.Box;

import o.Ac3Reader;
import o.SystemAudioSourceExternalSyntheticApiModelOutline0;
import androidx.lifecycle.ViewModel;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.SavedStateHandle;
import o.queryProductDetails;
import o.r8lambdaRRZPZ_dt0w4tptcNvg0s35Qja4c;
import javax.inject.Inject;
import o.unbindService;
import o.zzag;
import o.zzal;

public final class BoxSettingViewModelImpl extends ViewModel implements zzag {
    private final Ac3Reader roomIdSupplier;
    private final Ac3Reader boxIdSupplier;
    private final LiveData<Box> boxLiveData;
    private final LiveData<String> nameLiveData;
    private zzal listener;


    @Inject
    public BoxSettingViewModelImpl(
            SavedStateHandle savedStateHandle,
            queryProductDetails response
    ) {
        super();

        Intrinsics.checkNotNullParameter(savedStateHandle, "");
        Intrinsics.checkNotNullParameter(response, "");

        // Each supplier reads its saved-state key and yields "" when it is absent.
        this.roomIdSupplier = new r8lambdaRRZPZ_dt0w4tptcNvg0s35Qja4c<>(new BoxSettingViewModelImpl$RoomIdSupplier(savedStateHandle));
        this.boxIdSupplier = new r8lambdaRRZPZ_dt0w4tptcNvg0s35Qja4c<>(new BoxSettingViewModelImpl$BoxIdSupplier(savedStateHandle));

        // The box id is read once here to choose which box to observe. A later change to the saved
        // state does not switch boxes.
        this.boxLiveData = unbindService.IconCompatParcelizer(
                response.write(
                        (String) boxIdSupplier.write()
                )
        );

        LiveData<String> nameLiveData1 = SystemAudioSourceExternalSyntheticApiModelOutline0.RemoteActionCompatParcelizer(
                boxLiveData,
                (box) -> {
                    // A null box or null name maps to "", so the mapping never emits null.
                    if (box != null) {
                        String name = box.getName();
                        if (name != null) {
                            return name;
                        }
                    }
                    return "";
                }
        );

        Intrinsics.areEqual(nameLiveData1, "");
        nameLiveData = nameLiveData1;
    }

    @Override
    public void RemoteActionCompatParcelizer(zzal listener) {
        Intrinsics.checkNotNullParameter(listener, "");
        // Only one listener is held, and a new one replaces the previous one.
        this.listener = listener;
    }

    @Override
    public LiveData<String> write() {
        return nameLiveData;
    }

    @Override
    public void read() {
        // With no listener set, this call does nothing.
        zzal l = this.listener;
        if (l != null) {
            l.RemoteActionCompatParcelizer();
        }
    }

    @Override
    public void IconCompatParcelizer() {
        zzal l = this.listener;
        if (l != null) {
            String roomIdx = (String) this.roomIdSupplier.write();
            String boxIdx = (String) this.boxIdSupplier.write();
            // The current value can be null before the first emission. It is then sent as "".
            String updateBoxName = this.nameLiveData.IconCompatParcelizer();
            if (updateBoxName == null) {
                updateBoxName = "";
            }
            l.write(roomIdx, boxIdx, updateBoxName);
        }
    }
}
