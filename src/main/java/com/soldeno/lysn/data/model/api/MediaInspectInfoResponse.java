/*
 * Immutable result pairing a userData string with a boolean inspectResult; it is the element type
 * of ResponsePostMediaInspect's list. The constructor throws on a null userData, so getUserData
 * never returns null.
 */
package com.soldeno.lysn.data.model.api;

import kotlin.jvm.internal.Intrinsics;

public final class MediaInspectInfoResponse {
    public static final int $stable = 0;
    private final boolean inspectResult;
    private final String userData;

    public MediaInspectInfoResponse(String userData, boolean inspectResult) {
        Intrinsics.checkNotNullParameter(userData, "");
        this.userData = userData;
        this.inspectResult = inspectResult;
    }

    public final boolean getInspectResult() {
        return this.inspectResult;
    }

    public final String getUserData() {
        return this.userData;
    }
}
