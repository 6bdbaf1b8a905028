package com.soldeno.lysn.contactsync;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.RoomInfo;
import com.soldeno.lysn.chatmanage.ChatRoomManager2;
import com.soldeno.lysn.data.model.api.IOnRequestListener;
import com.soldeno.lysn.data.model.api.RequestPostInviteName;
import com.soldeno.lysn.data.model.api.RequestPostRequestFriendFromMoim;
import com.soldeno.lysn.data.model.api.RequestPostRequestFriendFromNormal;
import com.soldeno.lysn.data.model.api.RequestPostRequestFriendFromRoom;
import com.soldeno.lysn.data.model.api.ResponsePostInviteName;
import com.soldeno.lysn.data.model.api.ResponsePostRequestFriend;
import com.soldeno.lysn.fragments.DeferredPopFragment;
import com.soldeno.lysn.moim.domain.MoimInfo;
import com.soldeno.lysn.moim.repository.MoimRepository;
import com.soldeno.lysn.moim.repository.UserRepository;
import com.soldeno.lysn.tools.SoftInputAdjuster;
import com.soldeno.lysn.userobject.UserInfo;
import com.soldeno.lysn.userobject.UserInfoManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for editing the invite name or friend-request message. The mode argument picks the title,
 * the prefill and the confirm action. Modes 0 to 3 first save the invite name on the server. Modes
 * 4 and 5 send a friend request with the typed text.
 */
public class InviteNameSettingFragment extends DeferredPopFragment {
    public interface Callback {
        void onClose();
        void onFriendsAdded(List<String> addedFriends);
    }

    public InviteNameSettingFragment() {
        maxLength = defaultMaxLength;
    }

    /**
     * maxLength only feeds the counter text. The edit's length filter is set from defaultMaxLength
     * directly.
     */
    public final int defaultMaxLength = 80;
    int maxLength = defaultMaxLength;
    int mode = 0;
    TextView titleText;
    TextView subTitleText;
    TextView lengthCountText;
    EditText inviteNameEdit;
    View progressBar;
    View backButton;
    View confirmButton;
    String userName;
    String phoneNumber = null;
    String roomId = null;
    /**
     * Zero means no moim. The moim request route is used only when this is above zero and roomId
     * is null.
     */
    long moimId = 0;
    ArrayList<String> userIdxList;
    Callback callback2;

