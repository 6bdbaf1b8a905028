/*
 * Keeps an editable list of event attendees, shows it with add and remove controls, and hands it
 * to a listener when the back button is pressed. Callers set the moim and auth indexes and seed
 * targets before the view is built. onCreateView drops the current user and builds the adapter
 * over the same targets list, so each change followed by notifyDataSetChanged refreshes the
 * screen. Adding goes either to a moim selector that replaces the whole list, or to a friend
 * picker whose users and room members are merged in, skipping self and duplicates. The detached
 * flag stops click callbacks once the fragment is detached.
 */
package com.soldeno.lysn.calendar.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.FriendSelectActivity;
import com.soldeno.lysn.MainActivity;
import com.soldeno.lysn.calendar.adapter.AttendeeListAdapter;
import com.soldeno.lysn.calendar.domains.AttendeeInfo;
import com.soldeno.lysn.chatmanage.ChatRoomManager2;
import com.soldeno.lysn.moim.tools.MoimUtils;
import com.soldeno.lysn.moim.ui.MoimTargetSelectFragment;
import com.soldeno.lysn.profile.ProfileActivity;
import com.soldeno.lysn.profile.ProfileBaseFragment;
import com.soldeno.lysn.userobject.UserInfoManager;

import java.util.ArrayList;
import java.util.List;

public class EventTargetFragment extends Fragment {

    /**
     * Defaults to -1; it is only used to compute the "readAuth" menu level passed to the moim
     * selector.
     */
    long authIdx;
    /**
     * A value above 0 makes the add button open the moim selector; the default 0 opens the friend
     * picker.
     */
    long moimIdx;
    /**
     * The adapter displays this same instance, and it is also handed to the listener and the
     * selector bundle, so each change needs adapter.notifyDataSetChanged() once the adapter
     * exists.
     */
    ArrayList<AttendeeInfo> targets;
    ListView listView;
    AttendeeListAdapter adapter;
    OnTargetsChangedListener listener;
    /**
     * Set in onAttach and onDetach so the click callbacks can ignore taps after detach.
     */
    boolean detached = false;

    public interface OnTargetsChangedListener {
        void onTargetsChanged(List<AttendeeInfo> targets);
    }

    public EventTargetFragment() {
        moimIdx = 0;
        authIdx = -1;
        targets = new ArrayList<>();
    }

    public void setOnTargetsChangedListener(OnTargetsChangedListener listener) {
        this.listener = listener;
    }

    public void setAuthIdx(long authIdx) {
        this.authIdx = authIdx;
    }

    public void setMoimIdx(long moimIdx) {
        this.moimIdx = moimIdx;
    }

