/*
 * Reuses the banned-user screen for the users blocked in the same open chat. Its onCreate runs the
 * parent's setup first, which already reads the blocked list through the overridden getUsers, and
 * only then changes the title and the empty text. release sends an unblock request instead of a
 * ban lift, through the same enqueue.
 */
package com.soldeno.lysn.chatmanage.setting.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.soldeno.lysn.RoomInfo;
import com.tordanex.bubble.playm.R;

import java.util.ArrayList;

/** The users blocked in the open chat in "roomidx"; a row's button unblocks the user. */
public class OpenChattingBlockUserSettingActivity extends OpenChattingBanUserSettingActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.root_title_text)).setText(R.string.open_chatting_room_setting_remove_block_user);
        emptyText.setText(R.string.open_chatting_block_list_empty);
    }

    @Override
    protected ArrayList<String> getUsers(RoomInfo roomInfo) {
        return roomInfo.getOpenChatInfo().getBlockedList();
    }

    @Override
    protected void release(String userIdx) {
        enqueue(chatApi.deleteOpenChatBlock(roomIdx, userIdx, new com.soldeno.lysn.data.model.api.BaseRequest()), userIdx);
    }
}
