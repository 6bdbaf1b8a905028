/*
 * Request naming the box chat messages to remove by their index strings; the list is given at
 * construction and can be replaced through the setter.
 */
package com.tordanex.bubble.data.dto.our;

import com.soldeno.lysn.data.model.api.BaseRequest;

import java.util.List;

public final class RequestPostBoxMessageRemove extends BaseRequest {
    public static final int $stable = 8;
    /**
     * Stored exactly as passed, with no copy, so later changes the caller makes to the same list
     * show through here.
     */
    private List<String> boxChatIdxList;

    public RequestPostBoxMessageRemove(List<String> boxChatIdxList) {
        this.boxChatIdxList = boxChatIdxList;
    }

    public final List<String> getBoxChatIdxList() {
        return this.boxChatIdxList;
    }

    public final void setBoxChatIdxList(List<String> boxChatIdxList) {
        this.boxChatIdxList = boxChatIdxList;
    }
}
