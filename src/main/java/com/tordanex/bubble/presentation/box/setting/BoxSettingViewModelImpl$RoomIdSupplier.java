package com.tordanex.bubble.presentation.box.setting;

import o.TsExtractorPatReader;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.SavedStateHandle;
import o.readFirstScrValue;

final class BoxSettingViewModelImpl$RoomIdSupplier extends TsExtractorPatReader implements readFirstScrValue {
    private SavedStateHandle access;

    @Override
    public final Object invoke() {
        Intrinsics.checkNotNullParameter("roomIdx", "");
        // A missing roomIdx entry becomes "", never null.
        String str = (String) this.access.get("roomIdx");
        return str != null ? str : "";
    }

    BoxSettingViewModelImpl$RoomIdSupplier(SavedStateHandle access) {
        super(0);
        this.access = access;
    }
}
