package com.soldeno.lysn.chatmanage;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Patterns;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;
import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.ChatMessage;
import com.soldeno.lysn.ChatRoomBaseActivity;
import com.soldeno.lysn.RoomInfo;
import com.soldeno.lysn.TalkModel;
import com.soldeno.lysn.chatmanage.activity.PungMessageActivity;
import com.soldeno.lysn.chatmanage.activity.PungMessageActivityForImage;
import com.soldeno.lysn.chatmanage.chatlist.ChatListAdapter2;
import com.soldeno.lysn.chatmanage.setting.activity.PassCodeActivity;
import com.soldeno.lysn.customdialog.CustomDialogKt;
import com.soldeno.lysn.data.model.api.BaseResponse;
import com.soldeno.lysn.data.model.api.IOnRequestListener;
import com.soldeno.lysn.data.model.api.RequestGetOpenChatRedbell;
import com.soldeno.lysn.data.model.api.RequestPostChatRooms;
import com.soldeno.lysn.data.model.api.RequestPostChatRoomsInvite;
import com.soldeno.lysn.data.model.api.ResponseGetMyUser;
import com.soldeno.lysn.data.model.api.ResponsePostChatRoomsInvite;
import com.soldeno.lysn.data.model.api.ResponsePutOpenChatBanRejoin;
import com.soldeno.lysn.dialog.CustomAlertDialog;
import com.soldeno.lysn.domains.ErrorCode;
import com.soldeno.lysn.domains.OpenChatInfo;
import com.soldeno.lysn.domains.StarChatInfo;
import com.soldeno.lysn.fragments.BaseRoomListFragment;
import com.soldeno.lysn.fragments.ChatRoomFragment;
import com.soldeno.lysn.live.player.PlayPrepareHelper;
import com.soldeno.lysn.live.player.PlayPrepareHelperImpl;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.moim.repository.ChatRepository;
import com.soldeno.lysn.moim.repository.UserRepository;
import com.soldeno.lysn.tools.ActivityUtils;
import com.soldeno.lysn.tools.ChatroomAnnounceView;
import com.soldeno.lysn.tools.DialogClickListener;
import com.soldeno.lysn.tools.EditTextBackEvent;
import com.soldeno.lysn.translate.TranslationSettingFragment;
import com.soldeno.lysn.userobject.UserInfo;
import com.soldeno.lysn.userobject.UserInfoManager;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This is the chat room screen. It covers send checks, the announce banner, the star user bar,
 * inviting users and creating rooms, red bell and rejoin requests, and translation.
 */
public class ChatRoomActivity extends ChatRoomBaseActivity {
    //---------------------------------------------------------------------------
    //  members
    //---------------------------------------------------------------------------
    public static int MODE_CREATE = 1;
    public static int ITEM_TYPE_MESSAGE = 2;

    private ChatListAdapter2 chatListAdapter;
    public ChatListAdapter2 subChatListAdapter;
    public ChatRoomFragment chatRoomFragment;

    public ChatRoomViewModel viewModel;
    PlayPrepareHelper playPrepareHelper;
    public boolean announceHidden = false;
    ChatRoomManager2 chatHelper = null;
    private boolean announceEnabled = true;
    int pendingState = 0;
    Set<String> idxSet = new HashSet<>();

    // friend selection mode: MODE_CREATE or ITEM_TYPE_MESSAGE
    private int friendSelectMode = 0;
    //---------------------------------------------------------------------------
    //  methods
    //---------------------------------------------------------------------------

