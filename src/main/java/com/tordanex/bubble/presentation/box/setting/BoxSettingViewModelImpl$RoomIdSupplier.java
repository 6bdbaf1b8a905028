package com.tordanex.bubble.presentation.box.setting;

import o.TsExtractorPatReader;
import o.TsPayloadReaderDvbSubtitleInfo;
import o.access314;
import o.readFirstScrValue;

final class BoxSettingViewModelImpl$RoomIdSupplier extends TsExtractorPatReader implements readFirstScrValue {
    private access314 access;

    @Override
    public final Object invoke() {
        TsPayloadReaderDvbSubtitleInfo.IconCompatParcelizer("roomIdx", "");
        // A missing roomIdx entry becomes "", never null.
        String str = (String) this.access.write.get("roomIdx");
        return str != null ? str : "";
    }

    BoxSettingViewModelImpl$RoomIdSupplier(access314 access) {
        super(0);
        this.access = access;
    }
}
