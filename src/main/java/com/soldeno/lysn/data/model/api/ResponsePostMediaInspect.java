/*
 * Response holding the list of MediaInspectInfoResponse results. The constructor throws on a null
 * list and accepts an empty one, and getFileList returns that same list.
 */
package com.soldeno.lysn.data.model.api;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ResponsePostMediaInspect {
    public static final int $stable = 8;
    private final List<MediaInspectInfoResponse> fileList;

    public ResponsePostMediaInspect(List<MediaInspectInfoResponse> fileList) {
        Intrinsics.checkNotNullParameter(fileList, "");
        this.fileList = fileList;
    }

    public final List<MediaInspectInfoResponse> getFileList() {
        return this.fileList;
    }
}