    private String getSendErrorMessage() {
        // When the activity is destroyed, this returns an empty string instead of null, so a
        // caller testing for null still treats sending as blocked.
        if (isDestroyed()) {
            return "";
        }
        KeyboardToolHolder holder = roomViews.getKeyboardToolHolder();
        if (holder == null || holder.getInputContainer().getVisibility() != View.VISIBLE) {
            return getString(R.string.chat_room_cannot_send_talk);
        }

        RoomInfo roomInfo = viewModel.getRoomInfo();
        final boolean isOpenChat = (roomInfo != null && roomInfo.isOpenChatRoom());
        if (isOpenChat) {
            if (roomInfo.isTordaNexRoom()) {
                String changeStatus = getSendBlockedReason(true);
                if (changeStatus != null) {
                    return changeStatus;
                }
            } else {
                // getPendingTalk has three states. Null gives the room-info-loading message, false
                // gives the network error, and true falls through to the network check.
                if (viewModel.getPendingTalk() == null) {
                    return getString(R.string.dear_u_request_get_room_info);
                } else if (!viewModel.getPendingTalk()) {
                    return getString(R.string.network_error);
                }
            }
        } else {
            // Outside open chat, sending needs the edit text to be visible and enabled, with its
            // disabled cover not visible.
            if (!(holder.getEditText().getVisibility() == View.VISIBLE &&
                    !(holder.getDisabledCover().getVisibility() == View.VISIBLE) &&
                        holder.getEditText().isEnabled())) {
                return getString(R.string.chat_room_cannot_send_talk);
            }
        }

        // Connectivity is checked last, so a room-state message always takes precedence over the
        // network error.
        if (!AppUtils.isNetworkAvailable(this)) {
            return getString(R.string.network_error);
        }

        return null;
    }

