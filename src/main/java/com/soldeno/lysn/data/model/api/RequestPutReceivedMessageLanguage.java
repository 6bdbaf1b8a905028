package com.soldeno.lysn.data.model.api;

import o.addVideoFrameProcessingOffset;

/**
 * Carries one language value, mateLang, which is final and fixed at construction.
 */
public final class RequestPutReceivedMessageLanguage extends BaseRequest {
    public static final int $stable = 0;
    private final String mateLang;

    public RequestPutReceivedMessageLanguage(String mateLang) {
        super();
        addVideoFrameProcessingOffset.IconCompatParcelizer(mateLang, "");
        this.mateLang = mateLang;
    }

    public final String getMateLang() {
        return this.mateLang;
    }
}
