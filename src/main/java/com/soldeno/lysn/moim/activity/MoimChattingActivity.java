package com.soldeno.lysn.moim.activity;

import android.os.Bundle;

import com.soldeno.lysn.BaseActivity;
import com.soldeno.lysn.RoomInfo;
import com.soldeno.lysn.fragments.BaseRoomListFragment;
import com.soldeno.lysn.moim.ui.MoimChattingRoomFragment;

/**
 * Chat rooms of the moim in "moimIdx"; a selected room opens as a chat.
 */
public class MoimChattingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MoimChattingRoomFragment fragment = new MoimChattingRoomFragment();
        fragment.setMoimIdx(getIntent().getLongExtra("moimIdx", 0));
        fragment.setListener(new MoimChattingRoomFragment.MoimChattingRoomListener() {
            @Override
            public void onBackClicked() {
                finish();
            }

            @Override
            public void onHeaderClicked() {
            }

            @Override
            public void onRoomSelected(RoomInfo room) {
                BaseRoomListFragment.openRoom(MoimChattingActivity.this, room, null);
            }
        });
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitAllowingStateLoss();
    }
}
