package com.soldeno.lysn.chatmanage;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.melrevik.dontalk2.icu.AlphabeticIndexManager;
import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.ChatMessage;
import com.soldeno.lysn.ChatRoomBaseActivity;
import com.soldeno.lysn.FriendSelectActivity;
import com.soldeno.lysn.Logger;
import com.soldeno.lysn.MyApplication;
import com.soldeno.lysn.RoomInfo;
import com.soldeno.lysn.TalkProvider;
import com.soldeno.lysn.chatmanage.chatlist.ChatListAdapter2;
import com.soldeno.lysn.chatmanage.chatutil.ChatUtils;
import com.soldeno.lysn.data.model.api.IOnRequestListener;
import com.soldeno.lysn.data.model.api.ResponseGetMyUser;
import com.soldeno.lysn.domains.ErrorCode;
import com.soldeno.lysn.domains.OpenChatInfo;
import com.soldeno.lysn.fcm.AnalyticsEvents;
import com.soldeno.lysn.fcm.NotificationHelper;
import com.soldeno.lysn.fragments.ChatRoomRightMenuFragment;
import com.soldeno.lysn.helper.RoomHelper;
import com.soldeno.lysn.multiphoto.MultiPhotoEditFragment;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.moim.repository.UserRepository;
import com.soldeno.lysn.tools.CommonUtils;
import com.soldeno.lysn.userobject.UserInfo;
import com.soldeno.lysn.userobject.UserInfoManager;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class ChatRoomActivity extends ChatRoomBaseActivity {

    int mode = 0;

    public com.soldeno.lysn.fragments.ChatRoomRightMenuFragment chatRoomFragment;

    View emptyView;

    private ArrayList<ChatMessage> messageList = null;
    public boolean announceHidden = false;

    private ArrayList<String> pendingUserIdxList;

    //채팅방의 각종 데이터 관리
    ChatRoomManager2 chatHelper = null;

    private ChatListAdapter2 chatAdapter;
    public ChatRoomViewModel viewModel;
    public ChatListAdapter2 overlayAdapter;

    //검색관련 변수들
    String searchKeyword;
    ArrayList<Long> messageIds = null;
    long lastRefreshTime = -1L;
    int loadCount = 0;
    int savedTopOffset = 0;

    Set<String> filteredWords = new HashSet<>();
    private int friendSelectMode = 0;
    RoomHelper roomHelper = null;

    /**
     * Returns null for rooms that are not open chat rooms or have no open-chat info. Otherwise it
     * returns the union of the common and per-room ban words, which may be empty.
     */
    @Override
    public Set<String> loadBlockedWords() {
        RoomInfo roomInfo = viewModel.getRoomInfo();
        if(roomInfo == null || !roomInfo.isOpenChatRoom()) {
            return null;
        }
        OpenChatInfo openChatInfo = roomInfo.getOpenChatInfo();
        if(openChatInfo == null) {
            return null;
        }
        HashSet<String> wordSet = new HashSet<String>();

        if(AppPreferences.getInstance().getCommonBanWords(this) != null && !AppPreferences.getInstance().getCommonBanWords(this).isEmpty()) {
            wordSet.addAll(AppPreferences.getInstance().getCommonBanWords(this));
        }
        if (openChatInfo.getOpenChatBanWords() != null && !openChatInfo.getOpenChatBanWords().isEmpty()) {
            wordSet.addAll(openChatInfo.getOpenChatBanWords());
        }
        return wordSet;
    }

    @Override
    public String getSubtitle() {
        // Room types 0, 6 and 14 show no subtitle. Type 15 and all other types show the
        // selected-member count.
        if(viewModel.getRoomInfo() == null || viewModel.getSelectedItems() == null)
            return null;
        switch(viewModel.getRoomInfo().getRoomType()){
            case 14:
                return null;
            case 15:
                return String.valueOf(viewModel.getSelectedItems().size());
            case 0:
            case 6:
                return null;
            default:
                return String.valueOf(viewModel.getSelectedItems().size());
        }
    }
    /**
     * Keeps only pending ids that are still selected, or all of them when nothing is selected,
     * then appends the current user's idx. Example: pending [a,b], selected [b,c], self m gives
     * "b,m". Returns null when no pending id is left.
     */
    public String joinSelectedUserIdxs() {
        if (pendingUserIdxList != null && pendingUserIdxList.size() > 0) {
            ArrayList<String> userIdxLists = new ArrayList<>();
            for (String userIdx : pendingUserIdxList) {
                if (viewModel.getSelectedItems() != null) {
                    if (viewModel.getSelectedItems().contains(userIdx))
                        userIdxLists.add(userIdx);
                } else {
                    userIdxLists.add(userIdx);
                }
            }
            if(userIdxLists.size() > 0) {
                userIdxLists.add(UserInfoManager.inst().getMyUserIdx());
                return CommonUtils.joinList(userIdxLists, ",");
            }

        }
        return null;
    }
    public void onMessagesLoaded(GetRoomChatResult result){
        if(isDestroyed() || result == null) return;
        List<ChatMessage> newMessageList = result.getAddChats();
        if (result.isSuccess() && newMessageList != null && !newMessageList.isEmpty()) {
            if(viewModel.isLoadingMore()){
                updateReadHereLine(newMessageList);
                refreshPungState();
            }else {
                ListView listView = roomViews.getChatListView();
                if(listView != null) {
                    if (isListAtBottom(listView)) {
                        // Pin the list to the bottom so rows arriving while the user is already at
                        // the end scroll into view instead of being hidden below.
                        listView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
                        chatAdapter.notifyDataSetChanged();
                        listView.setSelection(listView.getAdapter().getCount() - 1);
                    } else {
                        // The list is off the bottom, so it stays where it is; the banner shows
                        // the newest arrival, which is the entry with the highest idx, not the
                        // last in list order.
                        ChatMessage lastMessage = null;
                        for (ChatMessage msg : newMessageList) {
                            if (lastMessage == null || lastMessage.getIdx() < msg.getIdx()) {
                                lastMessage = msg;
                            }
                        }
                        showNewMessageBanner(lastMessage);
                        updateLastMessage(lastMessage);
                    }
                }
            }
        }

        if(chatAdapter != null){
            chatAdapter.notifyDataSetChanged();
        }
        OverlayChatViews overlayChatViews = roomViews.getOverlayChatViews();
        if(overlayChatViews != null && isListAtBottom(overlayChatViews.getChatList())){
            overlayChatViews.getChatList().setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
            overlayChatViews.getChatList().setSelection(overlayChatViews.getChatList().getAdapter().getCount() - 1);
        }
        if(overlayAdapter != null){
            overlayAdapter.notifyDataSetChanged();
        }
        updateKeyboardTools();
    }

    public void onHeaderClicked(){
        RoomTitleViews roomTitleViews = roomViews.getRoomTitleViews();
        if(roomTitleViews == null)
            return;
        // The announce view opens only when the handle is selected and more than two members are
        // selected. Otherwise the announce is hidden.
        if(roomTitleViews.getHandlerView().isSelected() && (viewModel.getSelectedItems() != null && viewModel.getSelectedItems().size() > 2))
            showAnnounceView();
        else
            hideAnnounce();
    }
    public void refreshMessage(ChatMessage msg) {
        if(chatAdapter != null){
            chatAdapter.notifyDataSetChanged();
        }
        if(roomViews.getChatListView() != null) {
            roomViews.getChatListView().invalidateViews();
        }
        if(overlayAdapter != null) {
            overlayAdapter.notifyDataSetChanged();
        }
        showNewMessageBanner(msg);
        updateLastMessage(msg);
    }

    @Override
    public void onListScrolled(final AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        ChatRoomManager2.ChatRoomData data = viewModel.getRepository();
        if (data == null || data.isLoading() || data.getMessages().size() == 0)
            return;
        if (totalItemCount == 0)
            return;
        // load older messages when the list is scrolled near its top
        if(firstVisibleItem <= 5){
            if(data.isLoadingPrevious()) return;
            data.loadPrevious(ChatRoomActivity.this, getRoomIdx(), new ChatRoomManager2.LoadCallback() {
                @Override
                public void onLoadStart(int count) {
                    if(ChatRoomActivity.this.isDestroyed()) return;
                    // Record the first visible row and its pixel offset before older rows are
                    // prepended, so the view can be put back at the same content afterwards.
                    loadCount = view.getFirstVisiblePosition();
                    View v = view.getChildAt(0);
                    savedTopOffset = v == null ? 0 : v.getTop();
                }

                @Override
                public void onLoadComplete(int count) {
                    if(ChatRoomActivity.this.isDestroyed() || chatAdapter == null) return;
                    chatAdapter.notifyDataSetChanged();
                    if(roomViews.getChatListView() != null) {
                        // The loaded rows are inserted above, so the anchor row moves down by
                        // count. For example, anchor at position 3 with offset -20 and 50 rows
                        // loaded gives selection 53 at -20, and the screen does not jump.
                        roomViews.getChatListView().setSelectionFromTop(loadCount + count, savedTopOffset);
                    }
                    // Drop back from ALWAYS_SCROLL so the data change for prepended history does
                    // not pull the list to the bottom.
                    view.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_NORMAL);
                }
            });
        }
    }

    public void sortRoomUsers(RoomInfo currentRoom) {
        if (currentRoom == null)
            return;
        ArrayList<String> useridxList = currentRoom.isTordaNexRoom() ? currentRoom.getUsersidxFromName() : currentRoom.getChatAvailableUseridxList(this);
        if (useridxList == null)
            useridxList = new ArrayList<String>();
        ArrayList<String> hashList = new ArrayList<String>();
        ArrayList<String> nonHashList = new ArrayList<String>();
        String userLanguageType = AppUtils.getLanguageType(getApplicationContext());
        Locale userLocale = Locale.getDefault();
        AlphabeticIndexManager alphabeticIndexManager = AlphabeticIndexManager.getInstance(userLocale, userLanguageType);
        AlphabeticIndexManager.updateLocale(userLocale, userLanguageType);
        HashMap<String, String> userNameHashMap = new HashMap<String, String>();
        for (String userIdx : useridxList) {
            if (UserInfoManager.inst().getUserInfoWithIdx(userIdx) != null) {
                String displayName = ChatUtils.getDisplayName(this, currentRoom.getRoomIdx(), userIdx);
                String index = alphabeticIndexManager.getLabel(displayName);
                if ("#".equals(index)) {
                    hashList.add(userIdx);
                } else {
                    nonHashList.add(userIdx);
                }
            }
            userNameHashMap.put(userIdx, ChatUtils.getDisplayName(this, currentRoom.getRoomIdx(), userIdx));
        }
        ChatUtils.MapValueComparator mapValueComparator = new ChatUtils.MapValueComparator(userNameHashMap);
        // Names whose index label is "#" are sorted on their own and placed after all other names.
        // Users with no UserInfo go into neither list, so they are dropped from the selected
        // items.
        Collections.sort(nonHashList, mapValueComparator);
        Collections.sort(hashList, mapValueComparator);
        useridxList.clear();
        useridxList.addAll(nonHashList);
        useridxList.addAll(hashList);
        // The sorted ids replace the selected items, which drive the subtitle count, header
        // behaviour and invite limits.
        viewModel.setSelectedItems(useridxList);
        closeFragment();
    }

    public void refreshMyUser() {
        if(isDestroyed()) return;
        AppUtils.refreshMyInfo(this, null);
        UserRepository.Companion.getInstance().loadMyUser(new IOnRequestListener< ResponseGetMyUser >() {
            @Override
            public void onResult(boolean success, ResponseGetMyUser responseGetMyUser) {
                if(CommonUtils.isActivityInvalid(ChatRoomActivity.this)) return;
                if (success) {
                    updateKeyboardTools();
                }
            }
        });
    }
    /**
     * Same filtering as joinSelectedUserIdxs, but the joined ids are set on the message. With
     * nothing left to join, the message is not touched.
     */
    public void setSelectedUsers(ChatMessage message) {
        if (pendingUserIdxList != null && pendingUserIdxList.size() > 0) {
            ArrayList<String> userIdxLists = new ArrayList<>();
            for (String userIdx : pendingUserIdxList) {
                if (viewModel.getSelectedItems() != null) {
                    if (viewModel.getSelectedItems().contains(userIdx))
                        userIdxLists.add(userIdx);
                } else {
                    userIdxLists.add(userIdx);
                }
            }
            if(userIdxLists.size() > 0) {
                userIdxLists.add(UserInfoManager.inst().getMyUserIdx());
                message.setListener(CommonUtils.joinList(userIdxLists, ","));
            }

        }
    }

    public int getMaxInputLength() {
        // Falls back to 10000 characters until room info is loaded.
        return viewModel.getRoomInfo() == null ? 10000 : viewModel.getRoomInfo().getMaxLengthInput();
    }
    public void showHeaderPanel(){
        OverlayChatViews overlayChatViews = roomViews.getOverlayChatViews();
        if(overlayChatViews == null)
            return;
        overlayChatViews.getSplitLayout().setVisibility(View.VISIBLE);
        overlayChatViews.getFoldIcon().setVisibility(View.GONE);
    }
    @Override
    public void initRoomExtras() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(AppUtils.ACTION_FRIEND_NOTIFY_CHANGED);
        filter.addAction(AppUtils.ACTION_MY_USERINFO_UPDATED);
        filter.addAction("dontalk.intent.action.RESTORE_COMPLETED");
        filter.addAction("com.tordanex.bubble.playm.open_chat_closed");
        filter.addAction("com.tordanex.bubble.playm.open_chat_deleted");
        filter.addAction("com.tordanex.bubble.playm.open_chat_end");
        filter.addAction("com.tordanex.bubble.playm.admin_message_received_for_opened");
        if(!TalkProvider.isTemporaryRoom(getRoomIdx())){
            // The disk-full broadcast is registered only for rooms that are not temporary.
            filter.addAction("com.tordanex.bubble.playm.chat_disk_full");
        }
        filter.addAction(AppUtils.ACTION_RECEIVED_CHAT);
        filter.addAction(AppUtils.ACTION_UPDATE_ROOMLIST);
        registerReceiver(networkReceiver, filter);
    }
    void showMenuFragment() {
        pauseOverlay();
        if (chatRoomFragment == null) {
            chatRoomFragment = new ChatRoomRightMenuFragment();
            chatRoomFragment.setRenameListener(isChanged -> onRoomNameChanged(isChanged));
        }
        hidePanels();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().m();
        fragmentTransaction.setCustomAnimations(R.anim.mainmenu_slide_in_right, R.anim.mainmenu_slide_out_right);
        fragmentTransaction.t(R.id.room_outside_layout, chatRoomFragment, ChatRoomRightMenuFragment.class.getName()).k();
        // Reset so that back may close input panels while the menu is open.
        fragmentShown = false;
        setRightMenuShown(true, true);
        // The menu needs resize mode so the soft keyboard does not cover its content.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
    public void showErrorMessage(int code, final boolean finishAfter) {
        if(isDestroyed())
            return;
        showMessageDialog(ErrorCode.getErrorMessage(this, code, null), finishAfter);
    }


    boolean fragmentShown = false;

    @Override
    public void setupSendButtons() {
        NavigationViews navigationViews = roomViews.getNavigationViews();
        if(navigationViews == null)
            return;
        navigationViews.getDownButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //이전
                if (AppUtils.canClick() && lastRefreshTime >= 0 && searchKeyword != null && messageIds != null) {
                    // Navigation is ignored while the repository is loading, so two scroll targets
                    // cannot race.
                    if(viewModel.getRepository() != null && viewModel.getRepository().isLoading())
                        return;
                    // messageIds holds the search hits, and lastRefreshTime is the hit now shown.
                    // This button steps to index now-1. It does nothing at index 0 or when the
                    // current hit is not in the list (indexOf gives -1).
                    int now = messageIds.indexOf(lastRefreshTime);
                    if (now > 0) {
                        now--;
                        lastRefreshTime = messageIds.get(now);
                        scrollToSearchResult(ChatRoomActivity.this);
                        updateSearchNavButtons();
                    }
                }
            }
        });
        navigationViews.getUpButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //다음
                if (AppUtils.canClick() && lastRefreshTime >= 0 && searchKeyword != null && messageIds != null) {
                    if(viewModel.getRepository() != null && viewModel.getRepository().isLoading())
                        return;
                    // This button steps to index now+1 and stops at the last hit. If the current
                    // hit is not found, -1 becomes 0 and the first hit is shown.
                    int now = messageIds.indexOf(lastRefreshTime);
                    if (now < messageIds.size() - 1) {
                        now++;
                        lastRefreshTime = messageIds.get(now);
                        scrollToSearchResult(ChatRoomActivity.this);
                        updateSearchNavButtons();
                    }
                }
            }
        });

    }
    @Override
    public void sendMessage2() {
        if(viewModel.getRoomInfo() == null)
            return;
        // In these rooms a blocked send only refreshes the keyboard tools, so the reason is shown
        // instead of the message being sent.
        if (viewModel.getRoomInfo().isTordaNexRoom() && getSendBlockedReason(false) != null) {
            updateKeyboardTools();
            return;
        }
        boolean hasContent = false;
        KeyboardToolHolder keyboardToolHolder = roomViews.getKeyboardToolHolder();
        if (keyboardToolHolder != null) {
            Editable text = keyboardToolHolder.getInputField().getText();
            if (text != null) {
                String commandString = text.toString();

                // Where writing is restricted, line breaks are flattened to spaces. The
                // blocked-word check below still reads the unflattened field text.
                if (!canWriteInRoom()) {
                    commandString = commandString.replaceAll("(\r\n|\r|\n|\n\r)", " ");
                }

                if (hasText(commandString)) {
                    if (containsBlockedWord(text)) {
                        AppUtils.showToast(ChatRoomActivity.this, getString(R.string.alert_inculde_forbidden_words_in_chats), Toast.LENGTH_SHORT);
                    } else {
                        this.sendTextTalk(commandString);
                        keyboardToolHolder.getInputField().setText("");
                    }
                    // Any non-blank text ends the send here, whether it was sent or refused, so a
                    // shown sticker preview is sent only when the field is blank.
                    return;
                }
            }
        }
        EmoticonPreviewViews emoticonPreviewViews = roomViews.getEmoticonPreviewViews();
        if (emoticonPreviewViews != null && emoticonPreviewViews.getLayout().getVisibility() == View.VISIBLE && emoticonPreviewViews.getWebpView().getTag(R.string.sticon_info_tag) != null) {
            hasContent = true;
        }
        if (hasContent) {
            // A sticker-only send goes out with empty text. The preview's tag carries the sticker.
            sendTextTalk("");
        }
    }

    public UserInfo getUserInfo(final String s) {
        return UserInfoManager.inst().getUserInfoWithIdx(s);
    }
    public void exitRoomAndClose() {
        ArrayList<String> useridxList = new ArrayList<String>();
        useridxList.add(getRoomIdx());
        // Marks the view model initialized before the room delete, which takes a list of room idx
        // values.
        viewModel.setInitialized(true);
        ChatRoomManager2.getOrCreate(this).deleteRooms(this, useridxList);
        refreshPungState();
        closeInputPanels(false);
        closeRoom(true);
    }
    @Override
    public void setupInputField() {
        super.setupInputField();
        if (viewModel.getRoomInfo() != null && viewModel.getRoomInfo().isStarChatRoom()) {
            configureEnterKey();
        }
    }
    @Override
    public void sendChatMessage(ChatMessage message){
        if(message == null)
            return;
        message.setRoomIdx(getRoomIdx());
        sendLocalTalk(message);
    }
    public void onMessageSelected(ChatMessage msg) {
        // A null message means nothing is selected, so only the pop state and keyboard tools are
        // refreshed.
        if (msg == null) {
            refreshPungState();
            if (viewModel.getRoomInfo() != null && viewModel.getRoomInfo().isTordaNexRoom())
                updateKeyboardTools();
        } else {
            refreshMessage(msg);
            updateMessageViews(msg, false, true);
            if (viewModel.getRoomInfo() != null && viewModel.getRoomInfo().isTordaNexRoom())
                updateKeyboardTools();
        }
    }
    public void openFriendSelect(int selectMode) {
        Intent intent = new Intent(this, FriendSelectActivity.class);
        if (viewModel.getSelectedItems() != null) {
            intent.putExtra("maxCount", 300);
            intent.putExtra("maxOverMessage", String.format(getString(R.string.dontalk_chatroom_max_count_caution), 300));
            intent.putExtra("disableList", viewModel.getSelectedItems());
        }
        startActivityForResult(intent, 1313);
        // Stored for use when the 1313 result comes back. Existing members are passed as
        // disableList, and the pick is capped at 300.
        friendSelectMode = selectMode;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(isDestroyed()) return;
        // Members are re-sorted after every returned result, whatever the request code, before the
        // code-specific handling runs.
        sortRoomUsers(viewModel.getRoomInfo());
        switch (requestCode) {
            case 12346:
                if (resultCode == RESULT_OK) {
                    onProductDetailResult();
                }
                break;
            case 12345:
                if (resultCode == RESULT_OK) {
                    closeChatRoom();
                }
                break;
            case 1313:
                if (resultCode == RESULT_OK && data != null) {
                    inviteUsers(data.getStringArrayListExtra("users"));
                }
                break;
            // Result codes from this request: 1000 closes the room, 1002 leaves it, 1001 clears
            // messages and 2000 reloads settings. Any other code only gets the member re-sort
            // above.
            case 1661:
                if (resultCode == 1000) {
                    closeChatRoom();
                } else if (resultCode == 1002) {
                    leaveChatRoom();
                } else if (resultCode == 1001) {
                    clearChatMessages();
                } else if (resultCode == 2000) {
                    reloadRoomSettings();
                }
        }
    }

    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        // Back closes the top back-stack fragment first, telling a photo editor it is closing.
        // Only when the stack is empty do the later steps run, in this order: mode reset, input
        // panels, menu flag, then leaving.
        if (fm.getBackStackEntryCount() > 0) {
            String tag = fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 1).getName();
            if (tag != null) {
                Fragment fragment = fm.findFragmentByTag(tag);
                if (fragment instanceof MultiPhotoEditFragment) {
                    ((MultiPhotoEditFragment) fragment).notifyClose();
                }
            }
            fm.Z0();
            return;
        }

        if(mode == 1 || mode == 2){
            changeMode(0);
            return;
        }

        // While fragmentShown is set, input panels are not closed by back, and the press goes on
        // to hide panels.
        if (!fragmentShown && closeInputPanels(true)) {
            return;
        }
        hidePanels();
        // The first back after the menu was visible only clears the flag and does not leave the
        // room.
        if (menuWasVisible) {
            menuWasVisible = false;
        } else {
            clickBack(null);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (super.isFinishing()) {
            return;
        }

        AnalyticsEvents.logChatroomOpened(getRoomIdx());
        chatHelper = ChatRoomManager2.getOrCreate(this);
        ChatRoomManager2.getOrCreate(this).chatActivity = this;

        // view modle 초기화
        observeViewModel();
        viewModel.initWithRoomInfo2();
        setRightMenuShown(getSupportFragmentManager().findFragmentByTag(ChatRoomRightMenuFragment.class.getName()) != null, false);
        updateSendButtonState();
        // Messages handed over before creation go to the view model once, and the local reference
        // is dropped.
        viewModel.addTalks(messageList);
        messageList = null;

        // Restores search navigation on creation when a hit is set. Here the check is > 0, while
        // the nav buttons accept any value >= 0.
        if(searchKeyword != null && lastRefreshTime  > 0 && messageIds != null){
            changeMode(2);
            updateSearchNavButtons();
        }
        showCoachMark();
        showDiskFullDialog();
        String liveId = getIntent().getStringExtra("liveID");
        if(liveId != null) {
            // The extra is removed so the translate dialog is not shown again when the same intent
            // is read later.
            getIntent().removeExtra("liveID");
            showTranslateDialog(liveId, null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(viewModel != null)
            viewModel.stop();
        if (chatAdapter != null) {
            chatAdapter.releaseAllViews();
        }
        if(chatHelper != null) {
            chatHelper.cancelFetch();
        }
        // Clear the manager's back-reference only when it still points at this instance. A newer
        // room screen may already have set itself in onStart, and it must keep its registration.
        if(ChatRoomManager2.getOrCreate(this).chatActivity != null
                && ChatRoomManager2.getOrCreate(this).chatActivity.getRoomIdx() != null
                && ChatRoomManager2.getOrCreate(this).chatActivity.getRoomIdx().equals(getRoomIdx())
                && ChatRoomManager2.getOrCreate(this).chatActivity.equals(this)) {
            ChatRoomManager2.getOrCreate(this).chatActivity = null;
        }
        unregisterNetworkReceiver();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_MENU && AppUtils.canClick()) {
            // The menu key opens the right menu only when no fragment is in the content area and
            // no input panel had to be closed first.
            if(chatRoomFragment != null && chatRoomFragment.getFragmentManager() != null && chatRoomFragment.getFragmentManager().findFragmentById(android.R.id.content) != null) {
                return false;
            }
            if(closeInputPanels(true)){
                return false;
            }
            if (getSupportFragmentManager().findFragmentById(android.R.id.content) != null) {
                return false;
            }
            showMenuFragment();
            hideAnnounce();
            resetAnnounceMode();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        RoomInfo currentRoom = viewModel.getRoomInfo();
        if (isPaused() && currentRoom != null && currentRoom.isOpenChatRoom()) {
            refreshChat();
        }
        super.onResume();

        if (MyApplication.lockScreenVisible)
            return;
        // Unread count and badge are reset only when there is something to clear. All of this,
        // down to the end of the method, is skipped while the lock screen is visible.
        if (currentRoom != null && currentRoom.getUnReadCount() > 0) {
            ChatRoomManager2.getOrCreate(this).setUnReadCount(this, currentRoom, 0);
            ChatRoomManager2.getOrCreate(this).refreshBadgeCount(this);
        }
        viewModel.syncLastIdx();

        if (getRoomIdx() != null) {
            NotificationHelper.cancelChatNotification(this, getRoomIdx());
        }
        if (chatAdapter == null && currentRoom != null) {
            // The hidden-announce flag is stored per room under "<roomIdx>/hideannounce". It is
            // read only while the adapter does not exist yet.
            announceHidden = getSharedPreferences("bubbleplaym", 0).getBoolean(String.format("%s/hideannounce", getRoomIdx()), false);
        }
        sortRoomUsers(currentRoom);
        updateMenuUi();
        updateHeaderItems();
        updateFooterItems();
        requestUserProfiles(viewModel.getSelectedItems());
        closeFragment();
        refreshRoomView();
        refreshEmoticonList();
        updateStarChatState();
        Logger.logInfo("ChatRoomActivity", "onResume(), end ###################################");
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The room idx is saved only once room info has loaded.
        if (viewModel.getRoomInfo() != null) {
            outState.putString("roomidx", getRoomIdx());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.logInfo("ChatRoomActivity", "onStart");
        // Each start makes this screen the manager's current chat activity again. onDestroy clears
        // it only if it is still this one.
        ChatRoomManager2.getOrCreate(this).chatActivity = this;
    }
    public void bindChatList(){
        if(roomViews.getChatListView() != null) {
            chatAdapter.updateVisibleItems(roomViews.getChatListView());
        }
    }
}