    /**
     * Only mode travels in the arguments bundle. Values given through the setters are plain fields
     * and are not in the bundle.
     */
    public static InviteNameSettingFragment newInstance(int mode) {
        Bundle args = new Bundle();
        args.putInt("mode", mode);

        InviteNameSettingFragment fragment = new InviteNameSettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setCallback(Callback callback) {
        callback2 = callback;
    }

    public void setMoimId(long moimId) {
        this.moimId = moimId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setUserIdxList(ArrayList<String> userIdxList) {
        this.userIdxList = userIdxList;
    }

    void updateLengthText(int nowLen, int maxLen) {
        String nowLenText = String.format(getString(R.string.text_now_count), nowLen);
        String maxLenText = String.format(getString(R.string.text_max_count), maxLen);
        if (lengthCountText != null)
            lengthCountText.setText(nowLenText + maxLenText);
    }

    /**
     * This watcher is also fired by the setText calls in initInviteNameText. That keeps the button
     * state and counter in step with the prefill.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateConfirmButton();
            int nowMaxCount = inviteNameEdit.getText().length();
            updateLengthText(nowMaxCount, maxLength);
        }
    };

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup data, Bundle bundle) {
        View rootView = inflater.inflate(R.layout.invite_name_setting_view_layout, data, false);
        // setOnClickListener makes the root clickable even with a null listener, so taps don't
        // fall through to views underneath.
        rootView.setOnClickListener(null);

        if (getArguments() != null) {
            // Defaults to mode 0 when the argument is missing. It must be read before
            // setupViewByMode runs below.
            mode = getArguments().getInt("mode", 0);
        }
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Once detached, back is not consumed here.
                if (detached) return false;
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    AppUtils.hideKeyboard(getActivity());
                    if (getFragmentManager() != null) {
                        getFragmentManager().Z0();
                    }
                    return true;
                }
                return false;
            }
        });
        if (getActivity() != null) {
            View contentView = rootView.findViewById(R.id.ll_contents_layout);
            SoftInputAdjuster.attachToFragment(this, contentView);

            if (AppUtils.isTranslucentStatusBar(getActivity())) {
                View titleBar = rootView.findViewById(R.id.ll_dontalk_title_bar_bg);
                ViewGroup.LayoutParams layoutParams = titleBar.getLayoutParams();
                ((RelativeLayout.LayoutParams) layoutParams).topMargin = AppUtils.getStatusBarHeight(getActivity());
            }
        }

        titleText = rootView.findViewById(R.id.tv_dontalk_title_bar_text);
        titleText.setText(getString(R.string.invite_name));

        subTitleText = rootView.findViewById(R.id.tv_invite_name_setting_view_layout_sub_title);

        backButton = rootView.findViewById(R.id.view_dontalk_title_bar_back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppUtils.isClickAllowed()) return;
                if (detached) return;
                AppUtils.hideKeyboard(getActivity());
                if (getFragmentManager() != null) {
                    getFragmentManager().Z0();
                }
            }
        });

        lengthCountText = rootView.findViewById(R.id.tv_invite_name_setting_view_layout_name_length);
        inviteNameEdit = rootView.findViewById(R.id.et_invite_name_setting_view_layout_name_edit);
        confirmButton = rootView.findViewById(R.id.tv_invite_name_setting_view_layout_confirm_btn);
        progressBar = rootView.findViewById(R.id.pb_invite_name_setting_view_layout_progressbar);

        // The filter and watcher go on before setupViewByMode. A prefill longer than 80 characters
        // is then cut to 80, and it is counted.
        setMaxLength(inviteNameEdit, defaultMaxLength);
        inviteNameEdit.addTextChangedListener(textWatcher);
        confirmButton.setOnClickListener(confirmClickListener);
        updateConfirmButton();

        setupViewByMode();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Focus and keyboard are requested only once the view exists.
        focusInputAndShowKeyboard();
    }

    /**
     * Empty input stays enabled, because modes 4 and 5 then send the hint. Whitespace-only input
     * is disabled. For example, "" is enabled, "  " is disabled and " a" is enabled.
     */
    private void updateConfirmButton() {
        String inputText = inviteNameEdit.getText().toString();
        boolean enable = true;
        if (inputText.length() > 0) {
            if (inputText.trim().isEmpty()) {
                enable = false;
            }
        }
        confirmButton.setEnabled(enable);
    }

    View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!AppUtils.isClickAllowed()) return;
            AppUtils.hideKeyboard(getActivity());
            if (AppUtils.isNetworkAvailable(getActivity())) {
                // Mode values other than 0 to 5 make the confirm tap do nothing.
                switch (mode) {
                    case 0:
                    case 1:
                    case 2:
                    case 3: {
                        requestInviteName();
                        break;
                    }
                    case 4:
                    case 5: {
                        String inputText = inviteNameEdit.getText().toString();
                        // An empty field sends the hint text that setupViewByMode set for these
                        // modes.
                        if (inputText.isEmpty()) {
                            inputText = inviteNameEdit.getHint().toString();
                        }
                        requestFriendAdd(inputText);
                    }
                    break;
                }
            } else {
                AppUtils.showNetworkErrorToast(getActivity());
            }
        }
    };

    private void setMaxLength(EditText edit, int length) {
        InputFilter[] filterArray = new InputFilter[1];
        filterArray[0] = new InputFilter.LengthFilter(length);
        edit.setFilters(filterArray);
    }

    private void initInviteNameText() {
        // The prefill prefers the saved invite name and otherwise uses the default hint. The hint
        // is always set, so clearing the field shows the default again.
        String inviteName = UserInfoManager.inst().getMyUserInfo().getInviteName();
        // Falls back to the user's own name when setUserName was not called or was given an empty
        // value.
        if (userName == null || userName.isEmpty()) {
            userName = UserInfoManager.inst().getMyUserInfo().getUserName(getActivity());
        }
        String hint = String.format(getString(R.string.request_friend_hint), userName);
        if (inviteName != null && !inviteName.isEmpty()) {
            inviteNameEdit.setText(inviteName);
        } else {
            inviteNameEdit.setText(hint);
        }
        inviteNameEdit.setHint(hint);
    }

    private void shareInviteText() {
        if (getActivity() == null) {
            return;
        }
        String message = ChatRoomManager2.getOrCreate(getActivity()).getInviteMessage();
        // With no invite message, nothing is shared and the screen still closes in mode 1.
        if (message == null)
            return;

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, message);
        AppUtils.startActivitySafely(getActivity(), intent);
    }

    private void sendInviteSms() {
        if (getActivity() == null) return;
        // Without a phone number no SMS is composed.
        if (phoneNumber == null) return;

        String message = ChatRoomManager2.getOrCreate(getActivity()).getInviteMessage();
        if (message == null)
            return;

        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phoneNumber));
        intent.putExtra("sms_body", message);
        // When no app can handle smsto, startActivity throws and a toast is shown instead.
        try {
            startActivity(intent);
        } catch (Exception e) {
            if (getContext() != null) {
                AppUtils.showToast(getContext(), getString(R.string.no_activity_found_error_msg), Toast.LENGTH_SHORT);
            }
        }
    }

    private void requestInviteName() {
        // The text is captured before the request, so edits made while it runs don't change what
        // is saved locally or sent in mode 3.
        final String inviteName = inviteNameEdit.getText().toString();
        progressBar.setVisibility(View.VISIBLE);
        RequestPostInviteName requestPostInviteName = new RequestPostInviteName(inviteName);
        UserRepository.Companion.getInstance().inviteName(requestPostInviteName, new IOnRequestListener<ResponsePostInviteName>() {
            @Override
            public void onResult(boolean success, ResponsePostInviteName responsePostInviteName) {
                // The response can arrive after the fragment is gone. Views are then left
                // untouched.
                if (com.soldeno.lysn.tools.AppUtils.isFragmentInvalid(InviteNameSettingFragment.this)) return;
                progressBar.setVisibility(View.GONE);
                if (success) {
                    // A success with no invite message saves nothing and leaves the screen open.
                    if (responsePostInviteName != null && responsePostInviteName.getInviteMsg() != null) {
                        ChatRoomManager2.getOrCreate(getActivity()).setInviteInfo(responsePostInviteName.getInviteMsg());
                        UserInfo userInfo = UserInfoManager.inst().getMyUserInfo();
                        userInfo.setInviteName(inviteName);
                        UserRepository.Companion.getInstance().saveUser(userInfo);
                        try {
                            if (mode == 0) {
                                popOrDefer();
                            } else {
                                switch (mode) {
                                    case 1: {
                                        shareInviteText();
                                        popOrDefer();
                                        break;
                                    }
                                    case 2: {
                                        sendInviteSms();
                                        popOrDefer();
                                        break;
                                    }
                                    // Mode 3 does not close here. requestFriendAdd closes on its
                                    // own success, and with no user list it returns early and the
                                    // screen stays open.
                                    case 3: {
                                        requestFriendAdd(inviteName);
                                        break;
                                    }
                                }
                            }
                        } catch (Exception e) {

                        }
                    }
                } else {
                    if (responsePostInviteName != null && responsePostInviteName.getMsg() != null && !responsePostInviteName.getMsg().isEmpty()) {
                        AppUtils.showToast(getActivity(), responsePostInviteName.getMsg(), Toast.LENGTH_SHORT);
                    }
                }
            }
        });
    }

    private void requestFriendAdd(String message) {
        // A null or empty list sends nothing and shows no progress.
        if (userIdxList == null || userIdxList.size() == 0) return;
        progressBar.setVisibility(View.VISIBLE);
        IOnRequestListener<ResponsePostRequestFriend> callback = new IOnRequestListener<ResponsePostRequestFriend>() {
            @Override
            public void onResult(boolean success, ResponsePostRequestFriend responsePostRequestFriend) {
                if (com.soldeno.lysn.tools.AppUtils.isFragmentInvalid(InviteNameSettingFragment.this)) return;
                progressBar.setVisibility(View.GONE);
                if (success) {
                    if (callback2 != null) {
                        // The callback gets the list only when one is set and the response carries
                        // it. The toast and close happen either way.
                        if (responsePostRequestFriend != null && responsePostRequestFriend.getSuccessUseridxList() != null) {
                            callback2.onFriendsAdded(responsePostRequestFriend.getSuccessUseridxList());
                        }
                    }
                    AppUtils.showToast(getActivity(), getString(R.string.friend_request_complete), Toast.LENGTH_SHORT);
                    popOrDefer();
                } else {
                    if (responsePostRequestFriend != null && responsePostRequestFriend.getMsg() != null && !responsePostRequestFriend.getMsg().isEmpty()) {
                        AppUtils.showToast(getActivity(), responsePostRequestFriend.getMsg(), Toast.LENGTH_SHORT);
                    }
                }
            }
        };
        // Route priority is room first, then moim, then the normal route.
        if (roomId != null) {
            RequestPostRequestFriendFromRoom request = new RequestPostRequestFriendFromRoom(userIdxList, message, roomId);
            UserRepository.Companion.getInstance().requestFriendFromRoom(request, callback);
        } else if (moimId > 0) {
            RequestPostRequestFriendFromMoim request = new RequestPostRequestFriendFromMoim(userIdxList, message, moimId);
            UserRepository.Companion.getInstance().requestFriendFromMoim(request, callback);
        } else {
            RequestPostRequestFriendFromNormal request = new RequestPostRequestFriendFromNormal(userIdxList, message);
            UserRepository.Companion.getInstance().requestFriendFromNormal(request, callback);
        }
    }

    private void setupViewByMode() {
        switch (mode) {
            case 0:
                titleText.setText(R.string.invite_name);
                subTitleText.setText(R.string.talkafe_friend_invite_name_setting_sub_title_for_request);
                initInviteNameText();
                break;
            case 1:
                titleText.setText(getString(R.string.invite_friend));
                subTitleText.setText(R.string.talkafe_friend_invite_name_setting_sub_title_for_invite);
                initInviteNameText();
                break;
            case 2:
                titleText.setText(getString(R.string.invite_friend));
                subTitleText.setText(R.string.talkafe_friend_invite_name_setting_sub_title_for_invite);
                initInviteNameText();
                break;
            case 3:
                subTitleText.setText(R.string.talkafe_friend_invite_name_setting_sub_title_for_request);
                titleText.setText(getString(R.string.talkafe_friend_add_request));
                initInviteNameText();
                break;
            case 4:
                titleText.setText(getString(R.string.talkafe_friend_add_request));
                MoimInfo moimInfo = MoimRepository.Companion.getInstance().getMoimInfoById(moimId);
                // The moim name is left empty in the hint when the moim is not found locally.
                String moimName = "";
                if (moimInfo != null) {
                    moimName = moimInfo.getName();
                }
                String hintString = String.format(getString(R.string.request_friend_hint_by_moim), moimName, userName);
                inviteNameEdit.setHint(hintString);
                inviteNameEdit.requestFocus();
                break;
            case 5:
                titleText.setText(getString(R.string.talkafe_friend_add_request));
                String roomName = "";
                RoomInfo roomInfo = ChatRoomManager2.getOrCreate(getActivity()).getRoomInfo(roomId);
                if (roomInfo != null && roomInfo.getOpenChatInfo() != null && roomInfo.getOpenChatInfo().getRoomName() != null) {
                    roomName = roomInfo.getOpenChatInfo().getRoomName();
                }
                String hint = String.format(getString(R.string.request_friend_hint_by_open_chat), roomName, userName);
                inviteNameEdit.setHint(hint);
                inviteNameEdit.requestFocus();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // onClose runs on every detach, including after a successful request that already reported
        // onFriendsAdded.
        if (callback2 != null) {
            callback2.onClose();
        }
    }

    public void focusInputAndShowKeyboard() {
        if (getActivity() != null) {
            // Posting defers the focus request until the current main-thread work, including view
            // attachment, has finished.
            Handler handler = new Handler();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The runnable can run after the fragment has left, so it checks first.
                    if (detached) return;

                    try {
                        inviteNameEdit.requestFocus();
                        if (inviteNameEdit.getText() != null) {
                            // Moves the cursor to the end of the prefilled text.
                            inviteNameEdit.setSelection(inviteNameEdit.getText().length());
                        }
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.showSoftInput(inviteNameEdit, InputMethodManager.SHOW_FORCED);
                        }
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

}
