/*
 * Response holding one box's details, the Box entity plus a list of its chat strings, kept in
 * mutable fields alongside what BaseResponse carries.
 */
package com.tordanex.bubble.data.dto.our;

import com.tordanex.bubble.domain.entity.our.box.Box;
import com.soldeno.lysn.data.model.api.BaseResponse;

import java.util.List;

public final class ResponseGetBoxDetail extends BaseResponse {
    public static final int $stable = 8;
    private Box box;
    /**
     * No constructor assigns these fields, so both are null on a new instance until a setter runs.
     */
    private List<String> boxChatList;

    public final Box getBox() {
        return this.box;
    }

    public final void setBox(Box box) {
        this.box = box;
    }

    public final List<String> getBoxChatList() {
        return this.boxChatList;
    }

    public final void setBoxChatList(List<String> boxChatList) {
        this.boxChatList = boxChatList;
    }
}
