package com.tordanex.bubble.presentation.box.setting;

import o.TsExtractorPatReader;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.SavedStateHandle;
import o.readFirstScrValue;

final class BoxSettingViewModelImpl$BoxIdSupplier extends TsExtractorPatReader implements readFirstScrValue {
    private SavedStateHandle access;

    @Override
    public final Object invoke() {
        Intrinsics.checkNotNullParameter("boxIdx", "");
        // A missing boxIdx entry becomes "", never null.
        String str = (String) this.access.get("boxIdx");
        return str != null ? str : "";
    }

    BoxSettingViewModelImpl$BoxIdSupplier(SavedStateHandle access) {
        super(0);
        this.access = access;
    }
}
