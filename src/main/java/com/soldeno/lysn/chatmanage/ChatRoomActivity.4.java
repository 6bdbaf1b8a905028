package com.soldeno.lysn.chatmanage;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import androidx.lifecycle.ViewModelProvider;
import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.ChatMessage;
import com.soldeno.lysn.ChatRoomBaseActivity;
import com.soldeno.lysn.Logger;
import com.soldeno.lysn.MainActivity;
import com.soldeno.lysn.RoomInfo;
import com.soldeno.lysn.chatmanage.background.ChatRoomBackgroundItem;
import com.soldeno.lysn.chatmanage.chatlist.ChatListAdapter2;
import com.soldeno.lysn.chatmanage.chatlist.WhisperTargetAdapter;
import com.soldeno.lysn.chatmanage.whisper.model.ChatSelectionState;
import com.soldeno.lysn.data.model.api.RequestPostChatRooms;
import com.soldeno.lysn.dialog.CustomAlertDialog;
import com.soldeno.lysn.domains.PackageItemInfo;
import com.soldeno.lysn.fcm.AnalyticsEvents;
import com.soldeno.lysn.fragments.ChatRoomRightMenuFragment;
import com.soldeno.lysn.live.replay.ReplayActionHandler;
import com.soldeno.lysn.moim.repository.ChatRepository;
import com.soldeno.lysn.profile.ProfileActivity;
import com.soldeno.lysn.profile.ProfileBaseFragment;
import com.soldeno.lysn.tools.ImageUtils;
import com.soldeno.lysn.tools.LinearLayoutThatDetectsSoftKeyboard;
import com.soldeno.lysn.userobject.UserInfoManager;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ChatRoomActivity extends ChatRoomBaseActivity {
    LinearLayout receiverListContainer;
    RelativeLayout roomTopLayout;

    public ChatRoomViewModel viewModel;
    public ChatRoomRightMenuFragment chatRoomFragment;

    String searchKeyword;
    View loadingView;
    public ChatListAdapter2 secondaryAdapter;

    private ChatListAdapter2 chatAdapter;
    private ArrayList<String> pendingUserIdxList;
    ReplayActionHandler replayHandler;
    /**
     * 0 is normal, 1 is search input, 2 is search result navigation.
     */
    int mode = 0;
    ChatRoomBackgroundItem backgroundItem = null;
    private ArrayList<ChatMessage> messageList = null;
    ChatRoomManager2 chatHelper = null;
    ArrayList<Long> messageIds = null;
    /**
     * -1 means there is no current search hit.
     */
    long lastRefreshTime = -1L;
    ArrayList<ChatSelectionState> bottomItems = new ArrayList<>();
    int viewState = 0;
    Set<String> idxSet = new HashSet<>();

    public void openProfile(String idx) {
        if (isDestroyed())
            return;

        if (idx == null)
            return;

        if (viewModel.getRoomInfo() == null) {
            return;
        }
        // If you are banned from the room, you can open only your own profile.
        if (!idx.equals(UserInfoManager.inst().getMyUserIdx()) && viewModel.getRoomInfo().isAmIBanned())
            return;

        String myIdx = UserInfoManager.inst().getMyUserIdx();
        // In an open chat room, a banned member's profile opens only for the manager or a
        // sub-manager. Everyone else returns silently. Your own profile is never blocked by either
        // ban check.
        if (viewModel.getRoomInfo().isOpenChatRoom() && viewModel.getRoomInfo().getOpenChatInfo() != null && !idx.equals(UserInfoManager.inst().getMyUserIdx()) && viewModel.getRoomInfo().getOpenChatInfo().isBannedUser(idx)) {
            if (!viewModel.getRoomInfo().getOpenChatInfo().isManager(myIdx) && !viewModel.getRoomInfo().getOpenChatInfo().isSubManager(myIdx))
                return;
        }
        Intent intent = new Intent(this, ProfileActivity.class);
        intent.putExtra(MainActivity.KEY_USER_IDX, idx);
        intent.putExtra(MainActivity.KEY_ROOM_IDX, getRoomIdx());
        // TordaNex takes priority over open chat when a room reports both.
        if (viewModel.getRoomInfo().isTordaNexRoom()) {
            intent.putExtra("call_location", ProfileBaseFragment.ProfileType.DEAR_U);
            intent.putExtra(ProfileBaseFragment.artistProfileSaveEnableKey, true);
        } else if (viewModel.getRoomInfo().isOpenChatRoom()) {
            intent.putExtra("call_location", ProfileBaseFragment.ProfileType.OPENCHAT);
        } else {
            intent.putExtra("call_location", ProfileBaseFragment.ProfileType.NORMAL);
        }
        // The profile result comes back with request code 9999.
        startActivityForResult(intent, 9999);
    }

    private int loadCount = 0;

    @Override
    public void setupViews() {
        roomViews.setRootView((LinearLayoutThatDetectsSoftKeyboard) findViewById(R.id.room_root_view));
        roomViews.setBackgroundView((ImageView) findViewById(R.id.room_background));

        LinearLayout keyboardToolsLayout = (LinearLayout) findViewById(R.id.room_keyboard_tools_layout);
        // The tools layout starts disabled.
        keyboardToolsLayout.setEnabled(false);
        roomViews.setWhisperReceiverViews(new WhisperReceiverViews((LinearLayout) keyboardToolsLayout.findViewById(R.id.room_bottom_whisper_receivers)));

        // findViewById on a view also matches the view itself, so this holder wraps
        // keyboardToolsLayout.
        roomViews.setKeyboardToolsHolder(new KeyboardToolHolder(keyboardToolsLayout.findViewById(R.id.room_keyboard_tools_layout)));
        roomViews.setNavigationViews(new NavigationViews(keyboardToolsLayout.findViewById(R.id.room_navigation_layout)));

        roomViews.setChatListView((ListView) findViewById(R.id.room_chats_list_view));

        roomViews.setEmoticonPreviewViews(new EmoticonPreviewViews(findViewById(R.id.selected_emoticon_layout)));

        roomTopLayout = (RelativeLayout) findViewById(R.id.room_top_layout);

        roomViews.setRoomTitleViews(new RoomTitleViews(roomTopLayout.findViewById(R.id.room_top_title_layout)));

        roomViews.setRoomOverlayHolder(new RoomOverlayHolder((RelativeLayout) findViewById(R.id.room_overlay_layout)));

        View outsideDim = findViewById(R.id.room_menu_outside_dim);
        roomViews.setDimView(outsideDim);
        outsideDim.setOnClickListener((v) -> {
            refreshIfAllowed(v);
        });

        roomViews.setProgressView(findViewById(R.id.custom_progressbar));

        roomViews.setBottomPanelViews(new BottomPanelViews(findViewById(R.id.room_bottom_layout)));
    }

    /**
     * In a TordaNex room, when none of the given talks is from a star, loads earlier talks
     * back to the latest talk of a star.
     */
    public void loadMoreStarredTalks(ArrayList<ChatMessage> talks) {
        if (talks == null || talks.isEmpty()) {
            return;
        }
        if (viewModel.getRoomInfo() == null || !viewModel.getRoomInfo().isTordaNexRoom()) {
            return;
        }
        List<String> list = viewModel.getRoomInfo().getOpenChatInfo().getStarList();
        if (list == null || list.isEmpty()) {
            return;
        }
        boolean hasStarTalk = false;
        // One talk from any name in the star list is enough to skip loading.
        for (int i = 0; i < talks.size(); i++) {
            if (list.contains(talks.get(i).getSender())) {
                hasStarTalk = true;
                break;
            }
        }
        if (hasStarTalk) {
            return;
        }

        // Autoscroll is turned off so the list does not jump while earlier talks are inserted. It
        // is set back to NORMAL only in onTalksLoaded.
        if (roomViews.getChatListView() != null) {
            roomViews.getChatListView().setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
        }

        // -1 means no talk from a star was found, and then nothing is loaded.
        long idx = chatHelper.getTalkStore().findStarTalkIdx(this, getRoomIdx(), list);
        if (idx != -1) {
            ChatRoomManager2.getOrCreate(this).loadChatsUntil2(this, getRoomIdx(), idx, new ChatRoomManager2.TalkLoadCallback() {
                @Override
                public void onTalksLoaded(ArrayList<ChatMessage> talks, boolean dateFilterSkipped) {
                    if (isDestroyed())
                        return;
                    if (roomViews.getProgressView() != null) {
                        roomViews.getProgressView().setVisibility(View.GONE);
                    }
                    if (chatAdapter != null) {
                        chatAdapter.notifyDataSetChanged();
                    }
                    if (roomViews.getChatListView() != null) {
                        roomViews.getChatListView().setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
                    }
                }

                @Override
                public void onTalksLoadFailed() {
                }
            });
        }
    }

    public void unregisterNetworkReceiver() {
        // unregisterReceiver throws if the receiver is not registered, so a second call is
        // swallowed here.
        try {
            if (this.networkReceiver != null) {
                unregisterReceiver(this.networkReceiver);
            }
        } catch (Exception ignored) {}
    }

    @Override
    protected void setOverlayVisibility(int visibility) {
        super.setOverlayVisibility(visibility);
        ChatSelectionState state = null;
        if (bottomItems != null && bottomItems.size() > 0) {
            state = bottomItems.get(0);
        }
        if (state == null) {
            return;
        }

        // The first bottom item only ever changes from unselected to selected here. Once selected,
        // it is never cleared by this method.
        if (!state.isSelected()) {
            state.setSelected(visibility == View.VISIBLE);
            if (chatAdapter != null) {
                chatAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Searches the room's talks for the keyword and moves to the first hit.
     */
    void searchTalks(String keyword) {
        if (keyword == null || keyword.length() == 0)
            return;
        if (roomViews.getProgressView() != null)
            roomViews.getProgressView().setVisibility(View.VISIBLE);

        chatHelper.loadMediaTalks(this, keyword, getRoomIdx(), new ChatRoomManager2.SearchCallback() {
            @Override
            public void onSearchResult(ArrayList<Long> idxArray, boolean finished) {
                if (isDestroyed()) {
                    return;
                }
                if (roomViews.getProgressView() != null) {
                    roomViews.getProgressView().setVisibility(View.GONE);
                }

                // A result counts only when the search is finished and non-empty. An unfinished
                // callback takes the else branch, which shows the "none" toast and drops back to
                // normal mode.
                if (finished && idxArray != null && idxArray.size() > 0) {
                    // Old results are cleared before the new keyword, hit list and current hit are
                    // stored, so nothing from the previous search survives into mode 2.
                    clearSearchResults();
                    searchKeyword = keyword;
                    messageIds = idxArray;
                    // Despite its name, lastRefreshTime holds the index of the current search hit
                    // here. It starts at the first entry of the result list, and
                    // updateSearchNavButtons looks it up in messageIds.
                    lastRefreshTime = idxArray.get(0);
                    setSearchMode(2);
                    updateSearchNavButtons();
                    refreshRoomView(ChatRoomActivity.this);
                } else {
                    AppUtils.showToast(ChatRoomActivity.this, getString(R.string.dongwon_chatroom_search_none), 0);
                    setSearchMode(0);
                }
            }
        });
    }

    /**
     * Lays out the title area for the current mode: normal (0), search input (1)
     * or search result navigation (2).
     */
    void updateTitleMode() {
        // The search field is cleared on every mode change, including entering mode 1.
        SearchViews searchViews = roomViews.getSearchViews();
        if (searchViews != null)
            searchViews.getEditText().setText("");
        RelativeLayout.LayoutParams titleLayoutParam = null;
        RoomTitleViews titleViews = roomViews.getRoomTitleViews();
        if (titleViews != null)
            titleLayoutParam = (RelativeLayout.LayoutParams) titleViews.getLayout().getLayoutParams();
        // Mode 0 drops all search state: keyword, hit list, and current hit set back to -1.
        if (mode == 0) {
            hidePanels();
            lastRefreshTime = -1;
            searchKeyword = null;
            messageIds = null;

            if (titleLayoutParam != null)
                titleLayoutParam.height = getResources().getDimensionPixelSize(R.dimen.dontalk_chatroom_title_height);

            if (searchViews != null)
                searchViews.getSearchBar().setVisibility(View.GONE);

            updateKeyboardTools();

            if (roomViews.getNavigationViews() != null) {
                roomViews.getNavigationViews().getLayout().setVisibility(View.GONE);
            }

            if (titleViews != null) {
                titleViews.getSearchView().setVisibility(View.VISIBLE);
                titleViews.getMoreView().setVisibility(View.VISIBLE);
                titleViews.getCloseView().setVisibility(View.GONE);
                titleViews.getLeftDummy().setVisibility(View.VISIBLE);
            }

            if (roomViews.getChatListView() != null) {
                // Autoscroll is forced only when the list is already at the bottom, so a reader
                // looking at history is not pulled down.
                if (isListAtBottom(roomViews.getChatListView()))
                    roomViews.getChatListView().setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
            }

            OverlayChatViews overlayViews = roomViews.getOverlayChatViews();
            if (overlayViews != null) {
                if (isListAtBottom(overlayViews.getChatList()))
                    overlayViews.getChatList().setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
            }

            updateStarChatState();
        } else if (mode == 1) {
            lastRefreshTime = -1;
            searchKeyword = null;
            messageIds = null;

            // In input mode the title collapses to zero height, and the search bar takes its
            // place.
            if (titleLayoutParam != null)
                titleLayoutParam.height = 0;

            BottomPanelViews panelView = roomViews.getBottomPanelViews();
            if (panelView != null) {
                panelView.setVisibility(View.GONE);
                panelView.setMode(0);
            }

            // ADJUST_RESIZE keeps the search bar visible above the soft keyboard.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            if (roomViews.getKeyboardToolsHolder() != null) {
                roomViews.getKeyboardToolsHolder().setLayoutVisibility(View.GONE);
            }

            if (roomViews.getNavigationViews() != null) {
                roomViews.getNavigationViews().getLayout().setVisibility(View.GONE);
            }

            // The search bar is created the first time it is needed and then read back from
            // roomViews.
            if (searchViews == null) {
                addTopSearchView();
                searchViews = roomViews.getSearchViews();
            }

            if (searchViews != null) {
                searchViews.getSearchBar().setVisibility(View.VISIBLE);
                searchViews.getEditText().requestFocus();
                InputMethodManager keyboard = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (keyboard != null)
                    keyboard.showSoftInput(searchViews.getEditText(), InputMethodManager.SHOW_IMPLICIT);
            }
        } else if (mode == 2) {

            // Mode 2 keeps the keyword, hit list and current hit set by searchTalks.
            hidePanels();

            if (titleLayoutParam != null)
                titleLayoutParam.height = getResources().getDimensionPixelSize(R.dimen.dontalk_chatroom_title_height);

            if (searchViews != null)
                searchViews.getSearchBar().setVisibility(View.GONE);

            if (roomViews.getKeyboardToolsHolder() != null) {
                roomViews.getKeyboardToolsHolder().setLayoutVisibility(View.GONE);
            }

            if (roomViews.getNavigationViews() != null) {
                roomViews.getNavigationViews().getLayout().setVisibility(View.VISIBLE);
            }

            if (titleViews != null) {
                titleViews.getSearchView().setVisibility(View.GONE);
                titleViews.getMoreView().setVisibility(View.GONE);
                titleViews.getCloseView().setVisibility(View.VISIBLE);
                titleViews.getLeftDummy().setVisibility(View.GONE);
            }

            OverlayChatViews overlayView = roomViews.getOverlayChatViews();
            if (overlayView != null) {
                overlayView.getSplitLayout().setVisibility(View.GONE);
                overlayView.getFoldIcon().setVisibility(View.GONE);
            }
        }
        // The changed height takes effect only when the params are set back on the view.
        if (titleViews != null && titleLayoutParam != null)
            titleViews.getLayout().setLayoutParams(titleLayoutParam);
    }

    void updateSearchNavButtons() {
        NavigationViews navViews = roomViews.getNavigationViews();
        if (navViews == null) {
            return;
        }
        if (lastRefreshTime >= 0 && searchKeyword != null && messageIds != null) {
            // Down is disabled at the first hit (index 0) and Up at the last one. With a single
            // hit both are disabled. If lastRefreshTime is not in the list, indexOf gives -1 and
            // both stay enabled.
            int position = messageIds.indexOf(lastRefreshTime);
            if (position == 0) {
                navViews.getDownButton().setEnabled(false);
            } else {
                navViews.getDownButton().setEnabled(true);
            }
            if (position == messageIds.size() - 1) {
                navViews.getUpButton().setEnabled(false);
            } else {
                navViews.getUpButton().setEnabled(true);
            }
        }
    }

    @Override
    public void updateMenuUi() {
        super.updateMenuUi();
        updateKeyboardTools();
    }

    public void sendAnnounce(ChatMessage talk) {
        Context context = getApplicationContext();
        String roomIdx = getRoomIdx();
        ChatMessage message = ChatRoomManager2.getOrCreate(context).createTalk(context, roomIdx, null, "announce", null);
        message.setAnnounceTalk(talk);

        sendMessage3(message);
    }

    /**
     * Shows or hides the input tools depending on whether the user may write in this room.
     */
    public void updateKeyboardTools() {
        KeyboardToolHolder holder = roomViews.getKeyboardToolsHolder();
        if (holder == null) {
            return;
        }
        if (canSendMessage(this)) {
            int maxInputLength = getMaxInputLength();
            // The length filter is replaced on every call, so a changed limit applies to the
            // current input field.
            InputFilter[] FilterArray = new InputFilter[1];
            FilterArray[0] = new InputFilter.LengthFilter(maxInputLength);
            holder.getInputField().setFilters(FilterArray);
            // TordaNex rooms lay out their input through updateTordaNexKeyboard, not the generic branch.
            if (viewModel.getRoomInfo() == null || !viewModel.getRoomInfo().isTordaNexRoom()) {
                holder.setLayoutVisibility(View.VISIBLE);
                holder.getInputField().setVisibility(View.VISIBLE);
                holder.getDim().setVisibility(View.GONE);
            } else {
                updateTordaNexKeyboard();
            }
        } else {
            // Hide only when the tools are visible, so hidePanels runs once per change and not on
            // every refresh.
            if (holder.getLayout().getVisibility() == View.VISIBLE) {
                holder.setLayoutVisibility(View.GONE);
                hidePanels();
            }
        }
    }

    public void sendNewTalk(String path, String type, long duration, ArrayList<String> targetUserIdxList) {
        if (!ChatRoomManager2.getOrCreate(this).canChatInRoom(this, viewModel.getRoomInfo(), true))
            return;
        // This path checks the list passed in. The other send paths check pendingUserIdxList.
        if (this.allNotInRoom(targetUserIdxList)) {
            hideWhisperReceiverList();
            cancelPung();
            showNotExistDialog();
            return;
        }

        ChatMessage talk = ChatRoomManager2.getOrCreate(this).createAudioTalkWithUrl(this, getRoomIdx(), path, type, duration, null);
        applyTordaNexReplyIndex(talk);

        setSelectedUsers(talk);
        applyPungToMessage(talk);

        addSendingTalk2(talk);
        chatHelper.sendPostMessage2(getApplicationContext(), getRoomIdx(), talk);
        refreshPungState();
        hideWhisperReceiverList();
        cancelPung();
    }

    public void sendMessage3(ChatMessage talk) {
        if (talk == null)
            return;

        Logger.logInfo("ChatRoomActivity", "sendMessage()");
        Context context = getApplicationContext();
        if (!ChatRoomManager2.getOrCreate(context).canChatInRoom(context, viewModel.getRoomInfo(), true)) {
            return;
        }
        if (allNotInRoom(pendingUserIdxList)) {
            hideWhisperReceiverList();
            cancelPung();
            showNotExistDialog();
            return;
        }

        // Invite and announce talks are sent as built. They get no TordaNex reply index, no whisper
        // targets and no pung.
        if (!"invite".equals(talk.getType()) && !"announce".equals(talk.getType())) {
            applyTordaNexReplyIndex(talk);

            setSelectedUsers(talk);
            applyPungToMessage(talk);
        }

        // The talk is added to the local list before it is handed on for sending, so it shows up
        // at once.
        addSendingTalk2(talk);
        viewModel.resendTalk(talk);
        // Pung and whisper receivers are cleared after every send, so the next talk does not
        // inherit them.
        refreshPungState();
        hideWhisperReceiverList();
        cancelPung();
    }

    public void refreshEmoticonList() {
        RoomOverlayHolder holder = roomViews.getOverlayHolder();
        if (holder == null) {
            return;
        }

        // The whisper target grid is refreshed only while it is shown.
        if (holder.getWhisperLayout().getVisibility() == View.VISIBLE && holder.getWhisperGrid().getAdapter() != null) {
            WhisperTargetAdapter adapter = (WhisperTargetAdapter)holder.getWhisperGrid().getAdapter();
            adapter.notifyDataSetChanged();
        }

        updateWhisperReceivers(pendingUserIdxList);
    }

    void sendLocalTalk(ChatMessage talk) {
        if (!ChatRoomManager2.getOrCreate(this).canChatInRoom(this, viewModel.getRoomInfo(), true))
            return;
        if (allNotInRoom(pendingUserIdxList)) {
            hideWhisperReceiverList();
            cancelPung();
            showNotExistDialog();
            return;
        }

        if (!"invite".equals(talk.getType()) && !"announce".equals(talk.getType())) {
            applyTordaNexReplyIndex(talk);

            setSelectedUsers(talk);
            applyPungToMessage(talk);
        }

        addSendingTalk2(talk);
        chatHelper.sendPostMessage2(getApplicationContext(), getRoomIdx(), talk);
        refreshPungState();
        hideWhisperReceiverList();
        cancelPung();
    }

    public void sendTextTalk(String text) {
        Context context = getApplicationContext();
        String roomIdx = getRoomIdx();
        ChatMessage message = ChatRoomManager2.getOrCreate(context).createTalk(context, roomIdx, text, "text", null);

        addTopSearchView2(getDefaultBackgroundPath(text));
        EmoticonPreviewViews holder = roomViews.getEmoticonPreviewViews();
        if (holder != null) {
            if (holder.getLayout().getVisibility() == View.VISIBLE) {
                PackageItemInfo info = (PackageItemInfo)holder.getWebpView().getTag(R.string.sticon_info_tag);
                if (info != null) {
                    boolean isAnimated = false;
                    String type = info.getItemType();
                    // Types "101" and "1" set a sticon, and "102" and "2" set an anicon. Any other
                    // type only prefixes the name to the text.
                    if ("102".equals(type) || "2".equals(type)) {
                        isAnimated = true;
                    }
                    if ("101".equals(type) || "1".equals(type)) {
                        message.setSticon(info.getItemName());
                        if (info.getItemId() != null) {
                            message.setEmoticonId(info.getItemId());
                        }
                    } else if (isAnimated) {
                        message.setAnicon(info.getItemName());
                        if (info.getItemId() != null) {
                            message.setEmoticonId(info.getItemId());
                        }
                    }
                    // With a visible emoticon preview, the item name goes in front of the typed
                    // text. For example, name "abc" and text "hi" give "abchi".
                    message.setMessage(info.getItemName() + text);
                    // The tag is cleared so the same item is not attached to the next message.
                    holder.getWebpView().setTag(R.string.sticon_info_tag, null);

                    installSticker(info);
                    AnalyticsEvents.logEmoticon(info, "chat");
                }
                holder.getLayout().setVisibility(View.GONE);
            }
        }
        sendMessage3(message);
    }

    @Override
    public void refreshPungState() {
        if (isDestroyed())
            return;
        if (chatAdapter != null) {
            chatAdapter.notifyDataSetChanged();
        }
        // invalidateViews rebinds rows that are already visible, so pung changes show without
        // scrolling.
        if (roomViews.getChatListView() != null) {
            roomViews.getChatListView().invalidateViews();
        }

        if (secondaryAdapter != null) {
            secondaryAdapter.notifyDataSetChanged();
        }

        // The overlay list has its own rows and is redrawn separately.
        if (roomViews.getOverlayChatViews() != null) {
            roomViews.getOverlayChatViews().getChatList().invalidateViews();
        }
    }

    public void requestChatRoomList(final ChatMessage message_or_null) {
        ArrayList<String> userIdxList = new ArrayList<>();
        userIdxList.add(UserInfoManager.inst().getMyUserIdx());
        // The room is requested with only my own idx as a member.
        RequestPostChatRooms req = new RequestPostChatRooms(userIdxList);
        ChatRepository.getInstance().createChatRoom(req, new ChatRoomCreateCallback(this, this, message_or_null));
    }

    @Override
    public boolean checkIntentExtras(Bundle savedInstanceState) {
        String sendRoomIdx;
        if (savedInstanceState != null) {
            sendRoomIdx = savedInstanceState.getString("roomidx");
        } else {
            // A fresh start closes any room screen the manager already holds, so only one is
            // active. A restore from saved state skips this.
            if (ChatRoomManager2.getOrCreate(this).chatActivity != null) {
                ChatRoomManager2.getOrCreate(this).chatActivity.finish();
                ChatRoomManager2.getOrCreate(this).chatActivity.setRoomActive(false);
            }
            Intent intent = getIntent();
            if (intent != null)
                sendRoomIdx = intent.getStringExtra("roomidx");
            else
                sendRoomIdx = null;
        }

        // Without a room idx the screen cannot start, and the caller gets false.
        if (sendRoomIdx == null || sendRoomIdx.isEmpty()) {
            return false;
        }

        ChatRoomViewModelFactory factory = new ChatRoomViewModelFactory(getApplication(), sendRoomIdx);
        viewModel = new ViewModelProvider(this, factory).get(ChatRoomViewModel.class);
        viewModel.setRoomInfo(ChatRoomManager2.getOrCreate(this).getRoomInfo(sendRoomIdx));
        // After a restore, the screen proceeds only if the room is already in the manager's cache.
        if (savedInstanceState != null) {
            return viewModel.getRoomInfo() != null;
        }

        // When the room is not cached and the manager has not loaded yet, the room info arrives
        // later through setChatRoomInfo2. This method still returns true right away.
        if (viewModel.getRoomInfo() == null && !ChatRoomManager2.getOrCreate(this).isLoaded()) {
            final String roomIdxCopy = sendRoomIdx;
            ChatRoomManager2.getOrCreate(this).loadRoomInfos(getApplicationContext(), sendRoomIdx, new ChatRoomManager2.ChatInitListener() {
                @Override
                public void onChatInitFinished(boolean success) {
                    if (isDestroyed())
                        return;
                    RoomInfo roomInfo = ChatRoomManager2.getOrCreate(ChatRoomActivity.this).getRoomInfo(roomIdxCopy);
                    ChatRoomActivity.this.setChatRoomInfo2(roomInfo);
                }
            });
        }

        // These extras restore search state and the pending content to send when the screen is
        // opened.
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("sendingContentsInfo")) {
                this.messageList = (ArrayList<ChatMessage>)intent.getSerializableExtra("sendingContentsInfo");
            }
            if (intent.hasExtra("search_keyword")) {
                this.searchKeyword = intent.getStringExtra("search_keyword");
            }
            if (intent.hasExtra("search_current")) {
                this.lastRefreshTime = intent.getLongExtra("search_current", -1);
            }
            if (intent.hasExtra("search_Result")) {
                this.messageIds = (ArrayList<Long>) intent.getSerializableExtra("search_Result");
            }
        }
        return true;
    }

    public void sendVideoFile(final Context context, final Uri uri) {
        if (!ChatRoomManager2.getOrCreate(context).canChatInRoom(context, viewModel.getRoomInfo(), true))
            return;
        if (allNotInRoom(pendingUserIdxList)) {
            hideWhisperReceiverList();
            cancelPung();
            showNotExistDialog();
            return;
        }
        // The permission and whisper target checks run first. A missing file shows an alert before
        // any upload limit check is made.
        if (!ImageUtils.uriExists(uri)) {
            CustomAlertDialog alert = new CustomAlertDialog(context);
            alert.setTitleMessageButtons(context.getString(R.string.cannot_load_file), null, null);
            alert.show();
            return;
        }
        ChatRoomManager2.getOrCreate(context).checkUploadLimit(this, "video", uri, new VideoUploadCallback(this, context, uri));
    }

    @Override
    public void updateMenuVisibility() {
        super.updateMenuVisibility();

        if (this.chatRoomFragment != null) this.chatRoomFragment.refreshMenuVisibility();
    }

    public void addSendingTalk2(ChatMessage talk) {
        Logger.logInfo("ChatRoomActivity", "addSendingTalk()");
        if (viewModel.getRepository() != null) {
            // ALWAYS_SCROLL makes the list follow the newly added talk. When there is no
            // repository, nothing is added and the talk is not shown.
            if (roomViews.getChatListView() != null)
                roomViews.getChatListView().setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
            viewModel.getRepository().addTalk(this, talk);

            // In a TordaNex room the input tools are re-evaluated after every added talk.
            if (viewModel.getRoomInfo() != null && viewModel.getRoomInfo().isTordaNexRoom()) {
                updateKeyboardTools();
            }
        }
    }

    public void hideSearchViews() {
        if (roomViews.getChatListView() != null)
            roomViews.getChatListView().setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        if (roomViews.getEmoticonLayoutHolder() != null)
            roomViews.getEmoticonLayoutHolder().getLayout().setVisibility(View.GONE);
        OverlayChatViews overlayViews = roomViews.getOverlayChatViews();
        if (overlayViews != null) {
            overlayViews.getChatList().setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
            overlayViews.getNewMessageLayout().setVisibility(View.GONE);
        }
    }

    CustomAlertDialog alertDialog = null;
    void showNotExistDialog() {
        // Only one such dialog is shown at a time. The field is reset on dismiss so a later call
        // can show it again.
        if (this.alertDialog != null) {
            return;
        }
        this.alertDialog = new CustomAlertDialog(this);
        String notExistRoom = getString(R.string.dontalk_chatroom_not_exist_whisper);
        alertDialog.setTitleMessageButtons(notExistRoom, null, null);
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ChatRoomActivity.this.alertDialog = null;
            }
        });
        this.alertDialog.show();
    }
}
