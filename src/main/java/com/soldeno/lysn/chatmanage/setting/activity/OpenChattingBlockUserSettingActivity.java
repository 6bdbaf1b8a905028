package com.soldeno.lysn.chatmanage.setting.activity;

import com.soldeno.lysn.RoomInfo;

import java.util.ArrayList;

/** The users blocked in the open chat in "roomidx"; a row's button unblocks the user. */
public class OpenChattingBlockUserSettingActivity extends OpenChattingBanUserSettingActivity {
    @Override
    protected ArrayList<String> getUsers(RoomInfo roomInfo) {
        return roomInfo.getOpenChatInfo().getBlockedList();
    }

    @Override
    protected void release(String userIdx) {
        enqueue(chatApi.deleteOpenChatBlock(roomIdx, userIdx, new com.soldeno.lysn.data.model.api.BaseRequest()), userIdx);
    }
}
