/*
 * Runs a chat room's right-side slide menu. It shows the member list, toggles the room's alarm and
 * favorite flags on the server, and opens the album, settings, vote, invite, open chat profile and
 * exit flows. Room state comes from the ChatRoomViewModel scoped to the host ChatRoomActivity, so
 * the menu and the activity read the same RoomInfo and selected member ids. The view is inflated
 * in onCreateView and listeners are attached in onViewCreated. Then refreshMemberList fills
 * memberIds before refreshMenuVisibility reads its size for the open chat member count. Click
 * handlers and server callbacks first check the detached flag and that the host is still a
 * ChatRoomActivity, and return without acting otherwise.
 */
package com.soldeno.lysn.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.request.RequestOptions;
import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.ChatMessage;
import com.soldeno.lysn.ChatRoomBaseActivity;
import com.soldeno.lysn.GalleryActivity;
import com.soldeno.lysn.GlideUtils;
import com.soldeno.lysn.MainActivity;
import com.soldeno.lysn.RoomInfo;
import com.soldeno.lysn.chatmanage.ChatRoomActivity;
import com.soldeno.lysn.chatmanage.ChatRoomManager2;
import com.soldeno.lysn.chatmanage.ChatRoomViewModel;
import com.soldeno.lysn.chatmanage.ChatRoomViewModelFactory;
import com.soldeno.lysn.chatmanage.setting.activity.ChatRoomSettingsActivity;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.data.model.api.RequestPostChatRoomsAlarm;
import com.soldeno.lysn.data.model.api.RequestPostChatRoomsFavorite;
import com.soldeno.lysn.data.model.api.RequestPutChatRoomsName;
import com.soldeno.lysn.dialog.CustomAlertDialog;
import com.soldeno.lysn.domains.OpenChatInfo;
import com.soldeno.lysn.moim.repository.ChatRepository;
import com.soldeno.lysn.profile.OpenChattingProfileActivity;
import com.soldeno.lysn.tools.DialogClickListener;
import com.soldeno.lysn.userobject.UserInfoManager;
import com.soldeno.lysn.vote.VoteListActivity;

import java.util.ArrayList;

public class ChatRoomRightMenuFragment extends Fragment {

    /**
     * Receives onRenamed(true) once a room rename started from onActivityResult has been accepted
     * by the server; failures are not reported through it.
     */
    public interface RenameListener {
        void onRenamed(boolean success);
    }

    /**
     * Ordered member ids behind the list. refreshMemberList clears and refills this same list in
     * place, and updateOpenChatProfile shows its size as the member count.
     */
    ArrayList<String> memberIds;
    /**
     * Created on the first setupMemberList call. onViewCreated resets it to null, so a re-created
     * view gets a new adapter bound to its new ListView rather than one tied to the old view.
     */
    ChatRoomUserAdapter memberAdapter;
    /**
     * Activity-scoped, so it is shared with the host. It stays null when the host is not a
     * ChatRoomActivity, and getRoomInfo then returns null.
     */
    ChatRoomViewModel viewModel;
    /**
     * Set true by onDetach and prepareClose, and false by onAttach. Asynchronous callbacks test it
     * so they do not touch the activity or views once the menu is going away.
     */
    boolean detached = false;
    ListView listView;
    View alarmView;
    View favoriteView;
    View albumView;
    View settingsView;
    View inviteView;
    View exitView;
    View voteView;
    // 오픈채팅방 프로필 보기
    View openChatProfileView;
    ImageView openChatProfileImage;
    TextView openChatProfileName;
    TextView openChatMemberCount;

    /**
     * Optional; while it is null, a successful rename is simply not reported.
     */
    RenameListener renameListener;

    /**
     * Null-safe accessor: gives null when initViewModel did not create the view model, and every
     * caller returns early on null.
     */
    private RoomInfo getRoomInfo() {
        return (viewModel != null ? viewModel.getRoomInfo() : null);
    }

    private void initExitButton(View rootView) {
        exitView = rootView.findViewById(R.id.ll_dontalk_chatroom_right_menu_exit);
        // When room info is not known yet, the button stays visible and clickable; it is hidden
        // only when the room explicitly disallows leaving.
        if(getRoomInfo() != null
                && !getRoomInfo().isAvailableLeaveChatRoom()) {
            exitView.setVisibility(View.GONE);
        }else {
            exitView.setOnClickListener(this::onExitClicked);
        }
    }

    private void onExitClicked(View view) {
        // Each menu action first returns when AppUtils.tryLockBusy returns false, before any other
        // check runs.
        if (!AppUtils.tryLockBusy()) {
            return;
        }

        if (detached || getActivity() == null || !(getActivity() instanceof ChatRoomActivity)) {
            return;
        }

        RoomInfo roomInfo = getRoomInfo();
        if (roomInfo == null) return;

        // 오픈채팅방이고 상태가 0일 때는 오픈채팅방 퇴장 확인을 띄운다
        if (roomInfo.isOpenChatRoom() && roomInfo.getOpenChatInfo() != null
                && roomInfo.getOpenChatInfo().getStatus() == 0) {
            exitOpenChatRoom(roomInfo);
        } else {
            // Every other case, including open chat rooms with no open chat info or a status other
            // than 0, uses the plain confirmation dialog.
            showExitDialog();
        }
    }