    private void showEmailLinkDialog(String address, boolean refreshMessageMenu) {
        if (isDestroyed()) {
            return;
        }
        SpannableStringBuilder address_new = new SpannableStringBuilder(address);
        Pattern emailAddress = Patterns.EMAIL_ADDRESS;
        // 패턴과 매처를 이용하여 패턴 매칭
        Matcher matcher = emailAddress.matcher(address);
        // Every email match gets its own color span. Text without a match is shown uncolored.
        while (matcher.find()) {
            int findStart = matcher.start();
            int findEnd = matcher.end();
            address_new.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.clr_bk_30)),
                    findStart, findEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        final CustomAlertDialog alert = new CustomAlertDialog(this);
        alert.setStyledMessageWithListener(address_new, null, new DialogClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
                // The message menu is refreshed only after the dialog is dismissed and only when
                // the caller asks for it.
                if (refreshMessageMenu) {
                    refreshMessageMenu();
                }
            }
        });
        alert.show();
    }

    private void applySingleLineInputMode() {
        // The single-line input mode is applied only when canWriteInRoom returns false.
        if (canWriteInRoom()) {
            return;
        }
        KeyboardToolHolder holder = roomViews.getKeyboardToolHolder();
        if (holder == null) {
            return;
        }
        EditTextBackEvent editText = holder.getEditText();
        editText.setKeyboardEnterKeyMode(2);
        editText.setSingleLine(true);
    }

    private void updateStarUserBar() {
        StarUserBarHolder holder = roomViews.getStarUserBarHolder();
        if (holder == null
                || holder.getStarUserBarView().getVisibility() == View.VISIBLE
                || holder.getStarUserBarLayout().getVisibility() == View.VISIBLE) {
            return;
        }
        holder.getStarUserBarView().setVisibility(View.GONE);
        holder.getStarUserBarLayout().setVisibility(View.GONE);
        // The bar stays gone unless selected items, room info and a non-empty star user list are
        // all present.
        if (viewModel.getSelectedItems() == null || viewModel.getRoomInfo() == null
                || viewModel.getRoomInfo().getOpenChatInfo().getStarChatInfo() == null
                || viewModel.getRoomInfo().getOpenChatInfo().getStarChatInfo().getStarUser() == null
                || viewModel.getRoomInfo().getOpenChatInfo().getStarChatInfo().getStarUser().size() <= 0) {
            return;
        }
        if (viewModel.getRoomInfo().isStarChatEnd()) {
            hideStarUserBar();
            return;
        }
        // saved bar height, 120dp when nothing is stored
        float barHeight = AppPreferences.getInstance().getStarUserBarHeight(this, getRoomIdx());
        holder.getStarUserBarView().setBarHeight(barHeight <= 0.0F ? AppUtils.dpToPx(this, 120.0F) : barHeight);
        if (isStarChatNotJoined()) {
            showStarUserBar();
        } else {
            hideStarUserBar();
        }
    }

    /**
     * A list holding only the own user index counts as a target. Otherwise any entry that is
     * neither the own user nor excluded counts. Examples: [me] gives true, [me, excludedUser]
     * gives false, and an empty list gives false.
     */
    public static boolean hasChatTarget(ArrayList<String> useridxList) {
        if (useridxList == null) {
            return false;
        }
        UserInfo myUserInfo = UserInfoManager.inst().getMyUserInfo();
        if (useridxList.size() == 1 && myUserInfo != null && myUserInfo.useridx() != null
                && myUserInfo.useridx().equals(useridxList.get(0))) {
            return true;
        }
        for (String useridx : useridxList) {
            if (myUserInfo != null && myUserInfo.useridx() != null && myUserInfo.useridx().equals(useridx)
                    || UserRepository.Companion.getInstance().isExcludedUser(useridx)) {
                continue;
            }
            return true;
        }
        return false;
    }

    private void updateAnnounce() {
        if (viewModel.getRoomInfo() == null) {
            return ;
        }
        RoomOverlayHolder holder = roomViews.getRoomOverlayHolder();
        if (holder == null) {
            return;
        }
        ChatMessage announceTalk = viewModel.getRoomInfo().getAnnounceTalk();
        if (announceTalk == null) {
            return;
        }
        // The container is hidden first, so the hidden-announce path returns with it gone.
        holder.getAnnounceContainer().setVisibility(View.GONE);
        if (announceHidden) {
            if (holder.getAnnounceView() != null) {
                holder.getAnnounceView().setAnnounceMode(1);
            }
            return;
        }
        holder.getAnnounceContainer().setVisibility(View.VISIBLE);
        // An existing announce view is reused and given fresh data. Otherwise the container is
        // cleared and a new view is built, wired and added.
        if (holder.getAnnounceContainer().getChildCount() > 0 && holder.getAnnounceView() != null) {
            ChatroomAnnounceView view = holder.getAnnounceView();
            if (view != null) {
                view.setAnnounce(new ChatMessage(announceTalk), viewModel.getRoomInfo());
            }
        } else {
            holder.getAnnounceContainer().removeAllViews();
            ChatMessage newMsg = new ChatMessage(announceTalk);
            holder.setAnnounceView(new ChatroomAnnounceView(this, newMsg,
                    viewModel.getRoomInfo()));
            if (holder.getAnnounceView() != null) {
                holder.getAnnounceView().setOnChatroomAnnounceListener(new ChatroomAnnounceView.OnChatroomAnnounceListener() {
                    @Override
                    public void onProfileClick() {
                        if (isDestroyed()) {
                            return;
                        }
                        String announceSender = viewModel.getRoomInfo().getAnnounceSender();
                        // A null sender, the own user or the sender "-1" opens no profile.
                        if (announceSender == null || announceSender.equals(UserInfoManager.inst().getMyUserIdx()) || "-1".equals(announceSender)) {
                            return;
                        }
                        // Panels are hidden even when announceEnabled is false and no profile
                        // opens.
                        hidePanels();
                        if (!announceEnabled){
                            return;
                        }
                        resetAnnounceMode();
                        openProfile(announceSender);
                    }
                    @Override
                    public void onHideClick() {
                        if (isDestroyed()) {
                            return;
                        }
                        SharedPreferences sp = getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sp.edit();
                        // The hidden state is stored per room under the key
                        // "<roomIdx>/hideannounce". apply() writes asynchronously, and
                        // announceHidden is set at once for this session.
                        editor.putBoolean(String.format("%s/hideannounce", getRoomIdx()), true);
                        editor.apply();
                        announceHidden = true;

                        holder.setAnnounceView(null);

                        // With no announce talk left, talks are reloaded before the room view is
                        // refreshed. Otherwise the refresh happens immediately.
                        if (viewModel.getRoomInfo().getAnnounceTalk() == null) {
                            TalkModel talkModel = chatHelper.getTalkStore();
                            talkModel.startLoader2(ChatRoomActivity.this, getRoomIdx(), 6, 0L, 0L, 0L, null, new TalkModel.TalkLoadListener() {
                                @Override
                                public void onItemsLoaded(ArrayList<ChatMessage> new_items, boolean reachedToEnd) {
                                    if (isDestroyed()) {
                                        return;
                                    }
                                    refreshRoomView();
                                }
                            });
                        } else {
                            refreshRoomView();
                        }
                    }

                    @Override
                    public void onCollapseClick() {
                        if (isDestroyed()) {
                            return;
                        }
                        if (holder.getAnnounceView() == null) {
                            return;
                        }
                        // Collapse acts only from mode 3 and expand acts only from mode 1. Both
                        // move the view to mode 2.
                        if (holder.getAnnounceView().getAnnounceMode() == 3) {
                            hidePanels();
                            holder.getAnnounceView().setAnnounceMode(2);
                        }
                    }

                    @Override
                    public void onExpandClick() {
                        if (isDestroyed()) {
                            return;
                        }
                        if (holder.getAnnounceView() == null) {
                            return;
                        }
                        if (holder.getAnnounceView().getAnnounceMode() == 1) {
                            hidePanels();
                            holder.getAnnounceView().setAnnounceMode(2);
                        }
                    }

                    @Override
                    public void onFullExpandClick() {
                        if (isDestroyed()) {
                            return;
                        }
                        setAnnounceMode2(3);
                    }

                    @Override
                    public void onLayoutChanged() {
                        if (isDestroyed()) {
                            return;
                        }
                        updateAnnounceOffset();
                    }
                });
                holder.getAnnounceContainer().addView(holder.getAnnounceView(), FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    /**
     * The checks run in this order: empty text, room and open chat info, network, then
     * subscription. Only after all of them pass is playback prepared.
     */
    private void showTranslateDialog(String text, ChatMessage chatMessage) {
        if (text == null || text.isEmpty()) {
            return;
        }
        String roomIdx = getRoomIdx();
        RoomInfo roomInfo = viewModel.getRoomInfo();
        if (roomIdx == null || roomInfo == null) {
            return;
        }
        OpenChatInfo info = roomInfo.getOpenChatInfo();
        if (info == null) {
            return;
        }

        if (!AppUtils.isNetworkAvailable(ChatRoomActivity.this)) {
            AppUtils.showNetworkError(ChatRoomActivity.this);
            return;
        }

        if (!info.isTordaNexBubbleSubscription()) {
            CustomDialogKt.showResMessage(this,
                    R.string.player_not__subscribed_artist,
                    false,
                    null);
            return;
        }
        Set<String> blockWords = loadBlockedWords();
        // The helper is created once, on first use, and reused for later translations.
        if (playPrepareHelper == null) {
            playPrepareHelper = new PlayPrepareHelperImpl(this, roomViews.getProgressView());
        }
        playPrepareHelper.prepare(text, chatMessage, blockWords);
    }

    private void removeInOutMessageSetting() {
        if (viewModel.getRoomInfo() == null) {
            return;
        }
        OpenChatInfo.removeInOutMessageSetting(this, getRoomIdx());
    }

    private void openPassCodeSetting() {
        Intent intent = new Intent(this, PassCodeActivity.class);
        intent.putExtra("roomidx", getRoomIdx());
        intent.putExtra("passCodeSetting", false);
        // The result of the pass code screen comes back under request code 12346.
        startActivityForResult(intent, 12346);
    }

    /**
     * Only star chat rooms restrict writing. There, missing open chat info denies it, and only
     * managers, sub managers and star users may write. Null room info counts as allowed.
     */
    private boolean canWriteInRoom() {
        RoomInfo roomInfo = viewModel.getRoomInfo();
        if (roomInfo != null && roomInfo.isStarChatRoom()) {
            OpenChatInfo info = roomInfo.getOpenChatInfo();
            if (info == null) {
                return false;
            }
            String myUserIdx = UserInfoManager.inst().getMyUserIdx();
            if (!(info.isManager(myUserIdx) ||
                    info.isSubManager(myUserIdx) ||
                    roomInfo.isStarUser(myUserIdx))) {
                return false;
            }
        }
        return true;
    }

    private void openPungMessage(ChatMessage op) {
        if (op == null) {
            return;
        }
        // The request code tells the results apart: 20 for image messages and 22 for all other
        // types.
        if ("image".equals(op.getType())) {
            Intent intent = new Intent(ChatRoomActivity.this,PungMessageActivityForImage.class);
            intent.putExtra("roomidx", op.getRoomIdx());
            intent.putExtra("ckey", op.getCkey());
            intent.putExtra("sender", op.getSender());
            startActivityForResult(intent, 20);
            hidePanels();
        } else {
            Intent intent = new Intent(ChatRoomActivity.this,PungMessageActivity.class);
            intent.putExtra("roomidx", op.getRoomIdx());
            intent.putExtra("ckey", op.getCkey());
            intent.putExtra("sender", op.getSender());
            startActivityForResult(intent, 22);
            hidePanels();
        }
    }

    private boolean isInputSelected() {
        return roomViews.getKeyboardToolHolder() != null && roomViews.getKeyboardToolHolder().getToggleButton().isSelected();
    }

    private void requestRedbell(final ChatMessage msg) {
        if (ActivityUtils.isActivityInvalid(this)) {
            return;
        }
        String roomIdx = getRoomIdx();
        if (msg == null || roomIdx == null || roomIdx.isEmpty()) {
            return;
        }

        // The progress view is shown before the request. It is hidden in the callback only if the
        // activity is still valid.
        if (roomViews.getProgressView() != null) {
            roomViews.getProgressView().setVisibility(View.VISIBLE);
        }

        RequestGetOpenChatRedbell request = new RequestGetOpenChatRedbell(msg.getIdx());
        ChatRepository.Companion.getInstance().postOpenChatRedbellRequest(roomIdx, request,
                new IOnRequestListener<BaseResponse>() {
            @Override
            public void onResult(boolean success, BaseResponse response) {
                if (ActivityUtils.isActivityInvalid(ChatRoomActivity.this)) {
                    return;
                }

                if (roomViews.getProgressView() != null) {
                    roomViews.getProgressView().setVisibility(View.GONE);
                }

                if (!success) {
                    // When the response is null, error code -1 is used to look up the toast
                    // message.
                    int errorCode = response != null ? response.getErrorCode() : -1;
                    String errorMessage = ErrorCode.getErrorMessage(ChatRoomActivity.this, errorCode, null);
                    AppUtils.showToast(ChatRoomActivity.this, errorMessage, Toast.LENGTH_SHORT);
                    return;
                }

                openRedBell(msg);
            }
        });
    }

    private boolean containsMessage(ChatMessage msg) {
        ArrayList<ChatMessage> chatList = null;
        if (viewModel.getRepository() != null) {
            chatList = viewModel.getRepository().getChatList();
        }
        if (chatList == null || chatList.isEmpty()) {
            return false;
        }

        // Messages are matched by ckey only, so a msg with a null ckey never matches. msg itself
        // must not be null.
        for (ChatMessage chatMessage : chatList) {
            if (msg.getCkey() != null &&
                    msg.getCkey().equals(chatMessage.getCkey())) {
                return true;
            }
        }
        return false;
    }

    private void inviteOrCreateRoom(ArrayList<String> useridxList) {
        // An empty list, or no chat activity on chatHelper, makes this do nothing in either mode.
        if (useridxList == null || useridxList.isEmpty() || chatHelper.chatActivity == null) {
            return ;
        }
        if (friendSelectMode == ITEM_TYPE_MESSAGE) {
            if (viewModel.getRoomInfo() == null) {
                return;
            }
            String roomIdx = getRoomIdx();
            if (roomIdx == null || roomIdx.isEmpty()) {
                return;
            }

            // This removes the users already in the room from the caller's list. The list passed
            // in is changed in place.
            if (viewModel.getSelectedItems() != null) {
                for (String useridx : viewModel.getSelectedItems()) {
                    useridxList.remove(useridx);
                }
            }

            if (roomViews.getProgressView() != null) {
                roomViews.getProgressView().setVisibility(View.VISIBLE);
            }

            RequestPostChatRoomsInvite request = new RequestPostChatRoomsInvite(
                    useridxList,
                    getString(R.string.chatting_invite_friends));
            ChatRepository.Companion.getInstance().inviteToChatRoom(roomIdx, request,
                    new IOnRequestListener<ResponsePostChatRoomsInvite>() {
                @Override
                public void onResult(boolean success, ResponsePostChatRoomsInvite response) {
                    // A null response counts as a failure. On success, the progress view is hidden
                    // at the end of this callback unless some users were removed.
                    if (!success || response == null) {
                        AppUtils.showToast(ChatRoomActivity.this, getString(R.string.dongwon_cannot_invite_message), Toast.LENGTH_SHORT);
                    } else {
                        ArrayList<String> removeLists = (ArrayList<String>) response.getRemoveusers();
                        // When the server reports removed users, the early return below skips the
                        // final hide. The progress view stays until loadMyUser calls back and the
                        // activity is still valid.
                        if (removeLists != null && removeLists.size() > 0) {
                            AppUtils.showToast(ChatRoomActivity.this, getString(R.string.dongwon_cannot_invite_message), Toast.LENGTH_SHORT);
                            UserRepository.Companion.getInstance().loadMyUser(new IOnRequestListener<ResponseGetMyUser>() {
                                @Override
                                public void onResult(boolean success, ResponseGetMyUser result) {
                                    if (ActivityUtils.isActivityInvalid(ChatRoomActivity.this)) {
                                        return;
                                    }

                                    if (roomViews.getProgressView() != null) {
                                        roomViews.getProgressView().setVisibility(View.GONE);
                                    }
                                }
                            });
                            return;
                        }
                    }

                    if (roomViews.getProgressView() != null) {
                        roomViews.getProgressView().setVisibility(View.GONE);
                    }
                }
            });
        } else if (friendSelectMode == MODE_CREATE) {
            // 대화방 생성
            if (viewModel.getSelectedItems() != null) {
                for (String useridx : viewModel.getSelectedItems()) {
                    if (!useridxList.contains(useridx)) {
                        useridxList.add(useridx);
                    }
                }
            }

            //자기 자신 추가
            useridxList.add(UserInfoManager.inst().getMyUserInfo().useridx());

            if (roomViews.getProgressView() != null) {
                roomViews.getProgressView().setVisibility(View.VISIBLE);
            }

            RequestPostChatRooms request = new RequestPostChatRooms(useridxList);
            ChatRepository.Companion.getInstance().createChatRoom(request,
                    new ChatRoomManager2.ChatRoomUpdateListener() {
                @Override
                public void onRoomCreated(RoomInfo room, boolean bAsync, boolean bShowNotice) {
                    if (isDestroyed() || viewModel.getRoomInfo() == null) {
                        return;
                    }

                    if (roomViews.getProgressView() != null) {
                        roomViews.getProgressView().setVisibility(View.GONE);
                    }
                    // When bAsync is false, room creation is treated as failed, and only the toast
                    // is shown.
                    if (!bAsync) {
                        AppUtils.showToast(ChatRoomActivity.this, getString(R.string.chats_room_nocreated), Toast.LENGTH_LONG);
                        return;
                    }
                    boolean diffUseridxList = false;
                    ArrayList<String> uList = room.getChatAvailableUseridxList(ChatRoomActivity.this);
                    if (uList != null) {
                        if (uList.size() != viewModel.getRoomInfo().getChatAvailableUseridxList(ChatRoomActivity.this).size()) {
                            diffUseridxList = true;
                        } else {
                            for (int i = 0; i < uList.size(); i++) {
                                // This check compares each entry with its own list, so a changed
                                // room is only detected here when the two member counts differ.
                                if (!uList.contains(uList.get(i))) {
                                    diffUseridxList = true;
                                    break;
                                }
                            }
                        }
                    }

                    // The created room opens only when its member list differs from this room's.
                    // If openRoomWithOptions returns false, the open chat alert is shown instead.
                    if (diffUseridxList) {
                        if (!BaseRoomListFragment.openRoomWithOptions(ChatRoomActivity.this, room, null, !bShowNotice)) {
                            ChatRoomManager2.showOpenChatAlert(ChatRoomActivity.this, room, null);
                        }
                    }
                }
            });
        }
    }

    /**
     * This is true only in a star chat that has not ended, where the own user is not a star user
     * and at least one star user is among the selected items.
     */
    private boolean isStarChatNotJoined() {
        RoomInfo roomInfo = viewModel.getRoomInfo();
        if (roomInfo == null ||
                !roomInfo.isStarChatRoom()) {
            return false;
        }

        OpenChatInfo info = roomInfo.getOpenChatInfo();
        if (viewModel.getSelectedItems() == null || info == null) {
            return false;
        }
        StarChatInfo starChatInfo = info.getStarChatInfo();
        if (starChatInfo != null && starChatInfo.getStarUser() != null && !starChatInfo.getStarUser().isEmpty()) {
            if (roomInfo.isStarChatEnd()) {
                return false;
            }
            boolean isMeTordaNexInChat = false;
            String myUserIdx = UserInfoManager.inst().getMyUserIdx();
            if (roomInfo.isStarUser(myUserIdx)) {
                return false;
            }
            // The order of star users matters. If the own index comes before any selected star
            // user, the result is false; if a selected star user comes first, the loop stops with
            // true.
            for (String bot : starChatInfo.getStarUser()) {
                if (bot.equals(myUserIdx)) {
                    return false;
                }
                if (viewModel.getSelectedItems().contains(bot)) {
                    isMeTordaNexInChat = true;
                    break;
                }
            }

            if (isMeTordaNexInChat) {
                return true;
            }
        }
        return false;
    }

    private void requestRejoin() {
        if (ActivityUtils.isActivityInvalid(this)) {
            return;
        }
        String roomIdx = getRoomIdx();
        if (roomIdx == null || roomIdx.isEmpty()) {
            return;
        }

        if (roomViews.getProgressView() != null) {
            roomViews.getProgressView().setVisibility(View.VISIBLE);
        }

        ChatRepository.Companion.getInstance().rejoinOpenChatBan(roomIdx,
                new IOnRequestListener<ResponsePutOpenChatBanRejoin>() {
            @Override
            public void onResult(boolean success, ResponsePutOpenChatBanRejoin response) {
                if (ActivityUtils.isActivityInvalid(ChatRoomActivity.this)) {
                    return;
                }

                if (roomViews.getProgressView() != null) {
                    roomViews.getProgressView().setVisibility(View.GONE);
                }

                // A null response only hides the progress view. Error codes other than 50003 are
                // also dropped without a message.
                if (response == null) {
                    return;
                }

                if (success) {
                    // On success, the room info is taken from ChatRoomManager2 by the room index
                    // in the response, not by this activity's index.
                    RoomInfo roomInfo = ChatRoomManager2.getInstance().getRoomInfo(response.getRoomIdx());
                    setChatRoomInfo2(roomInfo);
                } else if (response.getErrorCode() == 50003) {
                    showErrorMessage(50003, false);
                }
            }
        });
    }

    private void showTranslateSetting() {
        hidePanels();

        TranslationSettingFragment fragment =
                TranslationSettingFragment.Companion.newInstance(3, null, getRoomIdx(), new TranslationSettingFragment.OnDetachListener() {
                    @Override
                    public void onFragmentDetached() {
                        if (isDestroyed()) {
                            return;
                        }
                        // After the settings screen detaches, all chat rows are rebound.
                        if (chatListAdapter != null) {
                            chatListAdapter.notifyDataSetChanged();
                        }
                    }
                });
        getSupportFragmentManager().m().c(android.R.id.content, fragment, "TranslateSettingFragment").h("TranslateSettingFragment").j();
    }

    /**
     * This returns false for a null or empty list or missing selected items. It returns true only
     * when no entry is in the selected items.
     */
    public boolean allNotInRoom(ArrayList<String> useridxList) {
        if (useridxList == null || useridxList.size() <= 0 || viewModel.getSelectedItems() == null) {
            return false;
        }
        for (String useridx : useridxList) {
            if (viewModel.getSelectedItems().contains(useridx)) {
                return false;
            }
        }
        return true;
    }
}