    /**
     * Appends with no duplicate or self check and no list refresh; the current user is filtered
     * out later, in onCreateView.
     */
    public void addTargets(List<AttendeeInfo> list) {
        if (list != null) {
            targets.addAll(list);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Not attached, so there is no context for the room lookup below.
        if (null == getActivity()) {
            return;
        }
        // 10001 is the request code the add button uses for the friend picker.
        if (10001 == requestCode) {
            if (getActivity() != null && resultCode == Activity.RESULT_OK && data != null) {
                ArrayList<String> users = data.getStringArrayListExtra("users");
                if (users != null && !users.isEmpty()) {
                    for (String user : users) {
                        // The current user is never added as their own attendee.
                        if(user != null && user.equals(UserInfoManager.inst().getMyUserIdx())) {
                            continue;
                        }
                        // Linear duplicate scan over targets, so users [A, B, A] with targets [B]
                        // add A only once: the second A finds the first.
                        boolean isMember = false;
                        for (AttendeeInfo info : targets) {
                            if (user != null && user.equals(info.getUseridx())) {
                                isMember = true;
                                break;
                            }
                        }
                        if (!isMember) {
                            AttendeeInfo attendeeInfo = new AttendeeInfo();
                            attendeeInfo.setUseridx(user);
                            targets.add(attendeeInfo);
                        }
                    }
                }

                // Room members are merged after the picked users, with the same self and duplicate
                // checks.
                ArrayList<String> rooms = data.getStringArrayListExtra("rooms");
                if (rooms != null) {
                    for (String roomIdx : rooms) {
                        String roomName = ChatRoomManager2.getInstance(getActivity()).getRoomInfo(roomIdx).getRoomName();
                        if (roomName == null) {
                            continue;
                        }
                        if (roomName.length() != 0) {
                            // A room name holds its members' user idxs separated by dots
                            String[] userIds = roomName.split("\\.");
                            if (userIds.length > 0) {
                                for (int i = 0; i < userIds.length; i++) {
                                    if (userIds[i] != null && userIds[i].length() > 0 && !userIds[i].equals(UserInfoManager.inst().getMyUserIdx())) {
                                        boolean isMember = false;
                                        for (AttendeeInfo info : targets) {
                                            if (userIds[i].equals(info.getUseridx())) {
                                                isMember = true;
                                                break;
                                            }
                                        }
                                        if (!isMember) {
                                            AttendeeInfo attendeeInfo = new AttendeeInfo();
                                            attendeeInfo.setUseridx(userIds[i]);
                                            targets.add(attendeeInfo);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Runs for every result under 10001, cancelled ones included, which is harmless
            // because the list may be unchanged.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        detached = false;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        detached = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.event_target_user_list_layout, container, false);
        // Setting a listener, even null, makes the root clickable, so taps are consumed here and
        // do not reach views underneath.
        rootView.setOnClickListener(null);
        TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_dontalk_title_bar_text);
        tvTitle.setText(getString(R.string.event_target));
        View btnBack = rootView.findViewById(R.id.view_dontalk_title_bar_back);
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(detached) {
                    return;
                }
                // Acts only when AppUtils.tryLockBusy() returns true, so a repeated tap does
                // nothing.
                if (AppUtils.tryLockBusy()) {
                    if(listener != null) {
                        // The listener gets the list before this fragment leaves the back stack.
                        listener.onTargetsChanged(targets);
                    }
                    if(getFragmentManager() != null) {
                        getFragmentManager().popBackStack();
                    }
                }
            }
        });
        listView = (ListView) rootView.findViewById(R.id.lv_event_target_user_list);
        // Removes only the first entry matching the current user; the break stops iteration right
        // after the removal, avoiding a ConcurrentModificationException.
        for (AttendeeInfo info : targets) {
            if(info.getUseridx() != null && info.getUseridx().equals(UserInfoManager.inst().getMyUserIdx())) {
                targets.remove(info);
                break;
            }
        }
        // The adapter is backed by targets itself, not a copy.
        adapter = new AttendeeListAdapter(getActivity(), android.R.id.text1, targets);
        adapter.setMoimIdx(moimIdx);
        adapter.setMode(AttendeeListAdapter.MODE_EDITABLE);
        adapter.setCancelListener(new AttendeeListAdapter.OnAttendeeCancelListener() {
            @Override
            public void onCancel(AttendeeInfo mbCancel) {
                if(detached) {
                    return;
                }
                if (mbCancel == null) {
                    return;
                }
                // contains and remove match by AttendeeInfo equality.
                if (targets.contains(mbCancel)) {
                    targets.remove(mbCancel);
                }
                adapter.notifyDataSetChanged();
            }
        });
        adapter.setClickListener(new AttendeeListAdapter.OnAttendeeClickListener() {
            @Override
            public void onClick2(AttendeeInfo attendee) {
                if(detached || attendee == null) {
                    return;
                }
                Intent intent = new Intent(getActivity(), ProfileActivity.class);
                intent.putExtra(MainActivity.EXTRA_USER_IDX, attendee.getUseridx());
                intent.putExtra("call_location", ProfileBaseFragment.ProfileType.NORMAL);
                startActivity(intent);
            }
        });
        listView.setAdapter(adapter);

        View addButton = rootView.findViewById(R.id.view_event_target_user_list_btn_add);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppUtils.tryLockBusy()) {
                    return;
                }
                // Moim events pick attendees from the moim's members instead of the friend list.
                if (moimIdx > 0) {
                    showMoimTargetSelector();
                } else {
                    Intent intent = new Intent(getActivity(), FriendSelectActivity.class);
                    intent.putExtra("selectMode", 0);
                    // The 200 cap and the over-limit message are built from the same number.
                    intent.putExtra("maxCount", 200);
                    intent.putExtra("title", getString(R.string.event_select_target));
                    intent.putExtra("maxOverMessage", String.format(getString(R.string.event_select_target_maximum), 200));
                    // The picked users and rooms come back in onActivityResult under 10001.
                    startActivityForResult(intent, 10001);
                }
            }
        });
        return rootView;
    }

    private void showMoimTargetSelector() {
        if (getFragmentManager() == null) {
            return;
        }
        // An instance already registered under the tag is reused and gets fresh arguments.
        MoimTargetSelectFragment selector = (MoimTargetSelectFragment) getFragmentManager().findFragmentByTag("MoimTargetSelectFragment");
        if (selector == null) {
            selector = new MoimTargetSelectFragment();
        }
        Bundle arg = new Bundle();

        arg.putLong("moimIdx", moimIdx);
        arg.putInt("menuAuth", MoimUtils.getMenuAuthLevel(moimIdx, authIdx, "readAuth"));
        // Current targets go to the selector so it can start from the existing selection.
        arg.putParcelableArrayList("targetList", targets);

        selector.setArguments(arg);
        selector.setListener(new MoimTargetSelectFragment.TargetSelectListener() {
            @Override
            public void onSelected(List<String> userIdxList) {
                List<AttendeeInfo> selectedUserList = new ArrayList<>();
                for (String userIdx : userIdxList) {
                    AttendeeInfo attendeeInfo = new AttendeeInfo();
                    attendeeInfo.setUseridx(userIdx);
                    selectedUserList.add(attendeeInfo);
                }
                // Replaces the whole list with the selection, keeping only user idxs; the self
                // filter applied in onCreateView is not applied here.
                targets.clear();
                targets.addAll(selectedUserList);
                adapter.notifyDataSetChanged();
            }
        });
        // Shown over the whole content area and placed on the back stack so back closes it;
        // commitAllowingStateLoss does not throw if state is already saved.
        getFragmentManager().beginTransaction()
                .add(android.R.id.content, selector, "MoimTargetSelectFragment")
                .addToBackStack("MoimTargetSelectFragment")
                .commitAllowingStateLoss();
    }

    /**
     * Lets the host get the current list without waiting for the back button.
     */
    public void notifyTargetsChanged() {
        if(listener != null) {
            listener.onTargetsChanged(targets);
        }
    }
}
