/*
 * Request carrying one mateLang string on top of BaseRequest. The constructor throws on null, so
 * every instance holds a non-null value that never changes.
 */
package com.soldeno.lysn.data.model.api;

import kotlin.jvm.internal.Intrinsics;

public final class RequestPutReceivedMessageLanguage extends BaseRequest {
    public static final int $stable = 0;
    private final String mateLang;

    public RequestPutReceivedMessageLanguage(String mateLang) {
        super();
        Intrinsics.checkNotNullParameter(mateLang, "");
        this.mateLang = mateLang;
    }

    public final String getMateLang() {
        return this.mateLang;
    }
}