    /**
     * ViewModelProvider keyed on the activity returns the instance already stored for that
     * activity if there is one, so the menu shares the activity's view model. The factory only
     * matters when no instance exists yet. Hosts that are not a ChatRoomActivity leave viewModel
     * null.
     */
    private void initViewModel() {
        if (getActivity() != null && getActivity() instanceof ChatRoomActivity) {
            ChatRoomActivity activity = (ChatRoomActivity) getActivity();
            if (getActivity() != null) {
                viewModel = new ViewModelProvider(getActivity(), new ChatRoomViewModelFactory(getActivity().getApplication(), activity.getRoomIdx())).get(ChatRoomViewModel.class);
            }
        }
    }

    /**
     * Opens the invite flow. Open chat rooms share a link, and other rooms go to friend selection
     * when the selected members allow it.
     */
    View.OnClickListener inviteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!AppUtils.tryLockBusy()) {
                return;
            }

            if (detached || getActivity() == null || !(getActivity() instanceof ChatRoomActivity)) {
                return;
            }

            ChatRoomActivity activity = (ChatRoomActivity) getActivity();

            RoomInfo roomInfo = getRoomInfo();
            if (roomInfo == null) return;

            // Open chat rooms share an invite link through the system chooser and never reach the
            // member-count checks below.
            if (roomInfo.isOpenChatRoom() && roomInfo.getOpenChatInfo() != null) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, roomInfo.getOpenChatInfo().getInviteLink(getContext()));
                sendIntent.setType("text/plain");
                Intent shareIntent = Intent.createChooser(sendIntent, getString(R.string.wibeetalk_moim_alert_button_text_invite));
                // startActivity throws when no app can handle the intent, so that failure is
                // turned into a toast instead of a crash.
                try {
                    startActivity(shareIntent);
                } catch (Exception e) {
                    if (getContext() != null)
                        AppUtils.showToast(getContext(), getString(R.string.no_activity_found_error_msg), Toast.LENGTH_SHORT);
                }
                return;
            }
            // Inviting needs at least one other user among the selected items, and is refused once
            // 300 or more are selected. For example, 300 selected ids show the limit toast and
            // block the invite even when other users are present.
            boolean canInvite = ChatRoomActivity.containsOtherUser(viewModel.getSelectedItems());
            if (viewModel.getSelectedItems() != null
                    && viewModel.getSelectedItems().size() >= 300) {
                AppUtils.showToast(activity, String.format(
                        getString(R.string.dontalk_chatroom_max_count_caution),
                        300), Toast.LENGTH_SHORT);

                canInvite = false;
            }

            if (canInvite) {
                // The menu is closed first, then showInviteScreen picks the friend-selection mode
                // from the room type.
                activity.closeRightMenu(true);
                showInviteScreen();
            }
        }
    };
    /**
     * Shows a confirmation dialog; its confirm button dismisses the dialog and then asks the
     * activity to leave the room.
     */
    private void showExitDialog() {
        final CustomAlertDialog alertDialog = new CustomAlertDialog(getActivity());
        alertDialog.setDualButtonsWithListener(
                getString(R.string.chatting_exit_confirm),
                null,
                null,
                getString(R.string.chatting_exit_ok),
                new DialogClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog can outlive the menu, so the same host checks run again when
                        // the button is pressed.
                        if (detached || getActivity() == null || !(getActivity() instanceof ChatRoomActivity)) {
                            return;
                        }
                        ChatRoomActivity activity = (ChatRoomActivity) getActivity();
                        if (alertDialog != null) {
                            alertDialog.dismiss();
                        }
                        activity.leaveChatRoom();
                    }
                });
        alertDialog.show();
    }

    /**
     * Called only from onExitClicked, after it has confirmed the host is a ChatRoomActivity, which
     * keeps the cast valid. ChatRoomManager2's confirmation then either opens the red bell screen
     * or leaves the room through the activity.
     */
    private void exitOpenChatRoom(RoomInfo roomInfo) {
        if (detached || getActivity() == null || roomInfo == null || roomInfo.getOpenChatInfo() == null) return;

        ChatRoomActivity activity = (ChatRoomActivity) getActivity();
        ChatRoomManager2.showExitConfirm(activity, roomInfo, new ChatRoomManager2.RoomActionListener() {
            @Override
            public void onRedBell() { activity.openRedBellActivity(); }

            @Override
            public void onLeave() { activity.leaveChatRoom(); }
        });
    }

    // 오픈채팅방 프로필 화면으로 이동
    private void openOpenChatProfile(String roomIdx) {
        // Starts the open chat profile screen for the given room index, with isAlreadyOpenRoom set
        // to true.
        if (detached || getActivity() == null) return;
        Intent intent = new Intent(getContext(), OpenChattingProfileActivity.class);
        intent.putExtra(MainActivity.EXTRA_ROOM_IDX, roomIdx);
        intent.putExtra("isAlreadyOpenRoom", true);
        startActivity(intent);
        // Passing 0 for both animations turns off the transition for this launch.
        getActivity().overridePendingTransition(0, 0);
    }

    /**
     * Toggles the room alarm. It sends the negation of the current value, and only after the
     * server accepts does it store that value locally and redraw the icon. Example: alarm on, the
     * request carries false, and success sets the alarm off and shows ic_chat_alarm_off.
     */
    View.OnClickListener alarmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!AppUtils.tryLockBusy()) {
                return;
            }

            if (detached || getActivity() == null || !(getActivity() instanceof ChatRoomActivity)) {
                return;
            }
            final ChatRoomActivity activity = (ChatRoomActivity) getActivity();

            final RoomInfo roomInfo = getRoomInfo();
            if (roomInfo == null) return;

            final String roomIdx = activity.getRoomIdx();
            if (roomIdx == null || roomIdx.isEmpty()) {
                return;
            }

            // Captured before the request, so the callback stores exactly the negation that was
            // sent.
            final boolean roomAlarm = roomInfo.getRoomAlarm();

            // The loading indicator is hidden in the callback before the result is examined, so
            // both success and failure clear it.
            activity.setLoadingVisibility(View.VISIBLE);
            RequestPostChatRoomsAlarm request = new RequestPostChatRoomsAlarm(!roomAlarm);
            ChatRepository.Companion.getInstance().updateChatRoomAlarm(roomIdx, request, new AppUtils.ResultCallback2() {
                @Override
                public void onResult(boolean result, int errorCode) {
                    if (detached || getActivity() == null || !(getActivity() instanceof ChatRoomActivity)) {
                        return;
                    }
                    final ChatRoomActivity activity = (ChatRoomActivity) getActivity();
                    activity.setLoadingVisibility(View.GONE);
                    if (result) {
                        // A null chatActivity in the manager ends the success path without
                        // changing local state or the icon.
                        if (ChatRoomManager2.getOrCreate(activity).chatActivity == null) return;

                        RoomInfo roomInfo = getRoomInfo();
                        if (roomInfo == null) return;
                        roomInfo.setRoomAlarm(!roomAlarm);

                        updateAlarmIcon();
                    } else {
                        // These listed error codes show a message and close the room; any other
                        // failure code leaves the room open with no message, and the icon keeps
                        // its old state.
                        if (errorCode == 5000007 || errorCode == 5000008 || errorCode == 5000011) {
                            AppUtils.showToast(activity, getString(R.string.dongwon_error_5000007), Toast.LENGTH_SHORT);
                            activity.closeRoom(true);
                        } else if (errorCode == 5000009) {
                            AppUtils.showToast(activity, getString(R.string.dongwon_error_5000009), Toast.LENGTH_SHORT);
                            activity.closeRoom(true);
                        }
                    }
                }
            });
        }
    };

    /**
     * Same toggle pattern as the alarm listener, for the favorite flag. On success it also asks
     * the chat activity to refresh its menu UI, then stores the new flag and redraws the star
     * icon.
     */
    View.OnClickListener favoriteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!AppUtils.tryLockBusy()) {
                return;
            }

            if (detached || getActivity() == null || !(getActivity() instanceof ChatRoomActivity)) {
                return;
            }
            final ChatRoomActivity activity = (ChatRoomActivity) getActivity();

            final RoomInfo roomInfo = getRoomInfo();
            if (roomInfo == null) return;

            final String roomIdx = activity.getRoomIdx();
            if (roomIdx == null || roomIdx.isEmpty()) {
                return;
            }

            // Captured before the request so the callback stores the negation that was actually
            // sent.
            final boolean roomFavorite = roomInfo.getRoomFavorite();

            activity.setLoadingVisibility(View.VISIBLE);
            RequestPostChatRoomsFavorite request = new RequestPostChatRoomsFavorite(!roomFavorite);
            ChatRepository.Companion.getInstance().updateChatRoomFavorite(roomIdx, request, new AppUtils.ResultCallback2() {
                @Override
                public void onResult(boolean result, int errorCode) {
                    if (detached || getActivity() == null || !(getActivity() instanceof ChatRoomActivity)) {
                        return;
                    }
                    final ChatRoomActivity activity = (ChatRoomActivity) getActivity();

                    activity.setLoadingVisibility(View.GONE);
                    if (result) {
                        if (ChatRoomManager2.getOrCreate(activity).chatActivity == null) return;

                        RoomInfo roomInfo = getRoomInfo();
                        if (roomInfo == null) return;
                        ChatRoomManager2.getOrCreate(activity).chatActivity.updateMenuUi();
                        roomInfo.setRoomFavorite(!roomFavorite);

                        updateFavoriteIcon();

                    } else {
                        // Same error handling as the alarm toggle: the listed codes close the
                        // room, and other failures change nothing.
                        if (errorCode == 5000007 || errorCode == 5000008 || errorCode == 5000011) {
                            AppUtils.showToast(activity, getString(R.string.dongwon_error_5000007), Toast.LENGTH_SHORT);
                            activity.closeRoom(true);
                        } else if (errorCode == 5000009) {
                            AppUtils.showToast(activity, getString(R.string.dongwon_error_5000009), Toast.LENGTH_SHORT);
                            activity.closeRoom(true);
                        }
                    }
                }
            });
        }
    };

    /**
     * Loads the room's media chats through ChatRoomManager2, then closes the menu and opens the
     * gallery for the room.
     */
    View.OnClickListener albumClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!AppUtils.tryLockBusy()) {
                return;
            }

            if (detached || getActivity() == null
                    || !(getActivity() instanceof ChatRoomActivity)) {
                return;
            }

            ChatRoomBaseActivity activity = (ChatRoomActivity) getActivity();

            final RoomInfo roomInfo = getRoomInfo();
            if (roomInfo == null) return;

            activity.setLoadingVisibility(View.VISIBLE);

            ChatRoomManager2 chatRoomManager = ChatRoomManager2.getOrCreate(activity);

            // A no-argument Handler binds to the looper of the thread running onClick, which is
            // the main thread. The load result is therefore handled there, whatever thread calls
            // onLoaded.
            Handler handler = new Handler();
            chatRoomManager.loadMediaChats(activity, roomInfo.getRoomIdx(),
                    new ChatRoomManager2.MediaLoadListener() {
                        @Override
                        public void onLoaded(boolean isSuccess) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Loading is asynchronous, so the host checks are repeated
                                    // before the activity is used.
                                    if (detached || getActivity() == null
                                            || !(getActivity() instanceof ChatRoomActivity)) {
                                        return;
                                    }

                                    ChatRoomActivity activity = (ChatRoomActivity) getActivity();

                                    activity.setLoadingVisibility(View.GONE);
                                    activity.closeRightMenu(true);

                                    final RoomInfo roomInfo = getRoomInfo();
                                    if (roomInfo == null) return;

                                    Intent intent = new Intent(activity, GalleryActivity.class);
                                    intent.putExtra("roomidx", roomInfo.getRoomIdx());
                                    // When a last talk message is known for the room, its idx goes
                                    // to the gallery as lastIdxForCheck; otherwise that extra is
                                    // left out.
                                    ChatMessage chatMessage = ChatRoomManager2.getOrCreate(activity).getRoomTalk(roomInfo.getRoomIdx());
                                    if (chatMessage != null) {
                                        intent.putExtra("lastIdxForCheck", chatMessage.getIdx());
                                    }
                                    startActivity(intent);
                                }
                            });
                        }
                    }
            );
        }
    };

    View.OnClickListener settingsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!AppUtils.tryLockBusy()) {
                return;
            }

            if (detached || getActivity() == null || !(getActivity() instanceof ChatRoomActivity)) {
                return;
            }

            ChatRoomActivity activity = (ChatRoomActivity) getActivity();
            // The menu closes before the room info check, so it closes even when the settings
            // screen cannot be opened.
            activity.closeRightMenu(true);

            RoomInfo roomInfo = getRoomInfo();
            if (roomInfo == null) return;

            Intent intent = new Intent(activity, ChatRoomSettingsActivity.class);
            intent.putExtra("roomidx", roomInfo.getRoomIdx());
            // Started from the activity, so the result for request 1661 goes to the activity's
            // onActivityResult, not to this fragment's.
            activity.startActivityForResult(intent, 1661);
        }
    };

    /**
     * Opens the vote list for the room, unless the user is banned in an open chat room.
     */
    View.OnClickListener voteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!AppUtils.tryLockBusy()) {
                return;
            }

            if (detached || getActivity() == null || !(getActivity() instanceof ChatRoomActivity)) {
                return;
            }

            ChatRoomActivity activity = (ChatRoomActivity) getActivity();

            RoomInfo roomInfo = getRoomInfo();
            if (roomInfo == null) return;
            // A banned user in a room with open chat info gets a toast, and the menu stays open,
            // because closeRightMenu runs only past this check.
            if (roomInfo.getOpenChatInfo() != null && roomInfo.isAmIBanned()) {
                AppUtils.showToast(activity, getResources().getString(R.string.cannot_confirm_vote_banned), Toast.LENGTH_SHORT);
                return;
            }

            activity.closeRightMenu(true);
            Intent intent = new Intent(activity, VoteListActivity.class);
            intent.putExtra("roomIdx", activity.getRoomIdx());
            activity.startActivity(intent);

        }
    };

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance keeps its fields, such as the listeners and memberIds, across
        // configuration changes; onViewCreated resets the member state for each new view.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dontalk_chatroom_right_menu_view, container, false);
        // setOnClickListener makes the view clickable even with a null listener, so touches on the
        // menu's empty areas are consumed here and do not reach the views beneath.
        rootView.setOnClickListener(null);
        // With attachToRoot false, inflate still takes layout params from the container. When that
        // container is a RelativeLayout, the menu is pinned to the right edge.
        if (rootView.getLayoutParams() != null && rootView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rootView.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
        // Must run before initExitButton, which reads room info through the view model.
        initViewModel();

        listView = (ListView) rootView.findViewById(R.id.lv_dontalk_chatroom_right_menu_listView);
        listView.setOverScrollMode(ListView.OVER_SCROLL_NEVER);

        alarmView = rootView.findViewById(R.id.v_dontalk_chatroom_right_menu_alarm_setting);
        favoriteView = rootView.findViewById(R.id.v_dontalk_chatroom_right_menu_favorite_setting);
        albumView = rootView.findViewById(R.id.iv_dontalk_chatroom_right_menu_album);
        settingsView = rootView.findViewById(R.id.iv_dontalk_chatroom_right_menu_settings);
        voteView = rootView.findViewById(R.id.iv_dontalk_chatroom_right_menu_vote);

        if (getActivity() != null) {
            View view = new View(getActivity());
            // A 0.5 dp footer view adds a thin strip after the last member row.
            view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(getActivity(), 0.5f)));
            listView.addFooterView(view);
        }

        inviteView = rootView.findViewById(R.id.v_dontalk_chatroom_right_menu_invite);

        // 오픈채팅방 프로필 보기
        openChatProfileView = rootView.findViewById(R.id.rl_openchat_profile_view);
        openChatProfileImage = (ImageView) rootView.findViewById(R.id.iv_openchat_profile_view_image);
        openChatProfileName = (TextView) rootView.findViewById(R.id.tv_openchat_profile_view_name);
        openChatMemberCount = (TextView) rootView.findViewById(R.id.tv_openchat_profile_view_count);

        // The exit button is wired here rather than in onViewCreated, because its visibility
        // depends on room info that is already available.
        initExitButton(rootView);
        return rootView;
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
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Fresh state for each new view, so a retained instance never reuses an adapter bound to
        // an old ListView.
        memberIds = new ArrayList<>();
        memberAdapter = null;

        alarmView.setOnClickListener(alarmClickListener);
        favoriteView.setOnClickListener(favoriteClickListener);
        albumView.setOnClickListener(albumClickListener);
        settingsView.setOnClickListener(settingsClickListener);
        inviteView.setOnClickListener(inviteClickListener);
        voteView.setOnClickListener(voteClickListener);

        // refreshMemberList must run first. refreshMenuVisibility calls updateOpenChatProfile,
        // which shows memberIds.size() as the member count.
        refreshMemberList();
        refreshMenuVisibility();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The adapter is told to release its views only when the fragment itself is destroyed;
        // with a retained instance, that does not happen on configuration changes.
        if (memberAdapter != null) {
            memberAdapter.releaseViews();
        }
    }

    /**
     * Handles only request 1720 with RESULT_OK, sending the returned name to the server as the new
     * room name.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (detached || getActivity() == null || !(getActivity() instanceof ChatRoomActivity)) {
            return;
        }

        final ChatRoomActivity activity = (ChatRoomActivity) getActivity();
        if (activity == null) return;

        if(requestCode == 1720) {
            activity.setLoadingVisibility(View.VISIBLE);
            String roomName = data.getStringExtra("result");
            // A missing name and an empty name are both sent as an empty string.
            if(roomName == null || roomName.isEmpty())
                roomName = "";

            final String roomIdx = activity.getRoomIdx();
            // Without a room index no request is sent, and the loading indicator is hidden again.
            if(roomIdx == null || roomIdx.isEmpty()){
                activity.setLoadingVisibility(View.GONE);
                return;
            }
            RequestPutChatRoomsName request = new RequestPutChatRoomsName(roomIdx, roomName);

            ChatRepository.Companion.getInstance().updateChatRoomName(roomIdx, request, new AppUtils.ResultCallback2() {
                @Override
                public void onResult(boolean result, int errorCode) {
                    if(detached || getActivity() == null
                            || !(getActivity() instanceof ChatRoomActivity)){
                        return;
                    }

                    final ChatRoomActivity activity = (ChatRoomActivity) getActivity();

                    activity.setLoadingVisibility(View.GONE);
                    // On success the chat activity refreshes its menu UI and then the rename
                    // listener is told; both are skipped when the manager has no chatActivity.
                    if(result) {
                        if(ChatRoomManager2.getOrCreate(activity).chatActivity == null){
                            return;
                        }
                        ChatRoomManager2.getOrCreate(activity).chatActivity.updateMenuUi();
                        if (renameListener != null) renameListener.onRenamed(true);
                    }else {
                        // Failure handling matches the alarm and favorite toggles: the listed
                        // codes close the room.
                        if(errorCode == 5000007 || errorCode == 5000008 || errorCode == 5000011){
                            AppUtils.showToast(activity, getString(R.string.dongwon_error_5000007), Toast.LENGTH_SHORT);
                            activity.closeRoom(true);
                        }else if(errorCode == 5000009){
                            AppUtils.showToast(activity, getString(R.string.dongwon_error_5000009), Toast.LENGTH_SHORT);
                            activity.closeRoom(true);
                        }
                    }
                }
            });

        }
    }

    public void updateInviteVisibility() {
        if (detached || getActivity() == null || !(getActivity() instanceof ChatRoomActivity)) {
            return;
        }

        final ChatRoomActivity activity = (ChatRoomActivity) getActivity();

        final RoomInfo roomInfo = getRoomInfo();
        if (roomInfo == null) return;

        // 익명 대화방이면 초대하기 버튼을 숨김
        if (activity.hasAnonymousMember(activity)) {
            inviteView.setVisibility(View.GONE);
        } else if (roomInfo.getRoomType() == 6 || roomInfo.isTordaNexRoom()) {
            inviteView.setVisibility(View.GONE);
        } else {

            //1. 그룹 채팅방은 초대가 가능
            //2. 1:1 채팅방이지만 탈퇴자가 있다면 초대가 불가능
            if(UserInfoManager.inst().getMyUserInfo() != null){
                boolean canInvite = true;
                // Exactly two selected ids plus a dropped-out user hides the button. Three
                // selected ids keep it visible even with a dropped-out user.
                if(viewModel.getSelectedItems() != null
                        && viewModel.getSelectedItems().size() == 2
                        && activity.hasDroppedOutUser(activity)){
                    canInvite = false;
                }

                if(canInvite){
                    inviteView.setVisibility(View.VISIBLE);
                }else {
                    inviteView.setVisibility(View.GONE);
                }
            }else {
                inviteView.setVisibility(View.GONE);
            }

            // 차단된 메뉴 체크
            if (roomInfo.getBlockMenuList() != null && roomInfo.getBlockMenuList().contains("invite")) {
                inviteView.setVisibility(View.GONE);
            }

            // 오픈채팅방
            if (roomInfo.isOpenChatRoom() && roomInfo.getOpenChatInfo() != null) {
                // 검색 허용이고 차단/정지 상태가 아닐 때만 초대 링크 버튼을 보임
                if (roomInfo.getOpenChatInfo().isAllowSearch() && !roomInfo.isAmIBanned() && !roomInfo.isAmIStopped()) {
                    inviteView.setVisibility(View.VISIBLE);
                    inviteView.setBackgroundResource(R.drawable.ic_chat_link);
                } else {
                    inviteView.setVisibility(View.GONE);

                }
            }
        }
    }

    /**
     * Redraws the alarm and favorite icons, the invite button and the open chat profile card, then
     * sets vote and album visibility from the room kind.
     */
    public void refreshMenuVisibility() {
        if (detached || getActivity() == null || !(getActivity() instanceof ChatRoomActivity)) {
            return;
        }

        final ChatRoomActivity activity = (ChatRoomActivity) getActivity();

        final RoomInfo roomInfo = getRoomInfo();
        if (roomInfo == null) return;

        updateAlarmIcon();
        updateFavoriteIcon();
        updateInviteVisibility();
        updateOpenChatProfile();

        // 익명 대화방이면 투표, 앨범 숨김
        if (activity.hasAnonymousMember(activity)) {
            voteView.setVisibility(View.GONE);
            albumView.setVisibility(View.GONE);
        } else if (roomInfo.getRoomType() == 6) {
            voteView.setVisibility(View.GONE);
        } else {
            // 숨김 처리
            if ((roomInfo.getBlockMenuList() != null && roomInfo.getBlockMenuList().contains("vote"))
                    || roomInfo.isTordaNexRoom()) {
                voteView.setVisibility(View.GONE);
            } else {
                voteView.setVisibility(View.VISIBLE);
            }

            albumView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds memberIds from the view model's selected ids, grouping open chat roles, and hands
     * it to the list adapter.
     */
    public void refreshMemberList() {
        if (detached || getActivity() == null || !(getActivity() instanceof ChatRoomActivity)) {
            return;
        }

        final ChatRoomActivity activity = (ChatRoomActivity) getActivity();

        final RoomInfo roomInfo = getRoomInfo();
        if (roomInfo == null || viewModel.getSelectedItems() == null) {
            return;
        }

        // Banned, stopped or ended star chat rooms list only me, except TordaNex rooms, which always
        // get the full list.
        if (!roomInfo.isTordaNexRoom() && (roomInfo.isAmIBanned() || roomInfo.isAmIStopped() || roomInfo.isStarChatEnd())) {
            // 차단/정지 상태면 나만 표시
            String myUserIdx = UserInfoManager.inst().getMyUserInfo().useridx();
            // memberIds is cleared and refilled rather than replaced, so every reader keeps seeing
            // the same list object.
            memberIds.clear();
            memberIds.add(myUserIdx);
            setupMemberList(memberIds, activity.getRoomIdx());
            return;
        }

        String myUserIdx = UserInfoManager.inst().getMyUserInfo().useridx();

        // 오픈채팅방 - 방장 / 부방장 따로 구분하여 출력
        OpenChatInfo openChatInfo = null;
        if (roomInfo.isOpenChatRoom()) {
            openChatInfo = roomInfo.getOpenChatInfo();
        }

        String managerIdx = null;
        ArrayList<String> normalIdxs = new ArrayList<>();
        ArrayList<String> subIdxs = null;
        ArrayList<String> starIdxs = null;
        if(openChatInfo != null) {
            subIdxs = new ArrayList<>();

            if(roomInfo.isStarChatRoom()) {
                starIdxs = new ArrayList<>();
            }
        }

        // Null and empty ids are skipped, and so is my own id, because it is re-added at index 0
        // after the loop.
        for (int i = 0; i < viewModel.getSelectedItems().size(); i++) {
            String userIdx = viewModel.getSelectedItems().get(i);

            if (userIdx == null || userIdx.length() == 0) {
                continue;
            }

            if (userIdx.equals(myUserIdx)) {
                continue;
            }
            if(openChatInfo != null) {
                // Checks run in the order manager, star, sub-manager, so a user matching several
                // roles lands in the first one. Only one manager is kept: the last one seen.
                if (openChatInfo.isManager(userIdx)) {
                    managerIdx = userIdx;
                } else if (starIdxs != null && roomInfo.isStarUser(userIdx)) {
                    starIdxs.add(userIdx);
                } else if (subIdxs != null && openChatInfo.isSubManager(userIdx)) {
                    subIdxs.add(userIdx);
                } else {
                    normalIdxs.add(userIdx);
                }
            }else{
                normalIdxs.add(userIdx);
            }
        }

        // Final order is me at index 0, then star users, the manager, sub-managers and everyone
        // else. Example: selected [me, C, S, M] in an open chat room, with M as manager and S as
        // sub-manager, gives [me, M, S, C].
        memberIds.clear();
        memberIds.add(0, myUserIdx);
        if(starIdxs != null) {
            memberIds.addAll(starIdxs);
        }
        if (managerIdx != null) {
            memberIds.add(managerIdx);
        }
        if(subIdxs != null) {
            memberIds.addAll(subIdxs);
        }
        memberIds.addAll(normalIdxs);

        setupMemberList(memberIds, activity.getRoomIdx());
    }

    /**
     * Does nothing once detached. The first call creates the adapter, with a click handler that
     * opens a user's profile, and attaches it to the list. Later calls refill the same adapter and
     * notify it.
     */
    private void setupMemberList(ArrayList<String> memberIds, String roomIdx) {
        if (detached || getActivity() == null) {
            return;
        }
        if (memberAdapter == null) {
            memberAdapter = new ChatRoomUserAdapter(getActivity(), roomIdx);
            memberAdapter.setOnUserClickListener(new ChatRoomUserAdapter.UserClickListener() {
                @Override
                public void onUserClick(String userIdx) {
                    if (detached || getActivity() == null
                            || !(getActivity() instanceof ChatRoomActivity)) {
                        return;
                    }

                    ChatRoomActivity activity = (ChatRoomActivity) getActivity();
                    // Panels are hidden before the profile opens, so the profile is not shown
                    // behind them.
                    activity.hidePanels();
                    activity.openProfile(userIdx);
                }
            });
            memberAdapter.addAll(memberIds);
            listView.setAdapter(memberAdapter);
        } else {
            memberAdapter.clear();
            memberAdapter.addAll(memberIds);
            memberAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Picks the alarm icon from the stored room flag; the alarm toggle calls it after the server
     * accepts a change.
     */
    private void updateAlarmIcon() {
        if (detached || getActivity() == null || !(getActivity() instanceof ChatRoomActivity)) {
            return;
        }

        final ChatRoomActivity activity = (ChatRoomActivity) getActivity();

        final RoomInfo roomInfo = getRoomInfo();
        if (roomInfo == null) return;

        final boolean roomAlarm = roomInfo.getRoomAlarm();
        if(roomAlarm) {
            alarmView.setBackgroundResource(R.drawable.ic_chat_alarm_on);
        }else {
            alarmView.setBackgroundResource(R.drawable.ic_chat_alarm_off);
        }
    }

    /**
     * Picks the star icon from the stored favorite flag, in the same way as updateAlarmIcon.
     */
    private void updateFavoriteIcon() {
        if (detached || getActivity() == null || !(getActivity() instanceof ChatRoomActivity)) {
            return;
        }

        final ChatRoomActivity activity = (ChatRoomActivity) getActivity();

        final RoomInfo roomInfo = getRoomInfo();
        if (roomInfo == null) return;

        final boolean roomFavorite = roomInfo.getRoomFavorite();
        if(roomFavorite) {
            favoriteView.setBackgroundResource(R.drawable.ic_chat_fav_on);
        }else {
            favoriteView.setBackgroundResource(R.drawable.ic_chat_fav_off);
        }
    }

    /**
     * Hides the open chat profile card at the first failing check: not an open chat room, my user
     * status 4, no open chat info, me banned, or search disallowed. Otherwise it fills the card's
     * image, name and count.
     */
    private void updateOpenChatProfile() {
        if (detached || getActivity() == null || !(getActivity() instanceof ChatRoomActivity)) {
            return;
        }

        final ChatRoomActivity activity = (ChatRoomActivity) getActivity();

        final RoomInfo roomInfo = getRoomInfo();
        if (roomInfo == null) return;

        // 오픈채팅방이 아니면 숨김
        if (!roomInfo.isOpenChatRoom()) {
            openChatProfileView.setVisibility(View.GONE);
            return;
        }

        if (UserInfoManager.inst().getMyUserInfo().getStatus() == 4) {
            openChatProfileView.setVisibility(View.GONE);
            return;
        }

        // 차단된 사용자는 숨김
        OpenChatInfo openChatInfo = roomInfo.getOpenChatInfo();
        if(openChatInfo == null || openChatInfo.isBannedUser(UserInfoManager.inst().getMyUserIdx())) {
            openChatProfileView.setVisibility(View.GONE);
            return;
        }

        // 검색금지는 숨김
        if (!openChatInfo.isAllowSearch()) {
            openChatProfileView.setVisibility(View.GONE);
            return;
        }
        openChatProfileView.setVisibility(View.VISIBLE);

        String roomProfilePath = openChatInfo.getOpenChatProfileImg();
        // An empty or null image path falls back to the gray placeholder; a set path is expanded
        // by AppPreferences before Glide loads it.
        if (roomProfilePath != null && !roomProfilePath.isEmpty()) {
            roomProfilePath = AppPreferences.buildProfileFilePath(activity, roomProfilePath);
            GlideUtils.getRequestManager(activity)
                    .load(roomProfilePath)
                    .apply(new RequestOptions().placeholder(R.drawable.dontalk_gray_ee_background))
                    .into(openChatProfileImage);
        } else {
            // Clearing the Glide target cancels any earlier load, so it cannot later replace the
            // placeholder set next.
            GlideUtils.getRequestManager(this).clear(openChatProfileImage);
            openChatProfileImage.setImageResource(R.drawable.dontalk_gray_ee_background);
        }

        openChatProfileName.setText(openChatInfo.getRoomName());
        // The count is every id in memberIds, my own included, so it depends on refreshMemberList
        // having run first.
        openChatMemberCount.setText(String.format(getString(R.string.dongwon_member_count), memberIds.size()));
        // The click listener is replaced each time the card is refreshed.
        openChatProfileView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detached || getActivity() == null || !(getActivity() instanceof ChatRoomActivity)) return;
                ChatRoomActivity activity = (ChatRoomActivity) getActivity();
                openOpenChatProfile(activity.getRoomIdx());
            }
        });
    }

    public void showInviteScreen() {
        if (detached || getActivity() == null || !(getActivity() instanceof ChatRoomActivity)) {
            return;
        }

        final ChatRoomActivity activity = (ChatRoomActivity) getActivity();

        final RoomInfo roomInfo = getRoomInfo();
        if (roomInfo == null) return;

        // Group and moim rooms invite (ITEM_TYPE_MESSAGE), open chat rooms use ITEM_TYPE_NOTICE,
        // and everything else creates a room (MODE_CREATE).
        if (roomInfo.isGroupRoom() || roomInfo.isMoimRoom()) {
            activity.openFriendSelect(ChatRoomActivity.ITEM_TYPE_MESSAGE);
        } else if(roomInfo.isOpenChatRoom()){
            activity.openFriendSelect(ChatRoomActivity.ITEM_TYPE_NOTICE);
        } else {
            activity.openFriendSelect(ChatRoomActivity.MODE_CREATE);
        }
    }

    /**
     * Replaces any earlier listener; null stops rename notices.
     */
    public void setRenameListener(RenameListener renameListener) {
        this.renameListener = renameListener;
    }

    /**
     * Stops the menu's pending callbacks from acting before it is closed.
     */
    public void prepareClose() {
        // Makes every guarded handler and callback return early, even while the fragment is still
        // attached; only a later onAttach sets the flag false again.
        detached = true;
    }

    /**
     * Takes the menu off the screen.
     */
    public void close() {
        // Skips removal when the fragment is not added. commitAllowingStateLoss lets the removal
        // commit even after the activity has saved its state, where commit would throw.
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
