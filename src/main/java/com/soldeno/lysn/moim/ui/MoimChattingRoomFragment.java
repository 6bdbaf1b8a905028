/*
 * Shows the chat rooms of one moim inside the shared room list, adds a header view and a title
 * bar, and forwards back, header and room taps to a listener. A broadcast receiver is registered
 * in onCreate and unregistered in onDestroy; it reloads rooms whenever a received-chat action
 * arrives. refreshRooms asks the chat repository for the default open-chat list and reloads once
 * it answers. onRoomsChanged narrows whatever list the base class supplies to rooms that
 * roomManager knows, that are moim rooms and that carry this fragment's moim index. setMoimIdx has
 * to run before the view is built, because the header takes moimIdx when it is created.
 */
package com.soldeno.lysn.moim.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.RoomInfo;
import com.soldeno.lysn.fragments.BaseRoomListFragment;
import com.soldeno.lysn.moim.view.MoimChattingListHeaderView;
import com.soldeno.lysn.moim.repository.ChatRepository;

import java.util.ArrayList;

public class MoimChattingRoomFragment extends BaseRoomListFragment {
    /**
     * Cleared in onDestroy, and each forwarding path checks it for null, so events after teardown
     * are dropped.
     */
    private MoimChattingRoomListener listener;

    public interface MoimChattingRoomListener {
        void onBackClicked();

        void onHeaderClicked();

        void onRoomSelected(RoomInfo room);
    }

    public static String TAG3 = "MoimChattingRoomFragment";
    /**
     * Registered in onCreate and unregistered in onDestroy, so rooms reload on new chats only
     * while the fragment exists.
     */
    private BroadcastReceiver roomUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // No reload starts once the helper reports the fragment as invalid.
            if (com.soldeno.lysn.tools.AppUtils.isFragmentInvalid(MoimChattingRoomFragment.this)) {
                return;
            }

            if (intent == null) {
                return;
            }

            String action = intent.getAction();
            if (action == null) {
                return;
            }
            // Only the received-chat action triggers a reload; any other action is ignored.
            if (action.equals(AppUtils.ACTION_RECEIVED_CHAT)) {
                loadRooms();
            }
        }
    };

    private void unregisterRoomReceiver() {
        Activity activity = getActivity();
        // Without an activity the receiver is not unregistered, because the activity is the object
        // it was registered on.
        if (activity == null) {
            return;
        }
        if (roomUpdateReceiver != null) {
            activity.unregisterReceiver(roomUpdateReceiver);
        }
    }

    private void registerRoomReceiver() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(AppUtils.ACTION_RECEIVED_CHAT);
        // The package name is added as a category, so an intent whose categories include one not
        // listed here fails to match.
        intentFilter.addCategory(activity.getPackageName());
        activity.registerReceiver(roomUpdateReceiver, intentFilter);
    }

    public void refreshRooms() {
        // loadRooms runs on success and on failure alike, so a failed fetch still redraws from the
        // data already held.
        ChatRepository.Companion.getInstance().fetchOpenChatDefaultList(new AppUtils.ResultCallback() {
            @Override
            public void onResult(boolean isSuccess) {
                loadRooms();
            }
        });
    }

    /**
     * Defaults to 0 until setMoimIdx is called; read by the room filter and passed to the header.
     */
    private long moimIdx;
    private MoimChattingListHeaderView headerView;

    @Override
    protected void onRoomsChanged(ArrayList<RoomInfo> rooms) {
        // A new list replaces this.rooms before the null check, so a null input leaves an empty
        // list instead of the previous rooms.
        this.rooms = new ArrayList<>();
        if (rooms == null) {
            return;
        }

        for (RoomInfo oc : rooms) {
            // The entry added is roomManager's RoomInfo, not the incoming one; the moim index,
            // however, is read from the incoming room's open-chat info. For example, with moimIdx
            // 7, a room that roomManager knows and marks as a moim room, but whose open-chat moim
            // index is 9, is skipped.
            RoomInfo myOpenChat = roomManager.getRoomInfo(oc.getRoomIdx());
            if (myOpenChat == null) {
                continue;
            }
            if (!myOpenChat.isMoimRoom()) {
                continue;
            }
            if (oc.getOpenChatInfo().getMoimIdx() != moimIdx) {
                continue;
            }
            this.rooms.add(myOpenChat);
        }
    }

    @Override
    protected void setupAdapter() {
        super.setupAdapter();
        // Runs after the base setup, which is where the adapter used here is set.
        adapter.setMoimMode(true);
    }

    @Override
    protected void onSetupViews() {
        if (getActivity() != null) {
            // The empty-view color needs a context, so it is applied only while an activity is
            // attached.
            emptyView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.clr_wh));
        }
        emptyDivider.setVisibility(View.VISIBLE);
        emptyText.setText(R.string.moim_open_chatting_empty);
        emptyButton.setVisibility(View.GONE);
    }

    @Override
    protected void findRoomListView(View view) {
        super.findRoomListView(view);

        // The header keeps the moimIdx value from this moment; a later setMoimIdx does not reach
        // it.
        headerView = new MoimChattingListHeaderView(getContext(), moimIdx);
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener == null) {
                    return;
                }
                listener.onHeaderClicked();
            }
        });
        roomListView.addHeaderView(headerView);
    }

    @Override
    protected void onBindViews(View view) {
        View titleBarLayout = view.findViewById(R.id.titlebar);
        titleBarLayout.setVisibility(View.VISIBLE);

        TextView titleText = view.findViewById(R.id.tv_dontalk_title_bar_text);
        titleText.setText(R.string.open_chatting_home_title);

        View backButton = view.findViewById(R.id.view_dontalk_title_bar_back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener == null) {
                    return;
                }
                listener.onBackClicked();
            }
        });
    }

    @Override
    protected void applyRooms(ArrayList<RoomInfo> roomInfos) {
        super.applyRooms(roomInfos);
        // headerView is created in findRoomListView, so applyRooms depends on that method having
        // run first.
        headerView.refresh();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        registerRoomReceiver();
    }

    @Override
    public void onDestroy() {
        // The listener is dropped first, so no callback reaches the host during teardown.
        listener = null;
        super.onDestroy();
        // Runs after super.onDestroy; if the activity is already gone at this point, the receiver
        // is not unregistered.
        unregisterRoomReceiver();
    }

    @Override
    protected void onRoomSelected(RoomInfo room) {
        // The room is forwarded only when an activity, the room and the listener are all present.
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (room == null) {
            return;
        }
        if (listener == null) {
            return;
        }
        listener.onRoomSelected(room);
    }

    public void setListener(MoimChattingRoomListener listener) {
        this.listener = listener;
    }

    public void setMoimIdx(long moimIdx) {
        this.moimIdx = moimIdx;
    }
}
