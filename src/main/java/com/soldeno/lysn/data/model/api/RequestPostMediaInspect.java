/*
 * Request carrying a list of MediaInspectInfoRequest entries on top of BaseRequest. The
 * constructor throws on a null list but accepts an empty one, and getFileList returns that same
 * list.
 */
package com.soldeno.lysn.data.model.api;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RequestPostMediaInspect extends BaseRequest {
    public static final int $stable = 8;
    private final List<MediaInspectInfoRequest> fileList;

    public RequestPostMediaInspect(List<MediaInspectInfoRequest> fileList) {
        super();
        Intrinsics.checkNotNullParameter(fileList, "");
        this.fileList = fileList;
    }

    public final List<MediaInspectInfoRequest> getFileList() {
        return this.fileList;
    }
}
