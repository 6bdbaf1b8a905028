/*
 * Hosts a moim's chat-room list and its open-chat list in the activity's content area. onCreate
 * puts MoimChattingRoomFragment in place and routes its back, header and room callbacks. The
 * header swaps in MoimOpenChatListFragment on the back stack, and that fragment's reset pops it to
 * return to the room list. Both fragments and the search screen read the same "moimIdx" extra,
 * defaulting to 0.
 */
package com.soldeno.lysn.moim.activity;

import android.content.Intent;
import android.os.Bundle;

import com.soldeno.lysn.BaseActivity;
import com.soldeno.lysn.MainActivity;
import com.soldeno.lysn.RoomInfo;
import com.soldeno.lysn.chatmanage.openchat.home.activity.OpenChattingHomeActivity;
import com.soldeno.lysn.domains.OpenChatHomeItemInfo;
import com.soldeno.lysn.fragments.BaseRoomListFragment;
import com.soldeno.lysn.moim.ui.MoimChattingRoomFragment;
import com.soldeno.lysn.moim.ui.MoimOpenChatListFragment;
import com.soldeno.lysn.profile.OpenChattingProfileActivity;

/**
 * Chat rooms of the moim in "moimIdx"; a selected room opens as a chat, the list's header opens
 * the moim's open chats.
 */
public class MoimChattingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MoimChattingRoomFragment fragment = new MoimChattingRoomFragment();
        // The moim index comes from the plain "moimIdx" extra, not MainActivity.EXTRA_MOIM_IDX.
        fragment.setMoimIdx(getIntent().getLongExtra("moimIdx", 0));
        fragment.setListener(new MoimChattingRoomFragment.MoimChattingRoomListener() {
            @Override
            public void onBackClicked() {
                finish();
            }

            @Override
            public void onHeaderClicked() {
                showOpenChats();
            }

            @Override
            public void onRoomSelected(RoomInfo room) {
                // The room opens through BaseRoomListFragment's shared openRoom helper, with null
                // as its third argument.
                BaseRoomListFragment.openRoom(MoimChattingActivity.this, room, null);
            }
        });
        // Not put on the back stack, so back from the room list leaves the activity.
        // commitAllowingStateLoss lets the commit run even after the state has been saved.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitAllowingStateLoss();
    }

    /** The moim's open chats (MoimOpenChatListFragment); a chosen one opens its profile to join. */
    private void showOpenChats() {
        MoimOpenChatListFragment fragment = new MoimOpenChatListFragment();
        Bundle args = new Bundle();
        args.putLong("moimIdx", getIntent().getLongExtra("moimIdx", 0));
        fragment.setArguments(args);
        fragment.setListener(new MoimOpenChatListFragment.OpenChatSearchListener() {
            @Override
            public void onSearchRequested() {
                // Search leaves for OpenChattingHomeActivity with the same moim index.
                startActivity(new Intent(MoimChattingActivity.this, OpenChattingHomeActivity.class).putExtra("moimIdx", getIntent().getLongExtra("moimIdx", 0)));
            }

            @Override
            public void onReset() {
                getSupportFragmentManager().popBackStack();
            }

            // Loading changes are ignored, because no progress view is shown here.
            @Override
            public void onLoadingChanged(boolean isLoading) {
            }

            @Override
            public void onItemClick(OpenChatHomeItemInfo item) {
                // Items without a room index are skipped, since the profile screen is opened by
                // that index.
                if (item == null || item.getRoomIdx() == null) return;
                Intent intent = new Intent(MoimChattingActivity.this, OpenChattingProfileActivity.class);
                intent.putExtra(MainActivity.EXTRA_ROOM_IDX, item.getRoomIdx());
                startActivity(intent);
            }
        });
        // Put on the back stack so back, or onReset, returns to the room list.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).addToBackStack(null).commitAllowingStateLoss();
    }
}
