package com.soldeno.lysn.chatmanage;

import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.ChatMessage;
import com.soldeno.lysn.ChatRoomBaseActivity;
import com.soldeno.lysn.CommonUtils;
import com.soldeno.lysn.MainActivity;
import com.soldeno.lysn.RoomInfo;
import com.soldeno.lysn.chatmanage.activity.ChatRoomMessageDetailActivity;
import com.soldeno.lysn.chatmanage.activity.ContactDetailActivity;
import com.soldeno.lysn.chatmanage.background.ChatRoomBackgroundItem;
import com.soldeno.lysn.chatmanage.chatlist.ChatListAdapter2;
import com.soldeno.lysn.chatmanage.whisper.model.ChatSelectionState;
import com.soldeno.lysn.chatmanage.chatlist.model.SelectionItem;
import com.soldeno.lysn.chatmanage.chatutil.ChatUtils;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.contentsViewer.view.ContentsViewerActivity;
import com.soldeno.lysn.contentsViewer.view.item.TalkExtras;
import com.soldeno.lysn.customdialog.builder.CustomDialogBuilder;
import com.soldeno.lysn.y3.dialog.ImageConfig;
import com.soldeno.lysn.y3.dialog.OkButtonConfig;
import com.soldeno.lysn.data.model.api.BaseResponse;
import com.soldeno.lysn.data.model.api.IOnRequestListener;
import com.soldeno.lysn.tordanex.view.TordaNexAnniversaryView;
import com.soldeno.lysn.dialog.CustomAlertDialog;
import com.soldeno.lysn.domains.TranslateInfo;
import com.soldeno.lysn.file.FileInfo;
import com.soldeno.lysn.fragments.ChatRoomRightMenuFragment;
import com.soldeno.lysn.live.player.PlayPrepareHelper;
import com.soldeno.lysn.live.replay.ReplayActionHandler;
import com.soldeno.lysn.moim.repository.ChatRepository;
import com.soldeno.lysn.multiphoto.MediaItem;
import com.soldeno.lysn.tools.AppUtils;
import com.soldeno.lysn.tools.VoicePlayer;
import com.soldeno.lysn.translate.TranslateTask;
import com.soldeno.lysn.vcard.VCardContact;
import com.soldeno.lysn.vcard.VCardParser;
import com.soldeno.lysn.vcard.VCardWriter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ChatRoomActivity extends ChatRoomBaseActivity {

    public static int MODE_CREATE = 1;

    static int LOAD_COUNT_LIMIT = 12;
    public static int ITEM_TYPE_MESSAGE = 2;
    public static int ITEM_TYPE_NOTICE = 3;

    int mode = 0;


    public ChatRoomViewModel viewModel;


    View loadingView;
    RelativeLayout roomTopLayout;
    LinearLayout receiverListContainer;
    PlayPrepareHelper playPrepareHelper;

    ReplayActionHandler layoutHolder;


    ChatRoomBackgroundItem background = null;
    ChatRoomBackgroundItem previewBackgroundItem = null;

    TordaNexAnniversaryView anniversaryView = null;

    private ChatListAdapter2 chatAdapter;

    public ChatListAdapter2 listAdapter;

    private ArrayList<ChatMessage> talkList = null;

    public boolean loaded = false;

    String tempMessageKey;

    ChatRoomManager2 chatHelper = null;

    private boolean menuDialogReady = true;

    String searchKeyword;


    public ChatRoomRightMenuFragment chatFragment;


    ArrayList<Long> messageIds = null;

    long lastRefreshTime = -1L;

    ArrayList<SelectionItem> selectionItems = new ArrayList<>();
    ArrayList<SelectionItem> prevSelectionItems = new ArrayList<>();

    int scrollIndex = 0;
    int scrollOffset = 0;


    ChatUtils.BackgroundTask backgroundTask = null;

    Set<String> userIdxSet = new HashSet<>();


    private int pendingScrollPosition = 0;



    CustomAlertDialog alertDialog = null;

    long readHereMessageIdx = 0;

    private ArrayList<String> whisperReceivers;

    /**
     * Sends or resends one message. A null message is ignored, and a message still marked failed
     * after the reset below is not sent.
     */
    private void sendMessageItem(Context context, ChatMessage message) {
        if (message == null) {
            return;
        }
        // The failed flag is cleared before getFailed() is read, so only a message still failed
        // after this call is skipped.
        chatHelper.setTalkFailed(context, message, false);

        // 사전 체크
        if (!message.getFailed()) {
            // The send time is taken from the server timestamp rather than the device clock.
            message.setTime(AppUtils.getShortTimestampFormat().format(AppPreferences.getServerTimestamp()));
            if (message.getLocalPath() != null) {
                // A retried upload starts with the canceled flag cleared and progress at 0, so an
                // earlier attempt's state is not shown.
                message.setCanceled(false);
                message.setProgressPercentage(0);
                chatHelper.sendPostMessage2(getApplicationContext(), getRoomIdx(), message);

            } else {
                // Without a local path, image, video, audio and file messages still go through the
                // post-message path. Every other type is resent through the view model.
                if ("image".equals(message.getType()) || "video".equals(message.getType())
                        || "audio".equals(message.getType()) || "file".equals(message.getType())) {
                    chatHelper.sendPostMessage2(getApplicationContext(), getRoomIdx(), message);
                } else {
                    viewModel.resendTalk(message);
                }
            }
        }
    }

    private void resetRoomState() {
        removeInOutMessageSetting();
        setEditMode(false);
        setSearchActive(true);
    }

    /**
     * Does nothing once the activity is destroyed or when there is no pung submenu. A selected
     * handler hides the announcement; otherwise edit mode is entered and panels are hidden before
     * the announcement is shown.
     */
    private void onMenuToggleClick(RoomTitleViews titleViews, View view) {
        if (isDestroyed()) {
            return;
        }
        if (!hasPungSubmenu()) {
            return;
        }
        if (titleViews.getHandlerView().isSelected()) {
            hideAnnounce();
        } else {
            setEditMode(true);
            hidePanels();
            showAnnounceView();
        }
    }

    /**
     * Opens a contact card. A stored vCard is preferred; otherwise one is built from the phone
     * number. With neither, nothing opens.
     */
    private void openContactMessage(ChatMessage message) {
        if (message == null) {
            return;
        }
        VCardWriter vCardWriter;
        ArrayList<VCardContact> vCardContacts = null;
        String vCardString;
        String vCardString2;
        VCardParser vCardParser;
        vCardString = message.getVCard();
        if (vCardString != null && !vCardString.isEmpty()) {
            vCardParser = new VCardParser();
            vCardContacts = vCardParser.parse(vCardString);
            // A vCard that parses to nothing opens no screen. When several contacts are parsed,
            // only the first is shown.
            if (vCardContacts == null || vCardContacts.size() == 0) {
                return;
            }
            ContactDetailActivity.start(this, vCardContacts.get(0));
        } else {
            if (message.getContactPhone() != null && !message.getContactPhone().isEmpty()) {
                vCardWriter = new VCardWriter();
                vCardWriter.begin();
                vCardWriter.addVersion();
                if (message.getContactName() != null && !message.getContactName().isEmpty()) {
                    vCardWriter.addName(message.getContactName(), vCardWriter.defaultNameParams());
                } else {
                    // A missing or empty contact name falls back to the phone number, so the card
                    // always carries a name.
                    vCardWriter.addName(message.getContactPhone(), vCardWriter.defaultNameParams());
                }
                vCardWriter.addPhone(message.getContactPhone(), VCardContact.phoneTypeParams[2], false);
                vCardWriter.finish();

                // The written text is parsed back so both branches pass ContactDetailActivity a
                // VCardContact from the same parser.
                vCardString2 = vCardWriter.toText();
                vCardParser = new VCardParser();
                vCardContacts = vCardParser.parse(vCardString2);
                if (vCardContacts != null && vCardContacts.size() > 0) {
                    ContactDetailActivity.start(this, vCardContacts.get(0));
                }
            }
        }
    }

    private void openContentsViewer(ChatMessage message) {
        // Stays -1 when the room has no talk from getRoomTalk. This value is what setRoomIdx
        // receives.
        long lastRoomIdx = -1;
        ChatMessage chatMessage = chatHelper.getRoomTalk(getRoomIdx());
        if (chatMessage != null) {
            lastRoomIdx = chatMessage.getIdx();
        }
        TalkExtras extras = new TalkExtras();

        extras.setMode(0);
        extras.setRoomId(getRoomIdx());
        extras.setRoomIdx(lastRoomIdx);
        extras.setLastMessage(message.getCkey());

        Intent intent = new Intent(this, ContentsViewerActivity.class);
        intent.putExtra("extras", extras);
        startActivity(intent);
    }

    private void saveOverlayPosition() {
        RoomOverlayHolder roomOverlayHolder = roomViews.getRoomOverlayHolder();
        if (roomOverlayHolder == null) {
            return;
        }
        // -1 is saved whenever the split layout is not visible, so a hidden overlay stores no
        // position.
        float position = -1;
        if (roomOverlayHolder.getSplitLayout().getVisibility() == View.VISIBLE) {
            position = roomOverlayHolder.getSplitLayout().getCurrentPosition();
        }
        AppPreferences.getInstance().saveChatRoomOverlayLastPosition(this, getRoomIdx(), position);
    }

    // 메시지 번역 요청
    private void requestTranslation(final ChatMessage message, Boolean forceTranslate, final Boolean silent) {
        if (message == null || !ChatUtils.isTranslatable(this, message)) {
            return;
        }
        // Messages of 500 characters or more are never translated. A 499-character message is the
        // longest accepted.
        if (message.getMessage() != null && message.getMessage().length() >= 500) {
            return;    // 500자 이상은 번역 불가
        }
        boolean needNewTranslation = false;
        // A new translation is needed when none exists or its target language differs from the
        // room's SET_TRANSLATE_LANG. forceTranslate requests one regardless.
        TranslateInfo info = message.getTranslateInfo();
        if (info == null) {
            needNewTranslation = true;
        } else {
            Map<?, ?> translateSetting = AppPreferences.getInstance().getRoomTranslateInfo(this, message.getRoomIdx());
            String settedLang = (String) translateSetting.get("SET_TRANSLATE_LANG");
            // If the room has no language set, settedLang is null and equals returns false, so a
            // new translation is requested.
            if (!info.getTargetLang().equals(settedLang)) {
                needNewTranslation = true;
            }
        }
        if (!needNewTranslation && forceTranslate) {
            needNewTranslation = true;
        }
        if (!needNewTranslation) {
            return;
        }
        ChatUtils.translateMessage(this, message, forceTranslate, new TranslateTask.TranslateCallback() {
            @Override
            public void onTranslated(TranslateInfo result) {
                // The callback can arrive after the activity is gone. Returning here avoids
                // showing a dialog or refreshing adapters on a destroyed activity.
                if (isDestroyed()) {
                    return;
                }
                if (result == null) {
                    // A failed translation is reported only in TordaNex rooms and only for non-silent
                    // requests. Elsewhere it fails without a message.
                    if (viewModel.getRoomInfo() != null && viewModel.getRoomInfo().isTordaNexRoom() && !silent) {
                        new CustomDialogBuilder(ChatRoomActivity.this)
                                .setCustomDialogItem(new ImageConfig(getString(R.string.artist_bubble_check_info_fail_msg)))
                                .setFooterButton(new OkButtonConfig())
                                .setOutSideAutoClose(true, null)
                                .build()
                                .show();
                    }
                } else {
                    // Either adapter may be unset, so each is checked on its own before being
                    // refreshed to show the translation.
                    if (chatAdapter != null) {
                        chatAdapter.notifyDataSetChanged();
                    }
                    if (listAdapter != null) {
                        listAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    private void removeTalkByIdx(Long idx) {
        viewModel.removeTalk(idx);
    }

    private void resetModeIfNeeded(boolean mode) {
        if (mode) {
            setEditMode(false);
        }
    }

    /**
     * Applies only to TordaNex rooms with a keyboard tool holder. The checks run in order: the
     * send-block reason first, then reply-terms agreement, then enabling input.
     */
    final void updateArtistBubbleButton() {
        if (viewModel.getRoomInfo() == null || !viewModel.getRoomInfo().isTordaNexRoom()) {
            return;
        }
        if (roomViews.getKeyboardToolHolder() == null) {
            return;
        }
        roomViews.getKeyboardToolHolder().setLayoutVisibility(View.VISIBLE);

        // A non-null block reason wins over the terms check. Tapping the dim view calls
        // openProfileFor with that reason.
        String toBlock = getSendBlockedReason(false);
        if (toBlock != null) {
            hidePanels();
            // INVISIBLE, unlike GONE, keeps the input field's layout space while it is hidden.
            roomViews.getKeyboardToolHolder().getInputField().setVisibility(View.INVISIBLE);
            roomViews.getKeyboardToolHolder().getDim().setVisibility(View.VISIBLE);
            roomViews.getKeyboardToolHolder().getDim().setOnClickListener(v -> openProfileFor(toBlock, v));
        } else {
            // Until reply terms are agreed for this room, input stays hidden and tapping the dim
            // view shows the terms dialog. Returning here also skips the focus request.
            if (!AppPreferences.getInstance().isTordaNexReplyTermsAgree(this, getRoomIdx())) {
                roomViews.getKeyboardToolHolder().getInputField().setVisibility(View.INVISIBLE);
                roomViews.getKeyboardToolHolder().getDim().setVisibility(View.VISIBLE);
                roomViews.getKeyboardToolHolder().getDim().setOnClickListener(this::showReplyTermsDialog);
                return;
            }
            roomViews.getKeyboardToolHolder().getInputField().setVisibility(View.VISIBLE);
            roomViews.getKeyboardToolHolder().getDim().setVisibility(View.GONE);

            roomViews.getKeyboardToolHolder().getInputField().requestFocus();
        }
    }

    // 기념일 뷰 페이드 아웃 애니메이션 갱신
    private void onAnniversaryAnimationUpdate(ValueAnimator animator) {
        if (!isDestroyed() && animator != null && anniversaryView != null) {
            // The animated value is read through its string form and parsed to a float alpha.
            float alpha = CommonUtils.toFloat(animator.getAnimatedValue().toString());
            anniversaryView.setAlpha(alpha);
            // At alpha 0 or below the view is removed and the field is nulled, so any later frames
            // return early and the removal happens once.
            if (alpha <= 0.0F) {
                ((FrameLayout) findViewById(android.R.id.content)).removeView(anniversaryView);
                anniversaryView = null;
            }
        }
    }

    private void sendFile(String path, FileInfo fileInfo) {
        // && binds tighter than ||, so the send goes ahead when the path is non-empty or a
        // FileInfo is given.
        if (path != null && !path.isEmpty() || fileInfo != null) {
            Context appContext = getApplicationContext();
            String roomIdx = getRoomIdx();
            if (!chatHelper.checkSendable(appContext, viewModel.getRoomInfo(), true)) {
                return;
            }
            // When allNotInRoom holds for the whisper receivers, the pending whisper and pung are
            // cleared and a dialog is shown instead of sending.
            if (allNotInRoom(whisperReceivers)) {
                hideWhisperReceiverList();
                cancelPung();
                showNotExistDialog();
                return;
            }
            ChatMessage message = chatHelper.createFileTalk(appContext, roomIdx, path, fileInfo);
            if (message == null) {
                return;
            }
            // Send type 2 skips validateSendFile and sends at once. Every other file is validated
            // first.
            if (fileInfo != null && fileInfo.getSendType() == 2) {
                // The reply index and selected users are applied before the message is added to
                // the sending lists and posted, so the posted message carries them.
                applyTordaNexReplyIndex(message);
                setSelectedUsers(message);
                addSendingTalk(message);
                addSendingTalk2(message);
                chatHelper.sendPostMessage2(appContext, roomIdx, message);
                refreshPungState();
                hideWhisperReceiverList();
                cancelPung();
            } else {
                chatHelper.validateSendFile(this, message.getType(), Uri.fromFile(new File(path)), new CommonUtils.ResultListener() {
                    @Override
                    public void onResult(boolean success) {
                        // Validation reports back asynchronously, hence the destroyed check. A
                        // failed validation sends nothing and leaves whisper and pung state
                        // untouched.
                        if (isDestroyed()) {
                            return;
                        }
                        if (success) {
                            applyTordaNexReplyIndex(message);
                            setSelectedUsers(message);
                            addSendingTalk(message);
                            addSendingTalk2(message);
                            chatHelper.sendPostMessage2(appContext, roomIdx, message);
                            refreshPungState();
                            hideWhisperReceiverList();
                            cancelPung();
                        }
                    }
                });
            }
            return;
        }
        // Reached only when there is neither a usable path nor a FileInfo.
        CommonUtils.showToast(this, getString(R.string.cannot_load_file), 0);
    }

    private void attachStarChatOverlay() {
        // Runs at most once. An existing overlay holder means the overlay was already added.
        if (roomViews.getRoomOverlayHolder() != null) {
            return;
        }
        RoomContentHolder contentHolder = roomViews.getRoomContentHolder();
        if (contentHolder == null) {
            return;
        }
        if (viewModel.getRoomInfo() != null && viewModel.getRoomInfo().isStarChatRoom()) {
            View view = getLayoutInflater().inflate(R.layout.view_overlay_star_chat, null);
            // Index 0 puts the overlay first in drawing order, beneath the existing children. -1
            // is MATCH_PARENT in both directions.
            contentHolder.getContentLayout().addView(view, 0, new RelativeLayout.LayoutParams(-1, -1));
            roomViews.setRoomOverlayHolder(new RoomOverlayHolder(contentHolder.getContentLayout()));
            refreshOverlay();
        }
    }

    private void sendMediaItems(ArrayList<MediaItem> items, int sendType) {
        if (!ChatRoomManager2.getOrCreate(this).checkSendable(this, viewModel.getRoomInfo(), true)) {
            return;
        }
        if (allNotInRoom(whisperReceivers)) {
            hideWhisperReceiverList();
            cancelPung();
            showNotExistDialog();
            return;
        }
        ChatMessage lastStarMessage = findLastStarMessage();
        // The receivers string is joined once and shared by every item.
        String receivers = joinSelectedUserIdxs();
        for (MediaItem item : items) {
            if (lastStarMessage != null) {
                item.setLastMessageIdx(lastStarMessage.getIdx());
            }
            // The option value is attached only while the toggle button is selected.
            if (roomViews.getKeyboardToolHolder() != null && roomViews.getKeyboardToolHolder().getToggleButton().isSelected()) {
                item.setOptionEnabled(true);
                item.setOptionValue(getSelectedOption());
            }
            item.setReceivers(receivers);
        }
        // Whisper and pung state are cleared before sending, so they do not linger once the items
        // have been handed off.
        hideWhisperReceiverList();
        cancelPung();
        chatHelper.sendMediaTalks(getApplicationContext(), getRoomIdx(), items, sendType);
    }

    private BroadcastReceiver chatRoomReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (isDestroyed()) {
                return;
            }
            String action = intent.getAction();
            if (action == null) return;
            if (CommonUtils.ACTION_FRIEND_NOTIFY_CHANGED.equals(action) ||
                    CommonUtils.ACTION_MY_USERINFO_UPDATED.equals(action)) {
                refreshPungState();
                closeFragment();
                updateMenuUi();
                refreshRoomView();
                refreshEmoticonList();
                updateHeaderItems();

                if (chatAdapter != null) {
                    chatAdapter.notifyDataSetChanged();
                }
                if (listAdapter != null) {
                    listAdapter.notifyDataSetChanged();
                }

            } else if ("dontalk.intent.action.RESTORE_COMPLETED".equals(action)) {
                onRestoreCompleted(ChatRoomActivity.this);

            } else if ("com.tordanex.bubble.playm.open_chat_closed".equals(action)) {
                String receivedRoomIdx = intent.getStringExtra(MainActivity.EXTRA_ROOM_IDX);
                // Broadcasts for other rooms are ignored. A missing room extra is treated as
                // another room.
                if (receivedRoomIdx == null || !receivedRoomIdx.equals(getRoomIdx())) {
                    return;
                }
                showErrorMessage(50012, true);

            } else if ("com.tordanex.bubble.playm.open_chat_deleted".equals(action)) {
                String receivedRoomIdx = intent.getStringExtra(MainActivity.EXTRA_ROOM_IDX);
                if (receivedRoomIdx == null || !receivedRoomIdx.equals(getRoomIdx())) {
                    return;
                }
                // Defaults to 300 when the extra is absent. Only 401 picks the star chat message.
                int mode = intent.getIntExtra("common_push_type", 300);
                if (roomViews.getListView() != null) {
                    // The adapter is detached before the dialog, so the deleted room's messages
                    // are no longer bound to the list.
                    roomViews.getListView().setAdapter(null);
                }
                String log;
                if (mode == 401) {
                    log = getString(R.string.starchat_closed_and_room_delete_alert);
                } else {
                    log = String.format(getString(R.string.chat_room_already_deleted), context.getString(R.string.app_name));
                }
                showEmailLinkDialog(log, true);

            } else if ("com.tordanex.bubble.playm.open_chat_end".equals(action)) {
                String receivedRoomIdx = intent.getStringExtra(MainActivity.EXTRA_ROOM_IDX);
                if (receivedRoomIdx == null || !receivedRoomIdx.equals(getRoomIdx())) {
                    return;
                }
                RoomInfo roomInfo = ChatRoomManager2.getOrCreate(ChatRoomActivity.this).getRoomInfo(getRoomIdx());
                setChatRoomInfo2(roomInfo);
                showEmailLinkDialog(getString(R.string.starchat_closed_alert), false);

            } else if ("com.tordanex.bubble.playm.admin_message_received_for_opened".equals(action)) {
                viewModel.reload();

            } else if ("com.tordanex.bubble.playm.chat_disk_full".equals(action)) {
                // The receiver unregisters itself here, so no further broadcasts reach this
                // activity until it is registered again.
                unregisterReceiver(chatRoomReceiver);
                initRoomExtras();
                showDiskFullDialog();

            } else if (CommonUtils.ACTION_RECEIVED_CHAT.equals(action)) {
                String roomIdx = intent.getStringExtra("roomidx");
                if (roomIdx == null || !roomIdx.equals(getRoomIdx())) {
                    return;
                }
                // A missing idx extra reads as 0.
                long idx = intent.getLongExtra("idx", 0);
                ChatMessage message = ChatRoomManager2.getInstance().findTalkByIdx(roomIdx, idx);
                onMessageSelected(message);
                viewModel.reloadLastIdx();

            } else if (CommonUtils.ACTION_UPDATE_ROOMLIST.equals(action)) {
                RoomInfo roomInfo = ChatRoomManager2.getInstance().getRoomInfo(getRoomIdx());
                setChatRoomInfo2(roomInfo);

            }
        }
    };

    ChatListAdapter2.ChatListListener chatListListener = new ChatListAdapter2.ChatListListener() {


        @Override
        public void onMessageTapped(ChatMessage message) {
            if (chatAdapter != null) {
                chatAdapter.notifyDataSetChanged();
            }
            if (listAdapter != null) {
                listAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onMentionListClick(ArrayList<String> names) {
            if (names == null) {
                return;
            }
            setSelectedMessages(names);
        }

        @Override
        public void onHashtagListClick(ArrayList<String> names) {
            if (names == null) {
                return;
            }
            addWhisperReceivers(names);
        }

        @Override
        public void onMessageMenuClick(ChatMessage message) {
            hidePanels();
            Intent intent = new Intent(ChatRoomActivity.this, ChatRoomMessageDetailActivity.class);
            intent.putExtra("roomidx", message.getRoomIdx());
            intent.putExtra("ckey", message.getCkey());
            intent.putExtra("sender", message.getSender());
            startActivity(intent);
        }

        @Override
        public void onPungClick(ChatMessage message) {
            if (message == null) {
                return;
            }
            // This local variable shadows the chatHelper field for the rest of the method and
            // inside the callback.
            ChatRoomManager2 chatHelper = ChatRoomManager2.getOrCreate(ChatRoomActivity.this);

            // A pung already clicked with time remaining opens directly. Otherwise a delete
            // request goes to the server first.
            if (message.getPungclick() > 0 && chatHelper.getRemainingPungSeconds(message) > 0) {
                openPungMessage(message);
                return;
            }
            String roomIdx = message.getRoomIdx();
            if (roomIdx == null || roomIdx.isEmpty()) {
                return;
            }
            ChatRepository.getInstance().deleteChatRoomMessagesAsync(roomIdx, message.getIdx(), new IOnRequestListener<BaseResponse>() {
                @Override
                public void onResult(boolean success, BaseResponse response) {
                    if (isDestroyed()) {
                        return;
                    }
                    if (!success) {
                        return;
                    }
                    // After a successful request, the message opens only if time still remains and
                    // its container is not 2.
                    if (chatHelper.getRemainingPungSeconds(message) == 0) {
                        return;
                    }
                    if (message.getContainer() == 2) {
                        return;
                    }
                    openPungMessage(message);
                }
            });
        }

        @Override
        public void onBackgroundTouched() {
            hidePanels();
        }

        @Override
        public void onMessageRetry(ChatMessage message) {
            if (message == null) {
                return;
            }
            retryMessage(message);
        }

        @Override
        public ChatSelectionState getMessageState(long messageId) {
            // Selection state is reported only during a search and only for ids in messageIds. It
            // carries the keyword and lastRefreshTime.
            if (searchKeyword == null) {
                return null;
            }
            if (messageIds != null && messageIds.contains(messageId)) {
                return new ChatSelectionState(searchKeyword, lastRefreshTime);
            }
            return null;
        }

        @Override
        public void onContactClick(ChatMessage message) {
            openContactCard(message, false);
        }

        @Override
        public void onRequestUserInfo(String useridx) {
            if (isDestroyed()) {
                return;
            }
            if (useridx == null || useridx.isEmpty()) {
                return;
            }
            List<String> requestUseridx = new ArrayList<>();
            requestUseridx.add(useridx);
            requestUserProfiles(requestUseridx);
        }

        @Override
        public void onImageClick(ChatMessage message) {
            handleMessageClick(message);
        }

        @Override
        public void onVideoClick(ChatMessage message) {
            hidePanels();

            if (message == null) {
                return;
            }
            // loadMessages is called only when the message is not already held.
            if (!containsMessage(message)) {
                loadMessages(ChatRoomActivity.this, message);
            }
        }

        @Override
        public boolean onMessageLongClick(ChatMessage message) {
            if (ChatRoomActivity.this.isDestroyed()) {
                return false;
            }
            CustomAlertDialog dialog = showMessageMenu(message);
            // Whisper, pung and panels are cleared only when a menu exists. Returning false
            // reports the long click as unhandled.
            if (dialog != null) {
                cancelPung();
                hideWhisperReceiverList();
                hidePanels();
                dialog.show();
                return true;
            }
            return false;
        }

        @Override
        public void onMessageReplyClick(ChatMessage message) {
            if (message == null) {
                return;
            }
            // The request is neither forced nor silent, so no new request is made when a
            // translation in the room's language already exists.
            requestTranslation(message, false, false);
        }

        @Override
        public VoicePlayer getMediaControl() {
            // Created on the first request and reused afterwards.
            if (overlayController == null) {
                overlayController = new VoicePlayer();
            }
            return overlayController;
        }

        @Override
        public void onKeywordClick(String keyword) {
            hidePanels();
            if (menuDialogReady) {
                openProfile(keyword);
            }
        }

        @Override
        public void onMessageSelectClick(ChatMessage message) {
            if (message == null) {
                return;
            }
            // The tapped message's key is stored before the announce dialog is built.
            tempMessageKey = message.getCkey();
            CustomAlertDialog dialog = createAnnounceDialog();
            if (dialog != null) {
                hidePanels();
                dialog.show();
            }
        }

        @Override
        public void onPlaceClick(ChatMessage message) {
            openMapMessage(message, false);
        }

        @Override
        public void onLiveStartClick(ChatMessage message) {
            if (message == null || message.getLiveInfo() == null) {
                return;
            }
            hidePanels();
            showTranslateDialog(message.getLiveInfo().getLiveId(), message);
        }

        @Override
        public void onLiveEndAction(ChatMessage message) {

        }

        @Override
        public void onLiveEndClick(ChatMessage message) {
            if (message != null) {
                if (message.getLiveInfo() == null) {
                    return;
                }
                openLiveReplay(message);
            }
        }

        @Override
        public void onAudioClick(ChatMessage message) {
            hidePanels();

            if (message == null) {
                return;
            }
            if (!containsMessage(message)) {
                loadMessages(ChatRoomActivity.this, message);
            }
        }
    };


    boolean fragmentShown = false;


}
