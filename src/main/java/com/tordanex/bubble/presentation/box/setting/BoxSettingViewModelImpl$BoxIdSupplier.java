package com.tordanex.bubble.presentation.box.setting;

import o.TsExtractorPatReader;
import o.TsPayloadReaderDvbSubtitleInfo;
import o.access314;
import o.readFirstScrValue;

final class BoxSettingViewModelImpl$BoxIdSupplier extends TsExtractorPatReader implements readFirstScrValue {
    private access314 access;

    @Override
    public final Object invoke() {
        TsPayloadReaderDvbSubtitleInfo.IconCompatParcelizer("boxIdx", "");
        // A missing boxIdx entry becomes "", never null.
        String str = (String) this.access.write.get("boxIdx");
        return str != null ? str : "";
    }

    BoxSettingViewModelImpl$BoxIdSupplier(access314 access) {
        super(0);
        this.access = access;
    }
}
